/*
 * Holds one version string per mobile platform, with fixed sample values from mock.
 */
package com.belneno.android.model;

public class AppVersion {

    public String ios;
    public String android;

    public static AppVersion mock() {
        AppVersion appVersion = new AppVersion();

        appVersion.ios = "1.1.1";
        appVersion.android = "1.1.1";

        return appVersion;
    }
}
