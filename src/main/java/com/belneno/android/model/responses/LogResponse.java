/*
 * Shared base for every log response type, supplying a nullable id.
 */
package com.belneno.android.model.responses;

import java.io.Serializable;

public abstract class LogResponse implements Serializable {
    public Long id;

    public Long getId() {
        return id;
    }
}
