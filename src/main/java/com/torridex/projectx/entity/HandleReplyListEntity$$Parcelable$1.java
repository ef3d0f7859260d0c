package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable
final class HandleReplyListEntity$$Parcelable$1 implements Parcelable.Creator<HandleReplyListEntity$$Parcelable> {
  /**
   * Rebuilds the entity through the Parcel constructor; newArray returns a null-filled array.
   */
  public HandleReplyListEntity$$Parcelable createFromParcel(Parcel p) {
    return new HandleReplyListEntity$$Parcelable(p);
  }

  public HandleReplyListEntity$$Parcelable[] newArray(int size) {
    return new HandleReplyListEntity$$Parcelable[size];
  }
}
