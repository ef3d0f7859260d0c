/*
 * Adds Android Parcelable support to WannaBuyEntity through a subclass whose reading, writing and
 * copying all go through PGUtils. Wrap an entity with the copy constructor before putting it into
 * a Parcel. The receiver gets it back from CREATOR, which runs the Parcel constructor and reads
 * fields in the order they were written.
 */
package com.torridex.projectx.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

// Parcelable
public class WannaBuyEntity$$Parcelable extends WannaBuyEntity
implements Parcelable {
  /**
   * PGUtils fills this object's fields from the parcel.
   */
  public WannaBuyEntity$$Parcelable(Parcel p) {
    PGUtils.read(this, p);
  }

  /**
   * Copies a plain entity's fields so that it can be written to a Parcel.
   */
  public WannaBuyEntity$$Parcelable(WannaBuyEntity object) {
    PGUtils.clone(object, this);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PGUtils.write(this, dest);
  }

  @Override
  public int describeContents() {
    // The parcel holds no file descriptors or other special objects.
    return 0;
  }

  /**
   * Android looks up this exact static field name when unparceling.
   */
  public static final Creator<WannaBuyEntity$$Parcelable> CREATOR = new ParcelableCreator();

  // Parcelable
  static final class ParcelableCreator implements Parcelable.Creator<WannaBuyEntity$$Parcelable> {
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
}
