/*
 * Moves a Goal.LatestGoal through a Parcel. After the identity key, write first hands the nested
 * goal entry to the LatestGoalEntry wrapper with the shared IdentityCollection, then writes the
 * nullable Long id, the href string and the type enum by name. read consumes the same sequence in
 * the same order, so the two methods must change together. The top-level entry points start a
 * fresh collection each time.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Goal$LatestGoal$$Parcelable implements Parcelable, ParcelWrapper<Goal.LatestGoal> {

    private Goal.LatestGoal latestGoal$$0;

    public Goal$LatestGoal$$Parcelable(Goal.LatestGoal latestGoal$$2) {
        latestGoal$$0 = latestGoal$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(latestGoal$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.LatestGoal latestGoal$$3, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$4) {
        int key$$5 = identityCollection$$4.getKey(latestGoal$$3);
        // This instance was already written in this operation, so only its key is emitted as a
        // back-reference.
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            parcel$$3.writeInt(identityCollection$$4.put(latestGoal$$3));
                // The nested entry comes before this object's own fields, so the reader must read
                // it first too.
                Goal$LatestGoalEntry$$Parcelable.write(latestGoal$$3.goal, parcel$$3, flags$$0, identityCollection$$4);
            // A null Long is marked with -1 and no long follows. Otherwise a 1 precedes the value,
            // so id 42 becomes int 1 and then long 42.
            if (latestGoal$$3.id == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeLong(latestGoal$$3.id);
            }
            parcel$$3.writeString(latestGoal$$3.href);
            GoalType goalType$$0 = latestGoal$$3.type;
            // The enum is stored by its constant name, with a null string standing for a null
            // type.
            parcel$$3.writeString(goalType$$0 == null ? null : goalType$$0.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.LatestGoal getParcel() {
        return latestGoal$$0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances.
     */
    public static final Creator$$10 CREATOR = new Creator$$10();

    public static final class Creator$$10 implements android.os.Parcelable.Creator<Goal$LatestGoal$$Parcelable> {
        @Override
        public Goal$LatestGoal$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$LatestGoal$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$LatestGoal$$Parcelable[] newArray(int size) {
            return new Goal$LatestGoal$$Parcelable[size];
        }
    }

    public static Goal.LatestGoal read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.LatestGoal latestGoal$$1;
        int key$$2 = parcel$$6.readInt();
        if (identityCollection$$6.containsKey(key$$2)) {
            if (identityCollection$$6.isReserved(key$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            latestGoal$$1 = (Goal.LatestGoal) identityCollection$$6.get(key$$2);
        } else {
            // The instance is registered before its fields are read, so nested back-references
            // resolve to it.
            int id$$4 = identityCollection$$6.reserve();
            latestGoal$$1 = new Goal.LatestGoal();
            identityCollection$$6.put(id$$4, latestGoal$$1);
            // The entry is read before id, href and type, matching write.
            latestGoal$$1.goal = Goal$LatestGoalEntry$$Parcelable.read(parcel$$6, identityCollection$$6);
            // Long id
            latestGoal$$1.id = parcel$$6.readInt() < 0 ? null : parcel$$6.readLong();
            // String href
            latestGoal$$1.href = parcel$$6.readString();
            // GoalType type
            String goalType$$1 = parcel$$6.readString();
            // A name that matches no GoalType constant makes Enum.valueOf throw
            // IllegalArgumentException.
            latestGoal$$1.type = goalType$$1 == null ? null : Enum.valueOf(GoalType.class, goalType$$1);
        }
        return latestGoal$$1;
    }
}
