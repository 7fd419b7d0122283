/*
 * Wraps a Company as an Android Parcelable: write() flattens it into a Parcel and read() rebuilds
 * it. Both go through an IdentityCollection, so an instance met twice in one parcel is written in
 * full once and afterwards referred to by its key. CREATOR is the entry point Android uses to
 * unparcel, and it starts each top-level read with a fresh collection.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Company$$Parcelable implements Parcelable, ParcelWrapper<Company> {

    public static final Creator$$3 CREATOR = new Creator$$3();

    private Company company;

    public Company$$Parcelable(Company company) {
        this.company = company;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(company, dest, flags, new IdentityCollection());
    }

    /**
     * When getKey finds this instance (not -1), only its key is written; otherwise the newly
     * assigned key is written and then id. For example, the same Company written twice gives [k,
     * id] and then just [k].
     */
    public static void write(Company company, Parcel dest, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(company);
        if (key != -1) {
            dest.writeInt(key);
            return;
        }
        dest.writeInt(identityMap.put(company));
        dest.writeInt(company.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Company getParcel() {
        return company;
    }

    public static  Company read(Parcel source, IdentityCollection identityMap) {
        Company company;
        int id = source.readInt();
        // A known key means the object was already rebuilt earlier in this parcel, so that same
        // instance is returned; a key that is still only reserved means it is still being built,
        // which is reported as a loop.
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            company = (Company) identityMap.get(id);
        } else {
            int reservation = identityMap.reserve();
            company = new Company();
            identityMap.put(reservation, company);
            company.id = source.readInt();
        }

        return company;
    }

    public static final class Creator$$3 implements Parcelable.Creator<Company$$Parcelable> {
        @Override
        public Company$$Parcelable createFromParcel(Parcel source) {
            return new Company$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public Company$$Parcelable[] newArray(int size) {
            return new Company$$Parcelable[size];
        }
    }
}
