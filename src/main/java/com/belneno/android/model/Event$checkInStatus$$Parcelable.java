/*
 * Carries one Event.checkInStatus constant through a Parcel as an identity key followed by the
 * constant's name. Within one pass, a constant already written is sent as its key alone. read
 * stores the rebuilt constant under the key taken from the parcel, so that later back-references
 * return it.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$checkInStatus$$Parcelable implements Parcelable, ParcelWrapper<Event.checkInStatus> {

    public static final Creator$$6 CREATOR = new Creator$$6();

    private Event.checkInStatus checkInStatus;

    public Event$checkInStatus$$Parcelable(Event.checkInStatus checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(checkInStatus, parcel, flags, new IdentityCollection());
    }

    /**
     * Shares the identity collection with whichever wrapper called it, so keys keep counting
     * across the whole parcel.
     */
    public static void write(Event.checkInStatus checkInStatus, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(checkInStatus);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(checkInStatus));
        // A null status is written as a null name. Sending the name keeps parcels valid when
        // constants are reordered, but not when one is renamed.
        parcel.writeString(checkInStatus == null ? null : checkInStatus.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Event.checkInStatus getParcel() {
        return checkInStatus;
    }

    public static Event.checkInStatus read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event.checkInStatus) identityMap.get(identity);
        }
        String name = parcel.readString();
        // A name that no longer matches a constant makes Enum.valueOf throw
        // IllegalArgumentException.
        Event.checkInStatus status = (name == null ? null : Enum.valueOf(Event.checkInStatus.class, name));
        // No reservation is needed before this put, because building an enum constant reads
        // nothing that could refer back to it.
        identityMap.put(identity, status);
        return status;
    }

    public static final class Creator$$6 implements Parcelable.Creator<Event$checkInStatus$$Parcelable> {

        @Override
        public Event$checkInStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new Event$checkInStatus$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$checkInStatus$$Parcelable[] newArray(int size) {
            return new Event$checkInStatus$$Parcelable[size];
        }

    }

}
