/*
 * Converts an Interest and its list of entries to and from an Android Parcel so it can be carried
 * in intents and bundles. The static write and read methods share an IdentityCollection that maps
 * each object to an integer key, so an object met twice in one parcel is written once and read
 * back as the same instance. Each Entry is passed to Interest$Entry$$Parcelable with that same
 * map. read must consume values in exactly the order write produced them.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Interest$$Parcelable implements Parcelable, ParcelWrapper<Interest> {

  /**
   * The wrapped instance: writeToParcel serialises it and getParcel returns it as is.
   */
  private Interest interest$$0;

  public Interest$$Parcelable(Interest interest$$2) {
    interest$$0 = interest$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new identity map, so keys only need to be unique within this
    // one parcel.
    Interest$$Parcelable.write(interest$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Interest interest$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet in the map. Any other value means this Interest was
    // already written earlier in the same parcel, so only its key is emitted.
    int identity$$0 = identityMap$$0.getKey(interest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(interest$$1));
      if (interest$$1.interests == null) {
        // A count of -1 marks a null list, which is different from 0 for an empty list; read turns
        // -1 back into null.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(interest$$1.interests.size());
        for (com.belneno.android.model.Interest.Entry entry$$2 : interest$$1.interests) {
          com.belneno.android.model.Interest$Entry$$Parcelable.write(entry$$2, parcel$$1, flags, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Interest getParcel() {
    return interest$$0;
  }

  public static final Creator$$20 CREATOR = new Creator$$20();
  /**
   * Mirrors write. A known key returns the instance already built, a reserved key means that
   * instance is still being built and cannot be returned, and a new key builds a fresh Interest.
   */
  public static Interest read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$5.readInt();
    if (identityMap$$3.containsKey(identity$$3)) {
      if (identityMap$$3.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Interest) identityMap$$3.get(identity$$3);
    } else {
      // The key is reserved and the empty object stored before the entries are read, so later
      // references to this Interest in the same parcel resolve to it.
      int shold$$0 = identityMap$$3.reserve();
      Interest interest$$4 = new Interest();
      identityMap$$3.put(shold$$0, interest$$4);
      ArrayList<com.belneno.android.model.Interest.Entry> list$$0;
      int int$$0 = parcel$$5.readInt();
      if (int$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<com.belneno.android.model.Interest.Entry>(int$$0);
        for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
          com.belneno.android.model.Interest.Entry entry$$1 = com.belneno.android.model.Interest$Entry$$Parcelable.read(parcel$$5, identityMap$$3);
          list$$0.add(entry$$1);
        }
      }
      interest$$4.interests = list$$0;
      return interest$$4;
    }
  }

  public static final class Creator$$20 implements Parcelable.Creator<Interest$$Parcelable> {

    @Override
    public Interest$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each unparcel starts its own identity map, matching the fresh map that writeToParcel uses.
      IdentityCollection identityCollection$$0 = new IdentityCollection();
      return new Interest$$Parcelable(Interest$$Parcelable.read(parcel$$3, identityCollection$$0));
    }

    @Override
    public Interest$$Parcelable[] newArray(int size) {
      return new Interest$$Parcelable[size];
    }
  }
}
