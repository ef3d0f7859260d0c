/*
 * Response wrapper whose BaseEntity payload type is NotesData.
 */
package com.torridex.projectx.entity;

public class NotesEntity extends BaseEntity<NotesData> {
}
