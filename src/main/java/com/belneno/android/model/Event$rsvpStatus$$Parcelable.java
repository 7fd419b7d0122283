/*
 * Carries one Event.rsvpStatus constant through a Parcel as an identity key followed by the
 * constant's name. Within one pass, a constant already written is sent as its key alone. read
 * rebuilds the constant and then stores it under the key read from the parcel.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$rsvpStatus$$Parcelable implements Parcelable, ParcelWrapper<Event.rsvpStatus> {

    public static final Creator$$5 CREATOR = new Creator$$5();

    private Event.rsvpStatus rsvpStatus;

    public Event$rsvpStatus$$Parcelable(Event.rsvpStatus rsvpStatus) {
        this.rsvpStatus = rsvpStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(rsvpStatus, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity collection passed in is shared with the calling wrapper, so keys stay unique
     * across the whole parcel.
     */
    public static void write(Event.rsvpStatus rsvpStatus, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(rsvpStatus);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(rsvpStatus));
        // A null status is written as a null name, which read turns back into null.
        parcel.writeString(rsvpStatus == null ? null : rsvpStatus.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Event.rsvpStatus getParcel() {
        return rsvpStatus;
    }

    public static Event.rsvpStatus read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event.rsvpStatus) identityMap.get(identity);
        }
        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches none of noReply,
        // accepted or rejected.
        Event.rsvpStatus status = (name == null ? null : Enum.valueOf(Event.rsvpStatus.class, name));
        // Stored after being built, with no reservation step, since a constant cannot refer back
        // to itself.
        identityMap.put(identity, status);
        return status;
    }

    public static final class Creator$$5 implements Parcelable.Creator<Event$rsvpStatus$$Parcelable> {

        @Override
        public Event$rsvpStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new Event$rsvpStatus$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$rsvpStatus$$Parcelable[] newArray(int size) {
            return new Event$rsvpStatus$$Parcelable[size];
        }

    }

}
