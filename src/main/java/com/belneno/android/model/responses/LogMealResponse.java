/*
 * Meal log response that adds a healthy flag and a photo URL to the inherited id.
 */
package com.belneno.android.model.responses;

import java.io.Serializable;

public class LogMealResponse extends LogResponse implements Serializable {
    boolean healthy;
    String photoUrl;
}
