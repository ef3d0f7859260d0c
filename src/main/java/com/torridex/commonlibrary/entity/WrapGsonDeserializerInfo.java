/*
 * Pairs a Gson deserializer with the type it is registered for. GsonUtil registers each pair on a
 * fresh GsonBuilder before reading JSON, and both values are fixed at construction.
 */
package com.torridex.commonlibrary.entity;

import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;

/**
 * A Gson deserializer together with the type it reads, for GsonUtil.fromJsonWithDeserializers.
 */
public class WrapGsonDeserializerInfo {

    private final Type type;
    private final JsonDeserializer<?> deserializer;

    public WrapGsonDeserializerInfo(Type type, JsonDeserializer<?> deserializer) {
        this.type = type;
        this.deserializer = deserializer;
    }

    public Type getType() {
        return type;
    }

    public JsonDeserializer<?> getDeserializer() {
        return deserializer;
    }
}
