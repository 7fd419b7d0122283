/*
 * Carries one Event.EventState constant through a Parcel as an identity key followed by the
 * constant's name. Unlike the object wrappers, read has no reservation step. It stores the
 * constant under the key only after building it, since a constant holds nothing that could point
 * back to it.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$EventState$$Parcelable implements Parcelable, ParcelWrapper<Event.EventState> {

    public static final Creator$$7 CREATOR = new Creator$$7();

    private Event.EventState eventState;

    public Event$EventState$$Parcelable(Event.EventState eventState) {
        this.eventState = eventState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(eventState, parcel, flags, new IdentityCollection());
    }

    /**
     * When eventState is null, the name written is null, and read turns that back into null.
     */
    public static void write(Event.EventState eventState, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(eventState);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(eventState));
        // Writing the name instead of the ordinal lets constants be reordered without breaking
        // parcels. Renaming a constant still breaks them.
        parcel.writeString(eventState == null ? null : eventState.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Event.EventState getParcel() {
        return eventState;
    }

    public static Event.EventState read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event.EventState) identityMap.get(identity);
        }
        String name = parcel.readString();
        // An unknown name makes Enum.valueOf throw IllegalArgumentException.
        Event.EventState state = (name == null ? null : Enum.valueOf(Event.EventState.class, name));
        // The constant is stored under the key read from the parcel. A later back-reference to
        // that key then returns the same constant.
        identityMap.put(identity, state);
        return state;
    }

    public static final class Creator$$7 implements Parcelable.Creator<Event$EventState$$Parcelable> {

        @Override
        public Event$EventState$$Parcelable createFromParcel(Parcel parcel) {
            return new Event$EventState$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$EventState$$Parcelable[] newArray(int size) {
            return new Event$EventState$$Parcelable[size];
        }

    }

}
