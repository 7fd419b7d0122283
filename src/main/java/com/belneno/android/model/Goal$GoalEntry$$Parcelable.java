/*
 * Wraps a Goal.GoalEntry so Android can carry it in a Parcel, following Parceler's ParcelWrapper
 * contract. writeToParcel and the CREATOR's createFromParcel each start a fresh IdentityCollection
 * and hand off to the static write and read. Other wrappers also call write and read when a
 * GoalEntry is nested inside them, and they pass their own shared collection. Both sides handle an
 * identity key first and then the five fields in one fixed order.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class Goal$GoalEntry$$Parcelable implements Parcelable, ParcelWrapper<Goal.GoalEntry> {

    private Goal.GoalEntry goalEntry$$0;

    public Goal$GoalEntry$$Parcelable(Goal.GoalEntry goalEntry$$2) {
        goalEntry$$0 = goalEntry$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        // Each top-level write gets its own collection, so identity sharing covers a single parcel
        // operation only.
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(goalEntry$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.GoalEntry goalEntry$$3, android.os.Parcel parcel$$3, int flags$$0,
                       org.parceler.IdentityCollection identityCollection$$4) {
        // getKey returns -1 when this instance has not yet been written under this collection.
        // Otherwise only its key is emitted, so an object reached twice is written once.
        int key$$5 = identityCollection$$4.getKey(goalEntry$$3);
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            // put registers the instance and returns its new key. The key is written ahead of the
            // fields so the reader can register its copy under the same key.
            parcel$$3.writeInt(identityCollection$$4.put(goalEntry$$3));
            // The field order (isCancelled, endDate, targetWeight, id, startDate) must match read
            // exactly. Booleans travel as 1 or 0, and the dates travel as Serializable.
            parcel$$3.writeInt((goalEntry$$3.isCancelled)?1:0);
            parcel$$3.writeSerializable(goalEntry$$3.endDate);
            parcel$$3.writeDouble(goalEntry$$3.targetWeight);
            parcel$$3.writeInt(goalEntry$$3.id);
            parcel$$3.writeSerializable(goalEntry$$3.startDate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.GoalEntry getParcel() {
        return goalEntry$$0;
    }

    public static final Creator$$11 CREATOR = new Creator$$11();

    public static final class Creator$$11 implements android.os.Parcelable.Creator<Goal$GoalEntry$$Parcelable> {
        @Override
        public Goal$GoalEntry$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$GoalEntry$$Parcelable(
                    read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$GoalEntry$$Parcelable[] newArray(int size) {
            return new Goal$GoalEntry$$Parcelable[size];
        }
    }

    public static Goal.GoalEntry read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.GoalEntry goalEntry$$1;
        int key$$2 = parcel$$6.readInt();
        // A key that is already known means the writer emitted a back-reference, so the earlier
        // instance is returned instead of a new one being built.
        if (identityCollection$$6.containsKey(key$$2)) {
            if (identityCollection$$6.isReserved(key$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            goalEntry$$1 = (Goal.GoalEntry) identityCollection$$6.get(key$$2);
        } else {
            // The new instance is registered before any field is read. That way a back-reference
            // met while reading its fields resolves to this same object.
            int id$$4 = identityCollection$$6.reserve();
            goalEntry$$1 = new Goal.GoalEntry();
            identityCollection$$6.put(id$$4, goalEntry$$1);

            // Any int other than 1 reads as false.
            goalEntry$$1.isCancelled = parcel$$6.readInt()==1;
            // Date endDate
            goalEntry$$1.endDate = (Date) parcel$$6.readSerializable();
            // double targetWeight
            goalEntry$$1.targetWeight = parcel$$6.readDouble();
            // int id
            goalEntry$$1.id = parcel$$6.readInt();
            // Date startDate
            goalEntry$$1.startDate = (Date) parcel$$6.readSerializable();
        }
        return goalEntry$$1;
    }
}
