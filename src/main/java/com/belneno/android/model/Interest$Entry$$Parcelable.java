/*
 * Converts one Interest.Entry to and from a Parcel. This works either on its own, through
 * writeToParcel and CREATOR, or nested inside an Interest, through the static write and read that
 * share the caller's identity map. The fields go out in this order: the image URL string, the Type
 * name as a string, the id, and selected as 1 or 0. read takes them back in that same order.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Interest$Entry$$Parcelable implements Parcelable, ParcelWrapper<Interest.Entry> {

  private Interest.Entry entry$$0;

  public Interest$Entry$$Parcelable(Interest.Entry entry$$2) {
    entry$$0 = entry$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    Interest$Entry$$Parcelable.write(entry$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Interest.Entry entry$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 means this entry is not in the map yet. Any other key means it was already written in
    // this parcel, so only the key is sent.
    int identity$$0 = identityMap$$0.getKey(entry$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(entry$$1));
      parcel$$1.writeString(entry$$1.imageUrl);
      com.belneno.android.model.Interest.Type type$$0 = entry$$1.name;
      // The enum is stored by its constant name, so a null Type becomes a null string. In read,
      // Enum.valueOf throws IllegalArgumentException for a name that is no longer a Type constant.
      parcel$$1.writeString(type$$0 == null ? null : type$$0.name());
      parcel$$1.writeInt(entry$$1.id);
      parcel$$1.writeInt(entry$$1.selected ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Interest.Entry getParcel() {
    return entry$$0;
  }

  public static final Creator$$21 CREATOR = new Creator$$21();
  public static Interest.Entry read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$5.readInt();
    // A reserved key belongs to an object whose read has not finished, so returning it would hand
    // back a half-built entry; that case is rejected with an exception.
    if (identityMap$$3.containsKey(identity$$3)) {
      if (identityMap$$3.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Interest.Entry) identityMap$$3.get(identity$$3);
    } else {
      // Storing the new entry under its reserved key before its fields are read lets later
      // references to it in the same parcel resolve to this instance.
      int shold$$0 = identityMap$$3.reserve();
      Interest.Entry entry$$4 = new Interest.Entry();
      identityMap$$3.put(shold$$0, entry$$4);
      entry$$4.imageUrl = parcel$$5.readString();
      String string$$0 = parcel$$5.readString();
      entry$$4.name = (com.belneno.android.model.Interest.Type) (string$$0 == null ? null : Enum.valueOf(com.belneno.android.model.Interest.Type.class, string$$0));
      entry$$4.id = parcel$$5.readInt();
      // Only exactly 1 reads as true; write only ever emits 1 or 0.
      entry$$4.selected = parcel$$5.readInt() == 1;
      return entry$$4;
    }
  }

  public static final class Creator$$21 implements Parcelable.Creator<Interest$Entry$$Parcelable> {

    @Override
    public Interest$Entry$$Parcelable createFromParcel(Parcel parcel$$3) {
      IdentityCollection identityCollection$$0 = new IdentityCollection();
      return new Interest$Entry$$Parcelable(Interest$Entry$$Parcelable.read(parcel$$3, identityCollection$$0));
    }

    @Override
    public Interest$Entry$$Parcelable[] newArray(int size) {
      return new Interest$Entry$$Parcelable[size];
    }
  }
}
