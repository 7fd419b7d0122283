/*
 * Groups the photo challenge types. Parameter and Param carry request values, Entry is one
 * submitted photo with its user, and the photos list holds a set of entries. Entry wraps itself
 * into a Parcelable with Parcels.wrap and is unwrapped with Parcels.unwrap from an Intent or
 * Bundle under the TAG key. mock fills the list with sample entries.
 */
package com.belneno.android.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.rx.params.Pagination;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class Photo {

    /**
     * Adds a challenge id to the page and per-page values held by Pagination.
     */
    public static class Parameter extends Pagination {
        private long challengeId;

        public long getChallengeId() {
            return challengeId;
        }

        public void setChallengeId(long challengeId) {
            this.challengeId = challengeId;
        }

        public Parameter(long challengeId, int page, int perPage) {
            super(page, perPage);
            this.challengeId = challengeId;
        }
    }

    /**
     * A fixed set of challenge, award and result ids plus a place, set once in the constructor and
     * read through getters only.
     */
    public static class Param {
        private long challengeId;
        private long awardId;
        private long resultId;
        private int place;

        public Param(long challengeId, long awardId, long resultId, int place) {
            this.challengeId = challengeId;
            this.awardId = awardId;
            this.resultId = resultId;
            this.place = place;
        }

        public long getChallengeId() {
            return challengeId;
        }

        public long getAwardId() {
            return awardId;
        }

        public long getResultId() {
            return resultId;
        }

        public int getPlace() {
            return place;
        }
    }

    @Parcel
    public static class Entry {
        /**
         * The extras key under which fromParcel looks for the wrapped entry, so whoever stores
         * toParcel() in an Intent or Bundle must use this same key.
         */
        public static final String TAG = "Photo.Entry";

        public long id;
        public long userId;

        @SerializedName("photoUrl") public String photoUrl;
        @SerializedName("createdAt") public Date createdAt;

        @SerializedName("challengeId") public long challengeId;

        public V3UserProfile user;

        public Parcelable toParcel() {
            return Parcels.wrap(this);
        }

        public static Entry fromParcel(Intent intent) {
            return Parcels.unwrap(intent.getParcelableExtra(TAG));
        }

        public static Entry fromParcel(Bundle bundle) {
            return Parcels.unwrap(bundle.getParcelable(TAG));
        }
    }

    public List<Entry> photos;
    
    /**
     * Builds 25 entries where entry i has id i, userId i + 100 and challengeId i + 1000, so entry
     * 3 has userId 103 and challengeId 1003.
     */
    public static Photo mock() {

        Photo result = new Photo();
        result.photos = new ArrayList<>();

        for (int i = 0; i < 25; i++) {
            Entry entry = new Entry();

            entry.id = i;
            entry.userId = i + 100;
            entry.challengeId = i + 1000;
            entry.photoUrl = "http://kingofwallpapers.com/picture/picture-074.jpg";
            entry.createdAt = new Date();
            entry.user = V3UserProfile.mockCurrent();
            // Appending the index gives each entry a different user name, for example " 3" on the
            // fourth entry.
            entry.user.name += " " + i; 

            result.photos.add(entry);
        }
        
       return result;
    }
}
