/*
 * Response carrying only a numeric id, which defaults to 0 when absent.
 */
package com.belneno.android.model;

public class DeviceTokenResponse {

    public long id;

    public DeviceTokenResponse() {}
}
