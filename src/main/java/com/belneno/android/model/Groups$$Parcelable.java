/*
 * Writes a Groups object into an Android Parcel and rebuilds it, using an IdentityCollection so
 * that a shared or repeated instance comes back as one object. write and read must walk the fields
 * in the same order: currentUserId, then the group list, then isJoined as 1 or 0. The list goes
 * out as its size (-1 for null), and each item is handed to Groups$Group$$Parcelable. The private
 * fields are read and set by name through InjectionUtil. CREATOR starts each read with a fresh
 * identity map, and writeToParcel does the same for each write.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Groups$$Parcelable implements Parcelable, ParcelWrapper<Groups> {
  public static final Creator$$17 CREATOR = new Creator$$17();
  private Groups groups;

  public Groups$$Parcelable(Groups groups) {
    this.groups = groups;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(groups, parcel, flags, new IdentityCollection());
  }

  public static void write(Groups groups, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written in this parcel. For any other object only
    // its key goes out, and read resolves that key to the instance it has already built.
    int key = identityMap.getKey(groups);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(groups));
      Long currentUserId = (Long) InjectionUtil.getField(long.class, Groups.class, groups, "currentUserId");
      parcel.writeLong(currentUserId);
      if (groups.groups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(groups.groups.size());
        for (Groups.Group object : groups.groups) {
          Groups$Group$$Parcelable.write(object, parcel, flags, identityMap);
        }
      }
      parcel.writeInt((Boolean) InjectionUtil.getField(boolean.class, Groups.class, groups, "isJoined") ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Groups getParcel() {
    return groups;
  }

  public static Groups read(Parcel parcel, IdentityCollection identityMap) {
    Groups result;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      result = (Groups) identityMap.get(identity);
    } else {
      // The slot is reserved and filled with the empty instance before any field is read, so a
      // nested reference back to this Groups resolves to it instead of being built again.
      int reservation = identityMap.reserve();
      result = new Groups();
      identityMap.put(reservation, result);
      InjectionUtil.setField(Groups.class, result, "currentUserId", parcel.readLong());

      List<Groups.Group> groupList;
      int size = parcel.readInt();
      // A negative size is the marker write uses for a null list, so null survives the round trip
      // instead of becoming an empty list.
      if (size < 0) {
        groupList = null;
      } else {
        groupList = new ArrayList<Groups.Group>(size);
        for (int i = 0; i < size; ++i) {
          Groups.Group group = Groups$Group$$Parcelable.read(parcel, identityMap);
          groupList.add(group);
        }
      }

      result.groups = groupList;
      boolean isJoined = parcel.readInt() == 1;
      InjectionUtil.setField(Groups.class, result, "isJoined", isJoined);
    }

    return result;
  }

  public static final class Creator$$17 implements Parcelable.Creator<Groups$$Parcelable> {
    @Override
    public Groups$$Parcelable createFromParcel(Parcel parcel) {
      return new Groups$$Parcelable(Groups$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Groups$$Parcelable[] newArray(int size) {
      return new Groups$$Parcelable[size];
    }
  }
}
