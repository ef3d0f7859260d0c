/*
 * Parcelable subclass that lets a HandleReplyListEntity cross Android parcels. PGUtils copies
 * fields into the wrapper, writes them to a Parcel and reads them back. CREATOR rebuilds instances
 * from parcels and allocates typed arrays for them.
 */
package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

// Parcelable
public class HandleReplyListEntity$$Parcelable extends HandleReplyListEntity
implements Parcelable {
  public HandleReplyListEntity$$Parcelable(Parcel p) {
    PGUtils.read(this, p);
  }

  public HandleReplyListEntity$$Parcelable(HandleReplyListEntity object) {
    // Copies the plain entity's fields into this wrapper so that it can then be written to a
    // parcel.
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

  public static final Creator<HandleReplyListEntity$$Parcelable> CREATOR = new ParcelableCreator();

  // Parcelable
  static final class ParcelableCreator implements Parcelable.Creator<HandleReplyListEntity$$Parcelable> {
    public HandleReplyListEntity$$Parcelable createFromParcel(Parcel p) {
      return new HandleReplyListEntity$$Parcelable(p);
    }

    public HandleReplyListEntity$$Parcelable[] newArray(int size) {
      return new HandleReplyListEntity$$Parcelable[size];
    }
  }
}
