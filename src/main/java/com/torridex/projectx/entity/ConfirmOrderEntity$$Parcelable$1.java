package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable
final class ConfirmOrderEntity$$Parcelable$1 implements Parcelable.Creator<ConfirmOrderEntity$$Parcelable> {
  /**
   * Rebuilds the entity through the Parcel constructor; newArray returns a null-filled array.
   */
  public ConfirmOrderEntity$$Parcelable createFromParcel(Parcel p) {
    return new ConfirmOrderEntity$$Parcelable(p);
  }

  public ConfirmOrderEntity$$Parcelable[] newArray(int size) {
    return new ConfirmOrderEntity$$Parcelable[size];
  }
}
