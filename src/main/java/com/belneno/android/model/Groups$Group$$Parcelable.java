/*
 * Parcels a Groups.Group and rebuilds it. Owner, interest and company go to their own parcel
 * helpers with the same IdentityCollection, so repeated objects inside one parcel come back as one
 * instance. The field order in write is the wire format: owner, privacyLevel, interest,
 * memberCount, pictureUrl, name, description, company, id, isJoined. read consumes exactly that
 * sequence, so adding or moving a field means changing both methods together. The transient
 * isChecked and isEnabled are not written, so a rebuilt group holds the defaults set when Group is
 * constructed.
 */
package com.belneno.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Groups$Group$$Parcelable implements Parcelable, ParcelWrapper<Groups.Group> {
    public static final Creator$$18 CREATOR = new Creator$$18();
    private Groups.Group group;

    public Groups$Group$$Parcelable(Groups.Group group) {
        this.group = group;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(group, parcel, flags, new IdentityCollection());
    }

    public static void write(Groups.Group group, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(group);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the key that read will later see. Writing it before the fields lets
            // nested objects refer back to this group by that key.
            parcel.writeInt(identityMap.put(group));
            V3UserProfile$$Parcelable.write(group.owner, parcel, flags, identityMap);
            parcel.writeString(group.privacyLevel);
            Groups$InterestItem$$Parcelable.write(group.interest, parcel, flags, identityMap);
            parcel.writeInt(group.memberCount);
            // pictureUrl is private in Group, so it is fetched by field name, and renaming the
            // field breaks this lookup at run time.
            parcel.writeString((String) InjectionUtil.getField(String.class, Groups.Group.class, group, "pictureUrl"));
            parcel.writeString(group.name);
            parcel.writeString(group.description);
            V3UserProfile$V3Company$$Parcelable.write(group.company, parcel, flags, identityMap);
            parcel.writeLong(group.id);
            parcel.writeInt(group.isJoined ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Groups.Group getParcel() {
        return group;
    }

    public static Groups.Group read(Parcel parcel, IdentityCollection identityMap) {
        Groups.Group result;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means that instance is still being built, so it cannot be handed back
            // as a finished object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (Groups.Group) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            result = new Groups.Group();
            identityMap.put(reservation, result);
            V3UserProfile owner = V3UserProfile$$Parcelable.read(parcel, identityMap);
            result.owner = owner;
            result.privacyLevel = parcel.readString();
            Groups.InterestItem interest = Groups$InterestItem$$Parcelable.read(parcel, identityMap);
            result.interest = interest;
            result.memberCount = parcel.readInt();
            InjectionUtil.setField(Groups.Group.class, result, "pictureUrl", parcel.readString());
            result.name = parcel.readString();
            result.description = parcel.readString();
            V3UserProfile.V3Company company = V3UserProfile$V3Company$$Parcelable.read(parcel, identityMap);
            result.company = company;
            result.id = parcel.readLong();
            // Booleans travel as ints, and only 1 reads back as true.
            result.isJoined = parcel.readInt() == 1;

        }

        return result;
    }

    public static final class Creator$$18 implements Parcelable.Creator<Groups$Group$$Parcelable> {
        @Override
        public Groups$Group$$Parcelable createFromParcel(Parcel parcel) {
            return new Groups$Group$$Parcelable(Groups$Group$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Groups$Group$$Parcelable[] newArray(int size) {
            return new Groups$Group$$Parcelable[size];
        }
    }
}
