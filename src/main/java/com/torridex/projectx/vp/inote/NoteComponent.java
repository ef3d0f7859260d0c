/*
 * Declares a class with no fields, methods or annotations.
 */
package com.torridex.projectx.vp.inote;

public class NoteComponent {
}
