/*
 * Stress log response that adds a level and followup fields; Gson maps the annotated fields to
 * exactly the JSON keys given in their annotations.
 */
package com.belneno.android.model.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogStressResponse extends LogResponse implements Serializable {
    public int level;
    @SerializedName("followupPerformed") public boolean followupPerformed;
    @SerializedName("stressFollowupId") public int stressFollowupId;
}
