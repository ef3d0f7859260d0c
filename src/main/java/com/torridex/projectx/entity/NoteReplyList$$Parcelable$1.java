package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind CREATOR. Android uses it to rebuild replies from a Parcel.
 */
final class NoteReplyList$$Parcelable$1 implements Parcelable.Creator<NoteReplyList$$Parcelable> {
    public NoteReplyList$$Parcelable createFromParcel(Parcel source) {
        return new NoteReplyList$$Parcelable(source);
    }

    /**
     * Only allocates the array; every slot stays null.
     */
    public NoteReplyList$$Parcelable[] newArray(int size) {
        return new NoteReplyList$$Parcelable[size];
    }
}
