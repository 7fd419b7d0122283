/*
 * Request body for saving a meal: a healthy flag and a photo URL, written under the JSON keys
 * given by Gson annotations.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveMealRequest implements Serializable {
    /**
     * Boxed Boolean, so it can stay null when unset, and Gson leaves null fields out by default.
     */
    @SerializedName("healthy")
    public Boolean healthy;
    @SerializedName("photoUrl")
    public String photoUrl;

    public SaveMealRequest() {
    }

    @Override
    public String toString() {
        return "SaveMealRequest{" +
                "healthy=" + healthy +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }
}
