/*
 * Converts a Photo.Entry to and from a Parcel. It writes the photo URL, the creation Date as a
 * Serializable, the challenge id, id and user id as longs, and then the nested user profile
 * through V3UserProfile$$Parcelable. A shared IdentityCollection maps each object to an integer
 * key, so the entry and its profile are written once per parcel and repeated references read back
 * as one instance. read takes the values back in exactly the order write emits them.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Photo$Entry$$Parcelable implements Parcelable, ParcelWrapper<Photo.Entry> {

  private Photo.Entry entry$$0;

  public Photo$Entry$$Parcelable(Photo.Entry entry$$2) {
    entry$$0 = entry$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    Photo$Entry$$Parcelable.write(entry$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Photo.Entry entry$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 means the entry is not yet in the map. A known key is written alone, so the reader
    // returns the instance it already built.
    int identity$$0 = identityMap$$0.getKey(entry$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(entry$$1));
      parcel$$1.writeString(entry$$1.photoUrl);
      // The Date goes through Java serialisation, so read casts the result back to Date; a null
      // createdAt comes back as null.
      parcel$$1.writeSerializable(entry$$1.createdAt);
      parcel$$1.writeLong(entry$$1.challengeId);
      parcel$$1.writeLong(entry$$1.id);
      parcel$$1.writeLong(entry$$1.userId);
      // The profile is written with the same identity map, so a profile shared with other objects
      // in this parcel is stored only once.
      V3UserProfile$$Parcelable.write(entry$$1.user, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Photo.Entry getParcel() {
    return entry$$0;
  }

  public static final Creator$$23 CREATOR = new Creator$$23();
  public static Photo.Entry read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$5.readInt();
    if (identityMap$$3.containsKey(identity$$3)) {
      // A reserved key names an object that is still being read. Returning it would expose a
      // half-built entry, so reading stops with an exception.
      if (identityMap$$3.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Photo.Entry) identityMap$$3.get(identity$$3);
    } else {
      // Storing the new entry under its reserved key before reading its fields lets later
      // references to it in the same parcel resolve to this instance.
      int shold$$0 = identityMap$$3.reserve();
      Photo.Entry entry$$4 = new Photo.Entry();
      identityMap$$3.put(shold$$0, entry$$4);
      entry$$4.photoUrl = parcel$$5.readString();
      entry$$4.createdAt = (Date) parcel$$5.readSerializable();
      entry$$4.challengeId = parcel$$5.readLong();
      entry$$4.id = parcel$$5.readLong();
      entry$$4.userId = parcel$$5.readLong();
      com.belneno.android.model.V3UserProfile v3UserProfile$$0 = V3UserProfile$$Parcelable.read(parcel$$5, identityMap$$3);
      entry$$4.user = v3UserProfile$$0;
      return entry$$4;
    }
  }

  public static final class Creator$$23 implements Parcelable.Creator<Photo$Entry$$Parcelable> {

    @Override
    public Photo$Entry$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each unparcel uses a new identity map, matching the fresh map that writeToParcel uses.
      IdentityCollection identityCollection$$0 = new IdentityCollection();
      return new Photo$Entry$$Parcelable(Photo$Entry$$Parcelable.read(parcel$$3, identityCollection$$0));
    }

    @Override
    public Photo$Entry$$Parcelable[] newArray(int size) {
      return new Photo$Entry$$Parcelable[size];
    }
  }
}
