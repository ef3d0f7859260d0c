/*
 * Holds a note's id and picture string. Equality and hashing use noteId alone, so two instances
 * with the same id but different pictures count as the same element in sets and maps. clone
 * returns a shallow copy, or null if cloning is refused.
 */
package com.torridex.projectx.entity;

public class NoteEntity implements Cloneable {
    public NoteEntity() {
    }

    public NoteEntity(int noteId, String notePic) {
        this.noteId = noteId;
        this.notePic = notePic;
    }

    @Override
    public Object clone() {
        Object ret = null;
        try {
            // Copies both fields field by field: the id by value, and the picture string as a
            // shared reference.
            ret = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private int noteId;
    private String notePic;

    public int getId() {
        return noteId;
    }

    public void setId(int id) {
        this.noteId = id;
    }


    public String getNotePic() {
        return notePic;
    }

    public void setNotePic(String notePic) {
        this.notePic = notePic;
    }

    @Override
    public String toString() {
        return "NoteEntity{" +
                "noteId=" + noteId +
                ", notePic='" + notePic + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteEntity that = (NoteEntity) o;

        return noteId == that.noteId;

    }

    @Override
    public int hashCode() {
        // Returning the id directly keeps hashCode consistent with equals, which compares only
        // noteId.
        return noteId;
    }
}
