/*
 * Moves a Goal.MealsByDateResponse.Day.Meal through a Parcel. After the identity key it writes
 * photoUrl, сhecked, healthy and id in that order, and read consumes them in the same order. Meals
 * are written singly through writeToParcel or nested inside a Day's meals list, where the Day
 * wrapper passes its IdentityCollection down.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Goal$MealsByDateResponse$Day$Meal$$Parcelable implements Parcelable, ParcelWrapper<Goal.MealsByDateResponse.Day.Meal> {

    private Goal.MealsByDateResponse.Day.Meal meal$$0;

    public Goal$MealsByDateResponse$Day$Meal$$Parcelable(Goal.MealsByDateResponse.Day.Meal meal$$2) {
        meal$$0 = meal$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(meal$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.MealsByDateResponse.Day.Meal meal$$3, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$4) {
        int key$$5 = identityCollection$$4.getKey(meal$$3);
        // This meal was already written in this operation, so only its key is emitted.
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            // Booleans are written as 1 or 0. Parcel.writeString also accepts a null photoUrl and
            // readString returns null for it.
            parcel$$3.writeInt(identityCollection$$4.put(meal$$3));
            // String photoUrl
            parcel$$3.writeString(meal$$3.photoUrl);
            // boolean сhecked
            parcel$$3.writeInt((meal$$3.сhecked)?1:0);
            // boolean healthy
            parcel$$3.writeInt((meal$$3.healthy)?1:0);
            // int id
            parcel$$3.writeInt(meal$$3.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.MealsByDateResponse.Day.Meal getParcel() {
        return meal$$0;
    }

    /**
     * Android finds the Creator through this public static CREATOR field.
     */
    public static final Creator$$16 CREATOR = new Creator$$16();

    public static final class Creator$$16 implements android.os.Parcelable.Creator<Goal$MealsByDateResponse$Day$Meal$$Parcelable> {
        @Override
        public Goal$MealsByDateResponse$Day$Meal$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$MealsByDateResponse$Day$Meal$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$MealsByDateResponse$Day$Meal$$Parcelable[] newArray(int size) {
            return new Goal$MealsByDateResponse$Day$Meal$$Parcelable[size];
        }
    }

    public static Goal.MealsByDateResponse.Day.Meal read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.MealsByDateResponse.Day.Meal meal$$1;
        int key$$2 = parcel$$6.readInt();
        // A known key returns the meal built earlier in this read, so shared meals stay shared.
        if (identityCollection$$6.containsKey(key$$2)) {
            if (identityCollection$$6.isReserved(key$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            meal$$1 = (Goal.MealsByDateResponse.Day.Meal) identityCollection$$6.get(key$$2);
        } else {
            // The new meal is registered before its fields are read, keeping keys in step with the
            // writer.
            int id$$4 = identityCollection$$6.reserve();
            meal$$1 = new Goal.MealsByDateResponse.Day.Meal();
            identityCollection$$6.put(id$$4, meal$$1);
            // String photoUrl
            meal$$1.photoUrl = parcel$$6.readString();
            // boolean сhecked
            meal$$1.сhecked = parcel$$6.readInt()==1;
            // boolean healthy
            meal$$1.healthy = parcel$$6.readInt()==1;
            // int id
            meal$$1.id = parcel$$6.readInt();
        }
        // The result is either a previously rebuilt meal or a newly filled one.
        return meal$$1;
    }
}
