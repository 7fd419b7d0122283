/*
 * Water log response that adds an int level to the inherited id.
 */
package com.belneno.android.model.responses;

import java.io.Serializable;

public class LogWaterResponse extends LogResponse implements Serializable {
    int level;
}
