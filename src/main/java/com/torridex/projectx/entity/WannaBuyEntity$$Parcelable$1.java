package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable
final class WannaBuyEntity$$Parcelable$1 implements Parcelable.Creator<WannaBuyEntity$$Parcelable> {
  /**
   * Rebuilds the entity through the Parcel constructor; newArray returns a null-filled array.
   */
  public WannaBuyEntity$$Parcelable createFromParcel(Parcel p) {
    return new WannaBuyEntity$$Parcelable(p);
  }

  public WannaBuyEntity$$Parcelable[] newArray(int size) {
    return new WannaBuyEntity$$Parcelable[size];
  }
}
