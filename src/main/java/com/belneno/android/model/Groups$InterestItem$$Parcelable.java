/*
 * Parcels a Groups.InterestItem, whose only payload is its id, with the same identity scheme as
 * the other parcel helpers. The first occurrence in a parcel writes a fresh key followed by the
 * long id, and later occurrences write only the key. read returns the instance already built for a
 * known key. For a new key it reserves a slot, creates the item and then reads its id. CREATOR and
 * writeToParcel each start a new IdentityCollection, so sharing only spans one top-level parcel.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Groups$InterestItem$$Parcelable implements Parcelable, ParcelWrapper<Groups.InterestItem> {
    public static final Creator$$19 CREATOR = new Creator$$19();
    private Groups.InterestItem interestItem;

    public Groups$InterestItem$$Parcelable(Groups.InterestItem interest) {
        interestItem = interest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(interestItem, parcel, flags, new IdentityCollection());
    }

    public static void write(Groups.InterestItem interestItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(interestItem);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(interestItem));
            parcel.writeLong(interestItem.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Groups.InterestItem getParcel() {
        return interestItem;
    }

    public static Groups.InterestItem read(Parcel parcel, IdentityCollection identityMap) {
        Groups.InterestItem result;
        int identity = parcel.readInt();
        // An item written earlier in this parcel comes back as the same object. For example, two
        // groups holding the same interest instance share one InterestItem after reading.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (Groups.InterestItem) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            result = new Groups.InterestItem();
            identityMap.put(reservation, result);
            result.id = parcel.readLong();
        }

        return result;
    }

    public static final class Creator$$19 implements Parcelable.Creator<Groups$InterestItem$$Parcelable> {
        @Override
        public Groups$InterestItem$$Parcelable createFromParcel(Parcel parcel) {
            return new Groups$InterestItem$$Parcelable(Groups$InterestItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Groups$InterestItem$$Parcelable[] newArray(int size) {
            return new Groups$InterestItem$$Parcelable[size];
        }
    }
}
