/*
 * Parcelable subclass that lets a DeliveryAddressEntity cross Android parcels. PGUtils copies
 * fields into the wrapper, writes them to a Parcel and reads them back. CREATOR rebuilds instances
 * from parcels and allocates typed arrays for them.
 */
package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

// Parcelable
public class DeliveryAddressEntity$$Parcelable extends DeliveryAddressEntity
implements Parcelable {
  public DeliveryAddressEntity$$Parcelable(Parcel p) {
    PGUtils.read(this, p);
  }

  /**
   * Copies the plain entity's fields into this wrapper so that it can then be written to a parcel.
   */
  public DeliveryAddressEntity$$Parcelable(DeliveryAddressEntity object) {
    PGUtils.clone(object, this);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PGUtils.write(this, dest);
  }

  @Override
  public int describeContents() {
    // 0 means the contents hold no special objects such as file descriptors.
    return 0;
  }

  public static final Creator<DeliveryAddressEntity$$Parcelable> CREATOR = new ParcelableCreator();

  // Parcelable
  static final class ParcelableCreator implements Parcelable.Creator<DeliveryAddressEntity$$Parcelable> {
    public DeliveryAddressEntity$$Parcelable createFromParcel(Parcel p) {
      return new DeliveryAddressEntity$$Parcelable(p);
    }

    public DeliveryAddressEntity$$Parcelable[] newArray(int size) {
      return new DeliveryAddressEntity$$Parcelable[size];
    }
  }
}
