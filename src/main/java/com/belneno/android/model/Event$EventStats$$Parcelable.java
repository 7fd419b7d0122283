/*
 * Moves Event.EventStats, a holder of four int counters, through a Parcel and back in a fixed
 * order. It uses the identity-key scheme shared with the other wrappers, so the same stats
 * instance reached twice in one pass is written once and then as a key.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$EventStats$$Parcelable implements Parcelable, ParcelWrapper<Event.EventStats> {

    public static final Creator$$8 CREATOR = new Creator$$8();

    private Event.EventStats eventStats;

    public Event$EventStats$$Parcelable(Event.EventStats eventStats) {
        this.eventStats = eventStats;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(eventStats, parcel, flags, new IdentityCollection());
    }

    /**
     * The counters are written as declined, checkedIn, invited, accepted. read assigns them in
     * this same order, and swapping two writes would silently swap their values.
     */
    public static void write(Event.EventStats eventStats, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(eventStats);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key comes first so read can tell a full record from a back-reference.
        parcel.writeInt(identityMap.put(eventStats));
        parcel.writeInt(eventStats.declined);
        parcel.writeInt(eventStats.checkedIn);
        parcel.writeInt(eventStats.invited);
        parcel.writeInt(eventStats.accepted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Event.EventStats getParcel() {
        return eventStats;
    }

    public static Event.EventStats read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event.EventStats) identityMap.get(identity);
        }
        // The empty stats object is stored under a reserved key before its counters are read,
        // following the same pattern as the other object wrappers. A reserved key seen again
        // during this read triggers the loop error above.
        int reservation = identityMap.reserve();
        Event.EventStats eventStats = new Event.EventStats();
        identityMap.put(reservation, eventStats);
        eventStats.declined = parcel.readInt();
        eventStats.checkedIn = parcel.readInt();
        eventStats.invited = parcel.readInt();
        eventStats.accepted = parcel.readInt();
        return eventStats;
    }

    public static final class Creator$$8 implements Parcelable.Creator<Event$EventStats$$Parcelable> {

        @Override
        public Event$EventStats$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new identity collection for each top-level unparcel.
            return new Event$EventStats$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$EventStats$$Parcelable[] newArray(int size) {
            return new Event$EventStats$$Parcelable[size];
        }

    }

}
