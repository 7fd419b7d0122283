/*
 * Gson-mapped list of wearable connections, where each entry keeps the raw type string and turns
 * it into a Wearable on demand.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wearables {

    public List<Entry> wearables;

    public static class Entry {
        public int id;
        @SerializedName("userId")
        public long userId;
        @SerializedName("wearableType")
        private String wearableType;

        public boolean active;

        /**
         * Transient, so Gson skips it; wearable() fills it once from wearableType, giving NONE for
         * a missing or unknown type.
         */
        transient Wearable wearable;

        public Wearable wearable(){
            if (wearable == null) {
                wearable = Wearable.retrieve(wearableType);
            }
            return wearable;
        }

    }
}
