// Stand-in for the annotation com.baoyz.pg.Parcelable of the PG (Parcelable Generator) library: not
// served by any registry; written from the app's entities that carry it (DeliveryAddressEntity,
// HandleReplyListEntity, NoteReplyList).
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity that has a Parcelable form, the class named after it with "$$Parcelable"
 * appended, which extends it and which {@link PG#convertParcelable(Object)} creates.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Parcelable {
}
