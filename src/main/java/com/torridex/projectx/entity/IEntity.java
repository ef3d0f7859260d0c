/*
 * Per-instance constant TOKENID holding "tokenId", inherited by entity subclasses.
 */
package com.torridex.projectx.entity;

public class IEntity {

    public final String TOKENID = "tokenId";
}
