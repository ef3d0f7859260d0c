package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable
final class DeliveryAddressEntity$$Parcelable$1 implements Parcelable.Creator<DeliveryAddressEntity$$Parcelable> {
  /**
   * Rebuilds the entity through the Parcel constructor; newArray returns a null-filled array.
   */
  public DeliveryAddressEntity$$Parcelable createFromParcel(Parcel p) {
    return new DeliveryAddressEntity$$Parcelable(p);
  }

  public DeliveryAddressEntity$$Parcelable[] newArray(int size) {
    return new DeliveryAddressEntity$$Parcelable[size];
  }
}
