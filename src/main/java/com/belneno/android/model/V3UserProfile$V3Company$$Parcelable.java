/*
 * Parceler wrapper that lets a V3UserProfile.V3Company travel through an Android Parcel. It writes
 * an identity number and then the company fields in a fixed order, and read takes them back in
 * that same order. The IdentityCollection passed in, usually the profile's, keeps a company
 * reached more than once as one written copy and one rebuilt instance.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class V3UserProfile$V3Company$$Parcelable
    implements Parcelable, ParcelWrapper<com.belneno.android.model.V3UserProfile.V3Company>
{

    private com.belneno.android.model.V3UserProfile.V3Company v3Company$$0;

    public V3UserProfile$V3Company$$Parcelable(com.belneno.android.model.V3UserProfile.V3Company v3Company$$2) {
        v3Company$$0 = v3Company$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh identity map is used when the company is parcelled on its own, not inside a
        // profile.
        write(v3Company$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes one company. The order from hasCashIncentive through allowIncentives must stay the
     * same as in read.
     */
    public static void write(com.belneno.android.model.V3UserProfile.V3Company v3Company$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(v3Company$$1);
        // The company was already written in this pass, so only its identity number goes into the
        // parcel.
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(v3Company$$1);
            parcel$$1 .writeInt(identity$$0);
            // Every boolean field, numberOfUsers included, is stored as 1 for true and 0 for
            // false.
            parcel$$1 .writeInt(((v3Company$$1.hasCashIncentive)?1 :0));
            parcel$$1 .writeString(v3Company$$1.soldToParty);
            parcel$$1 .writeInt(((v3Company$$1.numberOfUsers)?1 :0));
            parcel$$1 .writeString(v3Company$$1.name);
            parcel$$1 .writeLong(v3Company$$1.id);
            // isAdmin and allowIncentives are protected, so this same-package class writes them
            // directly.
            parcel$$1 .writeInt(((v3Company$$1.isAdmin)?1 :0));
            parcel$$1 .writeString(v3Company$$1.type);
            parcel$$1 .writeInt(((v3Company$$1.allowIncentives)?1 :0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belneno.android.model.V3UserProfile.V3Company getParcel() {
        return v3Company$$0;
    }

    /**
     * Rebuilds a company, or returns the instance already rebuilt for this identity number in the
     * current pass.
     */
    public static com.belneno.android.model.V3UserProfile.V3Company read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        com.belneno.android.model.V3UserProfile.V3Company v3Company$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved but unfilled identity signals a reference loop, and reading stops with an
            // exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            v3Company$$3 = ((com.belneno.android.model.V3UserProfile.V3Company) identityMap$$1 .get(identity$$1));
        } else {
            // Stores the empty company under its reserved key before reading fields, so later
            // references to the same number resolve to it.
            int key$$0 = identityMap$$1 .reserve();
            v3Company$$3 = new com.belneno.android.model.V3UserProfile.V3Company();
            identityMap$$1 .put(key$$0, v3Company$$3);
            v3Company$$3.hasCashIncentive = (parcel$$2 .readInt()==1);
            v3Company$$3.soldToParty = parcel$$2 .readString();
            // Each int read back is true only when it equals 1.
            v3Company$$3.numberOfUsers = (parcel$$2 .readInt()==1);
            v3Company$$3.name = parcel$$2 .readString();
            v3Company$$3.id = parcel$$2 .readLong();
            v3Company$$3.isAdmin = (parcel$$2 .readInt()==1);
            v3Company$$3.type = parcel$$2 .readString();
            v3Company$$3.allowIncentives = (parcel$$2 .readInt()==1);
        }
        return v3Company$$3;
    }

    /**
     * The static CREATOR Android uses to rebuild this wrapper.
     */
    public final static Creator$$26 CREATOR = new Creator$$26();

    public static final class Creator$$26 implements Creator<com.belneno.android.model.V3UserProfile$V3Company$$Parcelable> {


        @Override
        public com.belneno.android.model.V3UserProfile$V3Company$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.belneno.android.model.V3UserProfile$V3Company$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.belneno.android.model.V3UserProfile$V3Company$$Parcelable[] newArray(int size) {
            return new com.belneno.android.model.V3UserProfile$V3Company$$Parcelable[size] ;
        }

    }

}
