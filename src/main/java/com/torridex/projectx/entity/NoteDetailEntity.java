/*
 * Response whose data is a Notes object.
 */
package com.torridex.projectx.entity;

public class NoteDetailEntity extends BaseEntity<Notes> {

}
