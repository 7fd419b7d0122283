/*
 * Moves an Event into an Android Parcel and back, one field at a time, with reads in the same
 * order as the writes. The static write and read methods share an IdentityCollection. An object
 * already handled in the current pass goes into the parcel as only its integer key. The owner,
 * current-user and stats objects go to their own wrappers, which get the same collection.
 * writeToParcel and the CREATOR each start a new collection, so a key has meaning only inside one
 * top-level parcel.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable implements Parcelable, ParcelWrapper<Event> {

    /**
     * Android finds this field by reflection to rebuild the wrapper, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator$$4 CREATOR = new Creator$$4();

    private Event event;

    public Event$$Parcelable(Event event) {
        this.event = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(event, parcel, flags, new IdentityCollection());
    }

    /**
     * The order of writes here is the parcel layout. read must take the same values in the same
     * sequence, so adding, removing or moving a field needs the same change in both methods.
     */
    public static void write(Event event, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this pass. Otherwise only the known
        // key is written, and read turns that key back into the same instance.
        int identity = identityMap.getKey(event);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the event and returns a new key. That key is written first so read can
        // tell a new object from a back-reference.
        parcel.writeInt(identityMap.put(event));
        V3UserProfile$$Parcelable.write(event.owner, parcel, flags, identityMap);
        parcel.writeSerializable(event.rsvpBy);
        parcel.writeString(event.pictureUrl);
        parcel.writeString(event.description);
        parcel.writeString(event.timeZone);
        parcel.writeString(event.title);
        Event$CurrentUser$$Parcelable.write(event.currentUser, parcel, flags, identityMap);
        parcel.writeLong(event.incentive);
        Event$EventStats$$Parcelable.write(event.stats, parcel, flags, identityMap);
        parcel.writeSerializable(event.checkInBy);
        parcel.writeString(event.location);
        parcel.writeSerializable(event.startTime);
        parcel.writeInt(event.id);
        parcel.writeSerializable(event.endTime);
        // filterType is private, so InjectionUtil reads it by field name through reflection.
        // Renaming the field breaks this lookup at runtime.
        parcel.writeString(InjectionUtil.getField(String.class, Event.class, event, "filterType"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Event getParcel() {
        return event;
    }

    public static Event read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means this object is still being built further up the same read.
            // Returning it would hand back an unfinished instance, so the read stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event) identityMap.get(identity);
        }
        // The key is reserved and the empty event is stored before any nested field is read. A
        // nested object that points back to this event then resolves to this same instance.
        int reservation = identityMap.reserve();
        Event event = new Event();
        identityMap.put(reservation, event);
        V3UserProfile owner = V3UserProfile$$Parcelable.read(parcel, identityMap);
        event.owner = owner;
        event.rsvpBy = (Date) parcel.readSerializable();
        event.pictureUrl = parcel.readString();
        event.description = parcel.readString();
        event.timeZone = parcel.readString();
        event.title = parcel.readString();
        Event.CurrentUser currentUser = Event$CurrentUser$$Parcelable.read(parcel, identityMap);
        event.currentUser = currentUser;
        event.incentive = parcel.readLong();
        Event.EventStats stats = Event$EventStats$$Parcelable.read(parcel, identityMap);
        event.stats = stats;
        event.checkInBy = (Date) parcel.readSerializable();
        event.location = parcel.readString();
        event.startTime = (Date) parcel.readSerializable();
        event.id = parcel.readInt();
        event.endTime = (Date) parcel.readSerializable();
        // Sets the private filterType by reflection, matching the reflective read in write.
        InjectionUtil.setField(Event.class, event, "filterType", parcel.readString());
        return event;
    }

    public static final class Creator$$4 implements Parcelable.Creator<Event$$Parcelable> {

        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a new collection, matching writeToParcel.
            return new Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$$Parcelable[] newArray(int size) {
            return new Event$$Parcelable[size];
        }

    }

}
