/*
 * Carries a Goal.MealsByDateResponse through a Parcel: its list of days and its windowMin and
 * windowMax values. After the identity key, write encodes the days list as a length followed by
 * each Day. Each Day goes through the Day wrapper with the same IdentityCollection, and the two
 * window ints come after the list. read rebuilds the list with the same length rule and then reads
 * the windows. This wrapper, the Day wrapper and the Meal wrapper form one nested chain.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Goal$MealsByDateResponse$$Parcelable implements Parcelable, ParcelWrapper<Goal.MealsByDateResponse> {

    private Goal.MealsByDateResponse mealsByDateResponse$$0;

    public Goal$MealsByDateResponse$$Parcelable(Goal.MealsByDateResponse mealsByDateResponse$$2) {
        mealsByDateResponse$$0 = mealsByDateResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(mealsByDateResponse$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.MealsByDateResponse mealsByDateResponse$$3, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$4) {
        int key$$5 = identityCollection$$4.getKey(mealsByDateResponse$$3);
        // This response was already written in this operation, so only its key is emitted.
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            parcel$$3.writeInt(identityCollection$$4.put(mealsByDateResponse$$3));
            // A null list writes -1 and nothing else. Otherwise the size comes first and then each
            // element, so an empty list writes 0 and reads back as an empty list rather than null.
            if (mealsByDateResponse$$3.days == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(mealsByDateResponse$$3.days.size());
                for (Goal.MealsByDateResponse.Day day$$2 : mealsByDateResponse$$3.days) {
                    // Sharing the collection means a Day object that appears twice is written once
                    // and read back as the same instance both times.
                    Goal$MealsByDateResponse$Day$$Parcelable.write(day$$2, parcel$$3, flags$$0, identityCollection$$4);
                }
            }
            // int windowMin
            parcel$$3.writeInt(mealsByDateResponse$$3.windowMin);
            // int windowMax
            parcel$$3.writeInt(mealsByDateResponse$$3.windowMax);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.MealsByDateResponse getParcel() {
        return mealsByDateResponse$$0;
    }

    /**
     * Android finds the Creator through this public static CREATOR field.
     */
    public static final Creator$$14 CREATOR = new Creator$$14();

    public static final class Creator$$14 implements android.os.Parcelable.Creator<Goal$MealsByDateResponse$$Parcelable> {
        @Override
        public Goal$MealsByDateResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$MealsByDateResponse$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$MealsByDateResponse$$Parcelable[] newArray(int size) {
            return new Goal$MealsByDateResponse$$Parcelable[size];
        }
    }

    public static Goal.MealsByDateResponse read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.MealsByDateResponse mealsByDateResponse$$1;
        int key$$2 = parcel$$6.readInt();
        if (identityCollection$$6.containsKey(key$$2)) {
            // Reached when a key is reserved but its instance has not yet been stored.
            if (identityCollection$$6.isReserved(key$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            mealsByDateResponse$$1 = (Goal.MealsByDateResponse) identityCollection$$6.get(key$$2);
        } else {
            // The response is registered before its list is read, so Days that refer back to it
            // resolve correctly.
            int id$$4 = identityCollection$$6.reserve();
            mealsByDateResponse$$1 = new Goal.MealsByDateResponse();
            identityCollection$$6.put(id$$4, mealsByDateResponse$$1);
            // A negative count restores null. Any other count is the number of Day records that
            // follow.
            int int$$0 = parcel$$6.readInt();
            ArrayList<Goal.MealsByDateResponse.Day> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                // Capacity is preset to the count, so a count of 3 reads exactly three Day records
                // in order.
                list$$0 = new ArrayList<Goal.MealsByDateResponse.Day>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    Goal.MealsByDateResponse.Day day$$2 = Goal$MealsByDateResponse$Day$$Parcelable.read(parcel$$6, identityCollection$$6);
                    list$$0.add(day$$2);
                }
            }
            // The days list is assigned only after the loop, and windowMin then windowMax follow
            // in the same order they were written.
            mealsByDateResponse$$1.days = list$$0;
            // int windowMin
            mealsByDateResponse$$1.windowMin = parcel$$6.readInt();
            // int windowMax
            mealsByDateResponse$$1.windowMax = parcel$$6.readInt();
        }
        return mealsByDateResponse$$1;
    }
}
