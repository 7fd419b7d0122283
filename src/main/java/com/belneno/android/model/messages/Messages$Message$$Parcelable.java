/*
 * Parceler wrapper that writes a Messages.Message into an Android Parcel and rebuilds it. Every
 * message is registered in an IdentityCollection, and one already seen is written only as its
 * integer key, so shared references stay shared. read must consume values in exactly the order
 * write emits them: the key, createdAt as a Serializable, the id string, the body, then the nested
 * user and group.
 */
package com.belneno.android.model.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.belneno.android.model.Groups$Group$$Parcelable;
import com.belneno.android.model.V3UserProfile$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Messages$Message$$Parcelable implements Parcelable, ParcelWrapper<Messages.Message> {

	/**
	 * Android finds this static field by name when recreating wrappers from a Parcel.
	 */
	public static final Creator$$22 CREATOR = new Creator$$22();

	private Messages.Message message$$0;

	public Messages$Message$$Parcelable(Messages.Message message$$0) {
		this.message$$0 = message$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(message$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * A key other than -1 means this message was already written in the current pass, so only that
	 * key goes out. Otherwise put assigns a new key, which precedes the fields. The same
	 * collection is passed to the user and group writers so their references are tracked too.
	 */
	public static void write(Messages.Message message, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
		int id = identityCollection$$0.getKey(message);
		if (id != -1) {
			parcel$$1.writeInt(id);
		} else {
			parcel$$1.writeInt(identityCollection$$0.put(message));
			parcel$$1.writeSerializable(message.createdAt);
			parcel$$1.writeString(message.id);
			parcel$$1.writeString(message.body);
			V3UserProfile$$Parcelable.write(message.user, parcel$$1, flags, identityCollection$$0);
			Groups$Group$$Parcelable.write(message.group, parcel$$1, flags, identityCollection$$0);
		}
	}

	@Override
	public Messages.Message getParcel() {
		return this.message$$0;
	}

	public static final class Creator$$22 implements Parcelable.Creator<Messages$Message$$Parcelable> {
		@Override
		public Messages$Message$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new Messages$Message$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}

		@Override
		public Messages$Message$$Parcelable[] newArray(int size) {
			return new Messages$Message$$Parcelable[size];
		}
	}

	/**
	 * A known key returns the stored instance, and a key that is only reserved means that object
	 * is still being built, which throws. Otherwise a key is reserved and the new message is
	 * stored under it before its fields are read, so nested data pointing back to it resolves to
	 * this instance.
	 */
	public static Messages.Message read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
		Messages.Message message;
		int id = parcel$$3.readInt();
		if (identityCollection$$1.containsKey(id)) {
			if (identityCollection$$1.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Messages.Message) identityCollection$$1.get(id);
		}
		int assignedId = identityCollection$$1.reserve();
		message = new Messages.Message();
		identityCollection$$1.put(assignedId, message);
			message.createdAt = (Date) parcel$$3.readSerializable();
			message.id = parcel$$3.readString();
			message.body = parcel$$3.readString();
			message.user = V3UserProfile$$Parcelable.read(parcel$$3, identityCollection$$1);
			message.group = Groups$Group$$Parcelable.read(parcel$$3, identityCollection$$1);
		return message;
	}

}
