/*
 * Flattens a Challenge into an Android Parcel and rebuilds it, so it can travel inside an Intent
 * or Bundle. write always emits an integer identity first. If the object was already written in
 * the same pass, only that identity is written, and read hands back the earlier instance, so
 * shared or looping references stay shared. The nested owner, currentUser and company objects go
 * through their own wrapper's static write and read with the same IdentityCollection. Writes and
 * reads must match field by field in order and type, because the parcel carries no field names.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Challenge$$Parcelable implements Parcelable, ParcelWrapper<Challenge> {

    /**
     * The wrapped instance; getParcel hands it back, and that is what Parcels.unwrap returns to
     * callers.
     */
    private Challenge challenge;

    public static final Creator$$0 CREATOR = new Creator$$0();

    public Challenge$$Parcelable(Challenge challenge) {
        this.challenge = challenge;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so identities are numbered anew for
        // every parcel.
        write(challenge, parcel, flags, new IdentityCollection());
    }

    public static void write(Challenge challenge, Parcel parcel, int flags, IdentityCollection crateIdentities) {
        // -1 means this object has not been written yet in this pass, so its fields must follow.
        int existingIdentity = crateIdentities.getKey(challenge);
        if (existingIdentity != -1) {
            parcel.writeInt(existingIdentity);
        } else {
            int challengeId = crateIdentities.put(challenge);

            parcel.writeInt(challengeId);
            parcel.writeInt(challenge.daysRemaining);
            V3UserProfile$$Parcelable.write(challenge.owner, parcel, flags, crateIdentities);
            // The state is stored by enum name, with null staying null. A state already cached by
            // challengeState() therefore travels with the object, and a cached state is not
            // recomputed after reading.
            Challenge.ChallengeState challengeState = challenge.mChallengeState;
            parcel.writeString(challengeState == null ? null : challengeState.name());
            parcel.writeInt(challenge.isCalculating ? 1 : 0);
            // pictureUrl and filterType are private, so they are read here and set in read by
            // reflection through InjectionUtil, using the field name. Renaming either field in
            // Challenge breaks this only at run time.
            parcel.writeString(InjectionUtil.getField(String.class, Challenge.class, challenge, "pictureUrl"));
            parcel.writeString(challenge.description);
            // Dates travel as Serializable; read casts them back to Date in the same position.
            parcel.writeSerializable(challenge.startOn);
            parcel.writeString(challenge.type);
            parcel.writeInt(challenge.allowParticipation ? 1 : 0);
            Challenge$CurrentUser$$Parcelable.write(challenge.currentUser, parcel, flags, crateIdentities);
            parcel.writeInt(challenge.allowEdit ? 1 : 0);
            parcel.writeString(challenge.name);
            parcel.writeSerializable(challenge.endOn);
            parcel.writeInt(challenge.totalParticipating);
            Company$$Parcelable.write(challenge.company, parcel, flags, crateIdentities);
            parcel.writeLong(challenge.id);
            parcel.writeString(InjectionUtil.getField(String.class, Challenge.class, challenge, "filterType"));
            parcel.writeInt(challenge.startsInDays);
            parcel.writeInt(challenge.totalInvited);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Challenge getParcel() {
        return challenge;
    }

    public static Challenge read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        Challenge challenge;
        // An identity seen before in this read returns the same instance, which keeps references
        // shared as they were when written.
        if (identities.containsKey(identity)) {
            // A reserved identity that has no object yet would mean the object is referenced while
            // still being built.
            if (identities.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            challenge = (Challenge) identities.get(identity);
        } else {
            // The new, empty object is stored under its identity before any field is read. A
            // nested reference back to this challenge then resolves to that instance instead of
            // hitting the reserved check.
            int challengeId = identities.reserve();
            final Challenge newChallenge = new Challenge();
            identities.put(challengeId, newChallenge);
            newChallenge.daysRemaining = parcel.readInt();
            newChallenge.owner = V3UserProfile$$Parcelable.read(parcel, identities);
            String challengeState = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
            newChallenge.mChallengeState = (challengeState == null) ? null : Enum.valueOf(Challenge.ChallengeState.class, challengeState);
            newChallenge.isCalculating = parcel.readInt() == 1;
            InjectionUtil.setField(Challenge.class, newChallenge, "pictureUrl", parcel.readString());
            newChallenge.description = parcel.readString();
            newChallenge.startOn = (Date) parcel.readSerializable();
            newChallenge.type = parcel.readString();
            newChallenge.allowParticipation = parcel.readInt() == 1;
            newChallenge.currentUser = Challenge$CurrentUser$$Parcelable.read(parcel, identities);
            newChallenge.allowEdit = parcel.readInt() == 1;
            newChallenge.name = parcel.readString();
            newChallenge.endOn = (Date) parcel.readSerializable();
            newChallenge.totalParticipating = parcel.readInt();
            newChallenge.company = Company$$Parcelable.read(parcel, identities);
            newChallenge.id = parcel.readLong();
            InjectionUtil.setField(Challenge.class, newChallenge, "filterType", parcel.readString());
            newChallenge.startsInDays = parcel.readInt();
            newChallenge.totalInvited = parcel.readInt();
            challenge = newChallenge;
        }
        return challenge;
    }

    public static final class Creator$$0 implements Parcelable.Creator<Challenge$$Parcelable> {
        @Override
        public Challenge$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per unparcel, matching the fresh map in writeToParcel.
            return new Challenge$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Challenge$$Parcelable[] newArray(int size) {
            return new Challenge$$Parcelable[size];
        }
    }
}
