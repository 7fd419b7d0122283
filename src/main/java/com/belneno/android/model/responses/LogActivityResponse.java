/*
 * Activity log response that adds an intensity value to the inherited id.
 */
package com.belneno.android.model.responses;

import java.io.Serializable;

public class LogActivityResponse extends LogResponse implements Serializable {
    int intensity;
}
