/*
 * Parceler wrapper that lets a V3UserProfile travel through an Android Parcel. write puts an
 * identity number and then each field in a fixed order, and it hands the nested company and
 * current goal to their own wrappers. read rebuilds the object by taking values back in exactly
 * the same order. An IdentityCollection shared across one write or read makes sure an object met
 * more than once is stored once and rebuilt as a single shared instance.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class V3UserProfile$$Parcelable
    implements Parcelable, ParcelWrapper<com.belneno.android.model.V3UserProfile>
{

    /**
     * The profile being wrapped: it is returned by getParcel and written by writeToParcel.
     */
    private com.belneno.android.model.V3UserProfile v3UserProfile$$0;

    public V3UserProfile$$Parcelable(com.belneno.android.model.V3UserProfile v3UserProfile$$2) {
        v3UserProfile$$0 = v3UserProfile$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write starts with an empty identity map, so references are tracked only
        // within this one parcel.
        write(v3UserProfile$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the profile into the parcel. The field order below is the wire format, and read must
     * take fields in the same order, so any added field needs a matching entry at the same
     * position in both methods.
     */
    public static void write(com.belneno.android.model.V3UserProfile v3UserProfile$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet written in this pass.
        int identity$$0 = identityMap$$0 .getKey(v3UserProfile$$1);
        if (identity$$0 != (-1)) {
            // Already written earlier in this parcel, so only its identity number is stored and
            // read will reuse the instance it already built.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // Registers the profile before its fields are written, so a nested object pointing
            // back to it writes just the number.
            identity$$0 = identityMap$$0 .put(v3UserProfile$$1);
            parcel$$1 .writeInt(identity$$0);
            parcel$$1 .writeString(v3UserProfile$$1.lastName);
            parcel$$1 .writeString(v3UserProfile$$1.gender);
            parcel$$1 .writeString(v3UserProfile$$1.avatarUrl);
            // Booleans travel as ints: true becomes 1 and false becomes 0.
            parcel$$1 .writeInt(((v3UserProfile$$1.isStaff)?1 :0));
            // Dates go through Java serialization, and null is allowed.
            parcel$$1 .writeSerializable(v3UserProfile$$1.verifiedAt);
            parcel$$1 .writeString(v3UserProfile$$1.timeZone);
            parcel$$1 .writeInt(v3UserProfile$$1.employeeId);
            parcel$$1 .writeSerializable(v3UserProfile$$1.birthDate);
            parcel$$1 .writeString(v3UserProfile$$1.firstName);
            parcel$$1 .writeString(v3UserProfile$$1.countryCode);
            parcel$$1 .writeString(v3UserProfile$$1.bankAccountId);
            parcel$$1 .writeString(v3UserProfile$$1.name);
            // The nested company shares this identity map, so the same company object reached
            // twice is written once.
            com.belneno.android.model.V3UserProfile$V3Company$$Parcelable.write(v3UserProfile$$1.company, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeLong(v3UserProfile$$1.id);
            com.belneno.android.model.Goal$LatestGoal$$Parcelable.write(v3UserProfile$$1.currentGoal, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(v3UserProfile$$1.email);
            parcel$$1 .writeInt(v3UserProfile$$1.height);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belneno.android.model.V3UserProfile getParcel() {
        return v3UserProfile$$0;
    }

    /**
     * Rebuilds a profile from the parcel, or returns an instance already rebuilt in this pass when
     * its identity number was seen before.
     */
    public static com.belneno.android.model.V3UserProfile read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        com.belneno.android.model.V3UserProfile v3UserProfile$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // An identity that is known but only reserved means its object is still being built,
            // and the read stops with an exception instead of looping.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            v3UserProfile$$3 = ((com.belneno.android.model.V3UserProfile) identityMap$$1 .get(identity$$1));
        } else {
            // Reserves an identity and at once stores the new empty profile under it, so nested
            // reads that point back to it get this instance.
            int key$$0 = identityMap$$1 .reserve();
            v3UserProfile$$3 = new com.belneno.android.model.V3UserProfile();
            identityMap$$1 .put(key$$0, v3UserProfile$$3);
            v3UserProfile$$3.lastName = parcel$$2 .readString();
            v3UserProfile$$3.gender = parcel$$2 .readString();
            v3UserProfile$$3.avatarUrl = parcel$$2 .readString();
            // Reverses the 1/0 encoding, so any value other than 1 reads as false.
            v3UserProfile$$3.isStaff = (parcel$$2 .readInt()==1);
            v3UserProfile$$3.verifiedAt = ((Date)(parcel$$2 .readSerializable()));
            v3UserProfile$$3.timeZone = parcel$$2 .readString();
            v3UserProfile$$3.employeeId = parcel$$2 .readInt();
            v3UserProfile$$3.birthDate = ((Date)(parcel$$2 .readSerializable()));
            v3UserProfile$$3.firstName = parcel$$2 .readString();
            v3UserProfile$$3.countryCode = parcel$$2 .readString();
            v3UserProfile$$3.bankAccountId = parcel$$2 .readString();
            v3UserProfile$$3.name = parcel$$2 .readString();
            // Reads the company at the same position where write placed it, between name and id.
            com.belneno.android.model.V3UserProfile.V3Company v3UserProfile$V3Company$$0 = com.belneno.android.model.V3UserProfile$V3Company$$Parcelable.read(parcel$$2, identityMap$$1);
            v3UserProfile$$3.company = v3UserProfile$V3Company$$0;
            v3UserProfile$$3.id = parcel$$2 .readLong();
            com.belneno.android.model.Goal.LatestGoal latestGoal$$0 = com.belneno.android.model.Goal$LatestGoal$$Parcelable.read(parcel$$2, identityMap$$1);
            v3UserProfile$$3.currentGoal = latestGoal$$0;
            v3UserProfile$$3.email = parcel$$2 .readString();
            v3UserProfile$$3.height = parcel$$2 .readInt();
        }
        return v3UserProfile$$3;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public final static Creator$$25 CREATOR = new Creator$$25();

    public static final class Creator$$25 implements Creator<com.belneno.android.model.V3UserProfile$$Parcelable> {


        @Override
        public com.belneno.android.model.V3UserProfile$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Unwrapping starts with its own empty identity map, matching the fresh map used by
            // writeToParcel.
            return new com.belneno.android.model.V3UserProfile$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.belneno.android.model.V3UserProfile$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new com.belneno.android.model.V3UserProfile$$Parcelable[size] ;
        }

    }

}
