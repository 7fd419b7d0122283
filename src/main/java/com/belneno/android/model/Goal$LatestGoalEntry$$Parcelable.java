/*
 * Moves a Goal.LatestGoalEntry through a Parcel. It writes the fields inherited from GoalEntry
 * itself instead of calling the GoalEntry wrapper, and it places expired ahead of them. Its layout
 * is therefore not the GoalEntry layout, and the two wrappers' streams are not interchangeable. As
 * with the sibling wrappers, an identity key precedes the fields, the shared IdentityCollection
 * lets a repeated instance be written once, and read mirrors write field for field.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class Goal$LatestGoalEntry$$Parcelable implements Parcelable, ParcelWrapper<Goal.LatestGoalEntry> {

    private Goal.LatestGoalEntry latestGoalEntry$$0;

    public Goal$LatestGoalEntry$$Parcelable(Goal.LatestGoalEntry latestGoalEntry$$2) {
        latestGoalEntry$$0 = latestGoalEntry$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        // A fresh collection per top-level write means keys start over for each parcel operation.
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(latestGoalEntry$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.LatestGoalEntry latestGoalEntry$$3, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$4) {
        // -1 means unseen in this operation. Any other value is the key under which the entry was
        // written earlier.
        int key$$5 = identityCollection$$4.getKey(latestGoalEntry$$3);
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            // The new key goes out before the six fields so the reader can register the copy under
            // it.
            parcel$$3.writeInt(identityCollection$$4.put(latestGoalEntry$$3));
            // boolean expired
            parcel$$3.writeInt((latestGoalEntry$$3.expired)?1:0);
            // boolean isCancelled
            parcel$$3.writeInt((latestGoalEntry$$3.isCancelled)?1:0);
            // Date endDate
            parcel$$3.writeSerializable(latestGoalEntry$$3.endDate);
            // double targetWeight
            parcel$$3.writeDouble(latestGoalEntry$$3.targetWeight);
            // int id
            parcel$$3.writeInt(latestGoalEntry$$3.id);
            // Date startDate
            parcel$$3.writeSerializable(latestGoalEntry$$3.startDate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.LatestGoalEntry getParcel() {
        return latestGoalEntry$$0;
    }

    /**
     * Android locates the Creator through this public static CREATOR field.
     */
    public static final Creator$$12 CREATOR = new Creator$$12();

    public static final class Creator$$12 implements android.os.Parcelable.Creator<Goal$LatestGoalEntry$$Parcelable> {
        @Override
        public Goal$LatestGoalEntry$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$LatestGoalEntry$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$LatestGoalEntry$$Parcelable[] newArray(int size) {
            return new Goal$LatestGoalEntry$$Parcelable[size];
        }
    }

    public static Goal.LatestGoalEntry read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.LatestGoalEntry latestGoalEntry$$1;
        int key$$2 = parcel$$6.readInt();
        // A known key resolves to the instance already rebuilt earlier in this read.
        if (identityCollection$$6.containsKey(key$$2)) {
            if (identityCollection$$6.isReserved(key$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            latestGoalEntry$$1 = (Goal.LatestGoalEntry) identityCollection$$6.get(key$$2);
        } else {
            // reserve then put registers the new entry before its fields are read, keeping keys
            // aligned with the writer's put order.
            int id$$4 = identityCollection$$6.reserve();
            latestGoalEntry$$1 = new Goal.LatestGoalEntry();
            identityCollection$$6.put(id$$4, latestGoalEntry$$1);
            // boolean expired
            latestGoalEntry$$1.expired = parcel$$6.readInt()==1;

            // Booleans are read back as readInt()==1, so any value other than 1 gives false.
            latestGoalEntry$$1.isCancelled = parcel$$6.readInt()==1;
            // Date endDate
            latestGoalEntry$$1.endDate = (Date) parcel$$6.readSerializable();
            // double targetWeight
            latestGoalEntry$$1.targetWeight = parcel$$6.readDouble();
            // int id
            latestGoalEntry$$1.id = parcel$$6.readInt();
            // Date startDate
            latestGoalEntry$$1.startDate = (Date) parcel$$6.readSerializable();
        }
        // Callers get either a shared earlier instance or a freshly filled one, depending on the
        // key.
        return latestGoalEntry$$1;
    }
}
