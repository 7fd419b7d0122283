/*
 * Carries a Goal.GoalsInterestWrapper, which pairs a latest goal with an interest, through an
 * Android Parcel. After writing its identity key, write delegates the two members to the
 * LatestGoal and Interest wrappers. It passes the same IdentityCollection down, so an instance
 * shared anywhere in the graph is written once. read mirrors that order, and createFromParcel and
 * writeToParcel each begin with a fresh collection.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Goal$GoalsInterestWrapper$$Parcelable implements Parcelable, ParcelWrapper<Goal.GoalsInterestWrapper> {

    private Goal.GoalsInterestWrapper goalsInterestWrapper$$0;

    public Goal$GoalsInterestWrapper$$Parcelable(Goal.GoalsInterestWrapper goalsInterestWrapper$$2) {
        goalsInterestWrapper$$0 = goalsInterestWrapper$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(goalsInterestWrapper$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.GoalsInterestWrapper goalsInterestWrapper$$3, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$4) {
        // A key other than -1 means this wrapper was already written in this operation, so only
        // the key goes out.
        int key$$5 = identityCollection$$4.getKey(goalsInterestWrapper$$3);
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            // The key returned by put precedes the members so the reader can register the new
            // wrapper before reading them.
            parcel$$3.writeInt(identityCollection$$4.put(goalsInterestWrapper$$3));
                // latestGoal must come before interest on both sides. Swapping one side shifts
                // every later read.
                Goal$LatestGoal$$Parcelable.write(goalsInterestWrapper$$3.latestGoal, parcel$$3, flags$$0, identityCollection$$4);
                Interest$$Parcelable.write(goalsInterestWrapper$$3.interest, parcel$$3, flags$$0, identityCollection$$4);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.GoalsInterestWrapper getParcel() {
        return goalsInterestWrapper$$0;
    }

    /**
     * Android finds a Parcelable's Creator through this public static field named CREATOR.
     */
    public static final Creator$$13 CREATOR = new Creator$$13();

    public static final class Creator$$13 implements android.os.Parcelable.Creator<Goal$GoalsInterestWrapper$$Parcelable> {
        @Override
        public Goal$GoalsInterestWrapper$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$GoalsInterestWrapper$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$GoalsInterestWrapper$$Parcelable[] newArray(int size) {
            return new Goal$GoalsInterestWrapper$$Parcelable[size];
        }
    }

    public static Goal.GoalsInterestWrapper read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.GoalsInterestWrapper goalsInterestWrapper$$1;
        int key$$2 = parcel$$6.readInt();
        if (identityCollection$$6.containsKey(key$$2)) {
            if (identityCollection$$6.isReserved(key$$2)) {
                // Reached when the key was reserved but no instance has been stored under it yet.
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            goalsInterestWrapper$$1 = (Goal.GoalsInterestWrapper) identityCollection$$6.get(key$$2);
        } else {
            int id$$4 = identityCollection$$6.reserve();
            // Uses the package-private no-arg constructor, then assigns the package-private fields
            // directly.
            goalsInterestWrapper$$1 = new Goal.GoalsInterestWrapper();
            identityCollection$$6.put(id$$4, goalsInterestWrapper$$1);
            // Each nested read takes its own identity key from the parcel and may return an
            // instance already built in this operation.
            goalsInterestWrapper$$1.latestGoal = Goal$LatestGoal$$Parcelable.read(parcel$$6, identityCollection$$6);

            goalsInterestWrapper$$1.interest = Interest$$Parcelable.read(parcel$$6, identityCollection$$6);
        }
        return goalsInterestWrapper$$1;
    }
}
