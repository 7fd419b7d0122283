/*
 * Wraps a LogSleepResponse so it can travel in an Android Parcel: writeToParcel and write flatten
 * it, and the CREATOR rebuilds it through read. Both directions share an IdentityCollection that
 * maps each instance to an integer key, so an instance met twice in one parcel is written once and
 * then referenced by its key. read must consume the values in exactly the order write produced
 * them: key, null flag, id, wellRested.
 */
package com.belneno.android.model.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LogSleepResponse$$Parcelable implements Parcelable, ParcelWrapper<LogSleepResponse> {

    public static final Creator$$0 CREATOR = new Creator$$0();

    private LogSleepResponse logSleepResponse;

    public LogSleepResponse$$Parcelable(LogSleepResponse logSleepResponse) {
        this.logSleepResponse = logSleepResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each top-level write starts with a fresh identity map, so keys only mean something
        // within this one parcel.
        write(logSleepResponse, dest, flags, new IdentityCollection());
    }

    /**
     * Writes a back-reference key if this instance was already written, otherwise a new key, the
     * id with a null flag, then wellRested as 1/0; read() expects the same order.
     */
    public static void write(LogSleepResponse logSleepResponse, Parcel dest, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(logSleepResponse);
        // A key of -1 means the instance has not been seen yet. Any other key was assigned earlier
        // in this parcel, so only the key is written and read returns the instance it already
        // built.
        if (key != -1) {
            dest.writeInt(key);
            return;
        }
        dest.writeInt(identityMap.put(logSleepResponse));
        // The -1/1 flag separates a null id from a real one: an id of 42 is written as 1 then 42L,
        // and a null id as just -1 with no long after it.
        if (logSleepResponse.id == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(logSleepResponse.id);
        }
        dest.writeInt(logSleepResponse.wellRested ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LogSleepResponse getParcel() {
        return logSleepResponse;
    }

    public static LogSleepResponse read(Parcel source, IdentityCollection identityMap) {
        LogSleepResponse logSleepResponse;
        int id = source.readInt();
        if (identityMap.containsKey(id)) {
            // A key that is reserved but not yet filled belongs to an instance still being built,
            // so following the reference would loop.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            logSleepResponse = (LogSleepResponse) identityMap.get(id);
        } else {
            // The key is reserved and the instance stored before its fields are read, so a
            // reference to it met during that reading resolves to this object.
            int reservation = identityMap.reserve();
            logSleepResponse = new LogSleepResponse();
            identityMap.put(reservation, logSleepResponse);
            // A negative flag means null and no long follows, so the long is read only on the
            // other branch, matching write.
            logSleepResponse.id = source.readInt() < 0 ? null : source.readLong();
            logSleepResponse.wellRested = source.readInt() == 1;
        }

        return logSleepResponse;
    }

    public static final class Creator$$0 implements Parcelable.Creator<LogSleepResponse$$Parcelable> {
        @Override
        public LogSleepResponse$$Parcelable createFromParcel(Parcel source) {
            // Uses a fresh identity map per parcel, mirroring writeToParcel.
            return new LogSleepResponse$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public LogSleepResponse$$Parcelable[] newArray(int size) {
            return new LogSleepResponse$$Parcelable[size];
        }
    }
}
