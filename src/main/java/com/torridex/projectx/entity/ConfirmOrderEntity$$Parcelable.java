/*
 * Subclasses ConfirmOrderEntity to add Android Parcelable support and hands every field copy to
 * PGUtils. A plain entity enters through the copy constructor and leaves through writeToParcel. It
 * comes back through CREATOR, which calls the Parcel constructor. The Parcel has to be read in the
 * same order it was written.
 */
package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

// Parcelable
public class ConfirmOrderEntity$$Parcelable extends ConfirmOrderEntity
implements Parcelable {
  /**
   * PGUtils fills this object's fields from the parcel.
   */
  public ConfirmOrderEntity$$Parcelable(Parcel p) {
    PGUtils.read(this, p);
  }

  /**
   * Copies a plain entity's fields so that it can be written to a Parcel.
   */
  public ConfirmOrderEntity$$Parcelable(ConfirmOrderEntity object) {
    PGUtils.clone(object, this);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flags argument is not consulted.
    PGUtils.write(this, dest);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  /**
   * Android looks up this exact static field name when unparceling.
   */
  public static final Creator<ConfirmOrderEntity$$Parcelable> CREATOR = new ParcelableCreator();

  // Parcelable
  static final class ParcelableCreator implements Parcelable.Creator<ConfirmOrderEntity$$Parcelable> {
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
}
