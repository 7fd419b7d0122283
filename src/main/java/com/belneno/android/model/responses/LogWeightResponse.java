/*
 * Weight log response that adds a whole-number pounds value, read through getPounds.
 */
package com.belneno.android.model.responses;

import java.io.Serializable;

public class LogWeightResponse extends LogResponse implements Serializable {
    int pounds;

    public int getPounds() {
        return pounds;
    }
}
