/*
 * One page of notes, with the total count held as a string.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class NotesData {
    public List<Notes> list;
    public String totalCount;
    public String readIconUrl;
}
