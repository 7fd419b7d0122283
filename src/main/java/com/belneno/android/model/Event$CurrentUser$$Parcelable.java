/*
 * Moves an Event.CurrentUser through a Parcel and back, using the same identity-key scheme as the
 * other wrappers. A repeated instance is written in full once and as a bare key after that. Each
 * of its two enum fields travels as the constant's name, or as a null string when the field is
 * unset.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$CurrentUser$$Parcelable implements Parcelable, ParcelWrapper<Event.CurrentUser> {

    public static final Creator$$9 CREATOR = new Creator$$9();

    private Event.CurrentUser currentUser;

    public Event$CurrentUser$$Parcelable(Event.CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(currentUser, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the key, then the RSVP status name, then the check-in status name. read expects
     * exactly this order.
     */
    public static void write(Event.CurrentUser currentUser, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(currentUser);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(currentUser));
        // Enums are sent by name rather than by ordinal. Reordering constants does no harm, but
        // renaming one makes a parcel written before the rename fail in Enum.valueOf.
        parcel.writeString(currentUser.rsvpStatusValue == null ? null : currentUser.rsvpStatusValue.name());
        parcel.writeString(currentUser.checkInStatusValue == null ? null : currentUser.checkInStatusValue.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Event.CurrentUser getParcel() {
        return currentUser;
    }

    public static Event.CurrentUser read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event.CurrentUser) identityMap.get(identity);
        }
        // Reserving the key before the fields are read lets a back-reference resolve to this
        // instance. A reserved key met during the read raises the loop error above.
        int reservation = identityMap.reserve();
        Event.CurrentUser currentUser = new Event.CurrentUser();
        identityMap.put(reservation, currentUser);
        String rsvpStatusName = parcel.readString();
        // A null string gives back a null field. A name with no matching constant makes
        // Enum.valueOf throw IllegalArgumentException.
        currentUser.rsvpStatusValue = (rsvpStatusName == null ? null : Enum.valueOf(Event.rsvpStatus.class, rsvpStatusName));
        String checkInStatusName = parcel.readString();
        currentUser.checkInStatusValue = (checkInStatusName == null ? null : Enum.valueOf(Event.checkInStatus.class, checkInStatusName));
        return currentUser;
    }

    public static final class Creator$$9 implements Parcelable.Creator<Event$CurrentUser$$Parcelable> {

        @Override
        public Event$CurrentUser$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new identity collection for each top-level unparcel.
            return new Event$CurrentUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$CurrentUser$$Parcelable[] newArray(int size) {
            return new Event$CurrentUser$$Parcelable[size];
        }

    }

}
