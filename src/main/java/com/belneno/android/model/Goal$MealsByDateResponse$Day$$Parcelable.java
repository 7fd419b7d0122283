/*
 * Moves a Goal.MealsByDateResponse.Day through a Parcel: its meals list, date and dayNumber. The
 * meals list uses the same length prefix as the days list one level up, with -1 for null, and each
 * Meal goes through the Meal wrapper on the shared IdentityCollection. The inherited isToday flag
 * is not written, so a rebuilt Day has it false.
 */
package com.belneno.android.model;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelWrapper;

public class Goal$MealsByDateResponse$Day$$Parcelable implements Parcelable, ParcelWrapper<Goal.MealsByDateResponse.Day> {

    private Goal.MealsByDateResponse.Day day$$0;

    public Goal$MealsByDateResponse$Day$$Parcelable(Goal.MealsByDateResponse.Day day$$2) {
        day$$0 = day$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        org.parceler.IdentityCollection identityCollection$$3 = new org.parceler.IdentityCollection();
        write(day$$0, parcel$$2, flags, identityCollection$$3);
    }

    public static void write(Goal.MealsByDateResponse.Day day$$3, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$4) {
        int key$$5 = identityCollection$$4.getKey(day$$3);
        // Already written in this operation, so only the key is emitted.
        if (key$$5 != -1) {
            parcel$$3.writeInt(key$$5);
        } else {
            parcel$$3.writeInt(identityCollection$$4.put(day$$3));
            // null writes -1, while a list of n meals writes n and then n Meal records. Zero meals
            // round-trips as an empty list.
            if (day$$3.meals == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(day$$3.meals.size());
                for (Goal.MealsByDateResponse.Day.Meal meal$$2 : day$$3.meals) {
                    // The shared collection lets a Meal that is referenced twice be written once.
                    Goal$MealsByDateResponse$Day$Meal$$Parcelable.write(meal$$2, parcel$$3, flags$$0, identityCollection$$4);
                }
            }
            // Date date
            parcel$$3.writeSerializable(day$$3.date);
            // int dayNumber
            parcel$$3.writeInt(day$$3.dayNumber);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal.MealsByDateResponse.Day getParcel() {
        return day$$0;
    }

    /**
     * Android reads this public static CREATOR field to rebuild Days.
     */
    public static final Creator$$15 CREATOR = new Creator$$15();

    public static final class Creator$$15 implements android.os.Parcelable.Creator<Goal$MealsByDateResponse$Day$$Parcelable> {
        @Override
        public Goal$MealsByDateResponse$Day$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Goal$MealsByDateResponse$Day$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        @Override
        public Goal$MealsByDateResponse$Day$$Parcelable[] newArray(int size) {
            return new Goal$MealsByDateResponse$Day$$Parcelable[size];
        }
    }

    public static Goal.MealsByDateResponse.Day read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identityCollection$$6) {
        Goal.MealsByDateResponse.Day day$$1;
        int key$$2 = parcel$$6.readInt();
        if (identityCollection$$6.containsKey(key$$2)) {
            if (identityCollection$$6.isReserved(key$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            day$$1 = (Goal.MealsByDateResponse.Day) identityCollection$$6.get(key$$2);
        } else {
            // The Day is registered before its meals are read, so back-references inside them
            // resolve to this instance.
            int id$$4 = identityCollection$$6.reserve();
            day$$1 = new Goal.MealsByDateResponse.Day();
            identityCollection$$6.put(id$$4, day$$1);
            // A negative count means a null meals list. A count such as 2 reads two Meal records.
            int int$$0 = parcel$$6.readInt();
            ArrayList<Goal.MealsByDateResponse.Day.Meal> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<Goal.MealsByDateResponse.Day.Meal>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    Goal.MealsByDateResponse.Day.Meal meal$$2 = Goal$MealsByDateResponse$Day$Meal$$Parcelable.read(parcel$$6, identityCollection$$6);
                    list$$0.add(meal$$2);
                }
            }
            // The date and dayNumber follow the list in the same order write used.
            day$$1.meals = list$$0;
            // Date date
            day$$1.date = (Date) parcel$$6.readSerializable();

            // dayNumber is the last value of a Day record, and the next record starts right after
            // it.
            day$$1.dayNumber = parcel$$6.readInt();
        }
        return day$$1;
    }
}
