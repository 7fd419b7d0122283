/*
 * Parcels Challenge.CurrentUser as an identity integer followed by its four primitive fields:
 * participation as 1 or 0, then total steps, rank and total tickets. Challenge$$Parcelable calls
 * the static write and read while handling a challenge, so both sides share one IdentityCollection
 * there. This wrapper's own writeToParcel and CREATOR each start a fresh one. read must take the
 * ints in exactly the order write puts them.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Challenge$CurrentUser$$Parcelable implements Parcelable, ParcelWrapper<Challenge.CurrentUser> {

    private Challenge.CurrentUser currentUser;

    public static final Creator$$1 CREATOR = new Creator$$1();

    public Challenge$CurrentUser$$Parcelable(Challenge.CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(currentUser, parcel, flags, new IdentityCollection());
    }

    public static void write(Challenge.CurrentUser currentUser, Parcel parcel, int flags, IdentityCollection crateIdentities) {
        // A user already written in this pass goes out as its identity alone, so one instance
        // referenced twice comes back as one instance.
        int existingIdentity = crateIdentities.getKey(currentUser);
        if (existingIdentity != -1) {
            parcel.writeInt(existingIdentity);
        } else {
            int currentUserId = crateIdentities.put(currentUser);

            parcel.writeInt(currentUserId);
            // The boolean goes as an int; read treats only 1 as true.
            parcel.writeInt(currentUser.participationStatus ? 1 : 0);
            parcel.writeInt(currentUser.totalSteps);
            parcel.writeInt(currentUser.rank);
            parcel.writeInt(currentUser.totalTickets);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Challenge.CurrentUser getParcel() {
        return currentUser;
    }

    public static Challenge.CurrentUser read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        Challenge.CurrentUser currentUser;
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            currentUser = (Challenge.CurrentUser) identities.get(identity);
        } else {
            // Reserving and then storing the new object before reading its fields mirrors
            // Challenge's read, so the identity never stays reserved without an object.
            int currentUserId = identities.reserve();
            final Challenge.CurrentUser newCurrentUser = new Challenge.CurrentUser();
            identities.put(currentUserId, newCurrentUser);
            newCurrentUser.participationStatus = parcel.readInt() == 1;
            newCurrentUser.totalSteps = parcel.readInt();
            newCurrentUser.rank = parcel.readInt();
            newCurrentUser.totalTickets = parcel.readInt();
            currentUser = newCurrentUser;
        }
        return currentUser;
    }

    public static final class Creator$$1 implements Parcelable.Creator<Challenge$CurrentUser$$Parcelable> {
        @Override
        public Challenge$CurrentUser$$Parcelable createFromParcel(Parcel parcel) {
            return new Challenge$CurrentUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Challenge$CurrentUser$$Parcelable[] newArray(int size) {
            return new Challenge$CurrentUser$$Parcelable[size];
        }
    }
}
