/*
 * Makes a NoteReplyList passable through an Android Parcel by handing all field copying to
 * PGUtils. One constructor reads the fields from a parcel, another copies them from an existing
 * NoteReplyList, and writeToParcel writes them back.
 */
package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class NoteReplyList$$Parcelable extends NoteReplyList implements Parcelable {

	public static final Creator<NoteReplyList$$Parcelable> CREATOR = new ParcelableCreator();

	public NoteReplyList$$Parcelable(Parcel in) {
		PGUtils.read(this, in);
	}

	public NoteReplyList$$Parcelable(NoteReplyList object) {
		PGUtils.clone(object, this);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		PGUtils.write(this, dest);
	}

	@Override
	public int describeContents() {
		// Zero means the contents report no special objects such as file descriptors.
		return 0;
	}

	/**
	 * Lets Android rebuild instances through the parcel constructor and create typed arrays of a
	 * given size.
	 */
	static final class ParcelableCreator implements Parcelable.Creator<NoteReplyList$$Parcelable> {
		public NoteReplyList$$Parcelable createFromParcel(Parcel source) {
			return new NoteReplyList$$Parcelable(source);
		}

		public NoteReplyList$$Parcelable[] newArray(int size) {
			return new NoteReplyList$$Parcelable[size];
		}
	}
}
