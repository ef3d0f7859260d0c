// Stand-in for the PG (Parcelable Generator) library class com.baoyz.pg.PG: not served by any
// registry; written from the app's callers (ActivityUtils, Go2ReplyCommentsHandler,
// HomeFragmentAdapter, HomeFragmentAdapter2, NoteDetailActivity, ShoppingCartActivity).
package com.baoyz.pg;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Turns an entity into a Parcelable that can go into an Intent or a Bundle.
 */
public class PG {

    private PG() {
    }

    /**
     * Returns the entity itself when it is already an android.os.Parcelable. Otherwise creates its
     * Parcelable form, the class named "Entity$$Parcelable", through its constructor that copies an
     * entity; that form extends the entity, so the receiver reads it back as the entity type.
     * Throws IllegalArgumentException when the entity has no such form.
     */
    public static <T> android.os.Parcelable convertParcelable(T object) {
        if (object == null) {
            return null;
        }
        if (object instanceof android.os.Parcelable) {
            return (android.os.Parcelable) object;
        }
        Class<?> type = object.getClass();
        try {
            Class<?> parcelableType = Class.forName(type.getName() + "$$Parcelable", true, type.getClassLoader());
            Constructor<?> copy = parcelableType.getConstructor(type);
            return (android.os.Parcelable) copy.newInstance(object);
        } catch (ClassNotFoundException | NoSuchMethodException | ClassCastException e) {
            throw new IllegalArgumentException(type.getName() + " has no $$Parcelable form", e);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("cannot create the Parcelable form of " + type.getName(), e);
        }
    }
}
