/*
 * Parcels a single ChallengeState value by its constant name, using the identity scheme shared by
 * the other wrappers. An integer identity comes first, and a value already written in the same
 * pass is sent as that identity alone. On reading, a known identity returns the stored value.
 * Otherwise the name is read, turned back into the constant and recorded under that identity.
 * Challenge$$Parcelable does not call this class; it writes the state inline as a name string.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Challenge$ChallengeState$$Parcelable implements Parcelable, ParcelWrapper<Challenge.ChallengeState> {

    private Challenge.ChallengeState challengeState;

    public static final Creator$$2 CREATOR = new Creator$$2();

    public Challenge$ChallengeState$$Parcelable(Challenge.ChallengeState challengeState) {
        this.challengeState = challengeState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(challengeState, parcel, flags, new IdentityCollection());
    }

    public static void write(Challenge.ChallengeState challengeState, Parcel parcel, int flags, IdentityCollection crateIdentities) {
        int existingIdentity = crateIdentities.getKey(challengeState);
        if (existingIdentity != -1) {
            parcel.writeInt(existingIdentity);
        } else {
            int challengeStateId = crateIdentities.put(challengeState);

            parcel.writeInt(challengeStateId);
            // null is written as a null string and comes back as null in read.
            parcel.writeString((challengeState == null ? null : challengeState.name()));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Challenge.ChallengeState getParcel() {
        return challengeState;
    }

    public static Challenge.ChallengeState read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        Challenge.ChallengeState challengeState;
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            challengeState = (Challenge.ChallengeState) identities.get(identity);
        } else {
            // No reserve step comes first here: an enum carries no fields that could refer back to
            // it, so the value is recorded once it is known.
            String stateName = parcel.readString();
            challengeState = (stateName == null) ? null : Enum.valueOf(Challenge.ChallengeState.class, stateName);
            // Keyed by the identity just read from the parcel, which is the one write assigned, so
            // later references to it resolve.
            identities.put(identity, challengeState);
        }
        return challengeState;
    }

    public static final class Creator$$2 implements Parcelable.Creator<Challenge$ChallengeState$$Parcelable> {
        @Override
        public Challenge$ChallengeState$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for each top-level unparcel, matching writeToParcel.
            return new Challenge$ChallengeState$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Challenge$ChallengeState$$Parcelable[] newArray(int size) {
            return new Challenge$ChallengeState$$Parcelable[size];
        }
    }
}
