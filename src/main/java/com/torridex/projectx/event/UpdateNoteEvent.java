/*
 * Describes a change to a post with a status code plus optional details: a label index, a picture
 * count, a pending id and a note type. status starts at TYPE_ZERO and pendingId starts at -1,
 * while the other ints start at 0. Each value has a getter and a setter, and status, labelIndex
 * and noteType are also public fields that can be assigned directly.
 */
package com.torridex.projectx.event;

/**
 * 当帖子有改变时发此通知
 */
public class UpdateNoteEvent {

    public static int TYPE_ZERO = 0;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;
    public static int TYPE_FIVE = 5;
    public static int TYPE_SIX = 6;
    public static int TYPE_SEVEN = 7;


    /**
     * 状态，默认为TYPE_ZERO
     */
    public int status = TYPE_ZERO;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int labelIndex;

    public int getLabelIndex() {
        return labelIndex;
    }

    public void setLabelIndex(int labelIndex) {
        this.labelIndex = labelIndex;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    private int pictureCount;

    public int getPendingId() {
        return pendingId;
    }

    public void setPendingId(int pendingId) {
        this.pendingId = pendingId;
    }

    /**
     * -1 stays here unless setPendingId is called, because this private field has no other writer.
     */
    private int pendingId = -1;

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public int noteType;
}
