/*
 * Lists the backend environments, each with a display name, base URL and Cloudinary cloud name,
 * and maps strings and the build type to one of them.
 */
package com.belneno.android.network;

import com.belneno.android.BuildConfig;

/**
 * Environment.
 */
public enum ApiEndpoint {
    /**
     * The URL is read from a system property once, when the enum initializes, and falls back to
     * the default given here.
     */
    PRODUCTION("Production", System.getProperty("belneno.api.url", "https://api.health-app.example"), "CLOUD_NAME_PRODUCTION"),
    STAGE("Stage", "https://stage-api.health-app.example", "CLOUD_NAME_STAGE"),
    QA("QA", "https://qa-api.health-app.example", "CLOUD_NAME_QA"),
    MOCK_MODE("Mock Mode", "mock://", "mock://");

    public final String friendlyName;
    public final String url;
    public final String cloudinaryCloudName;

    ApiEndpoint(String friendlyName, String url, String cloudinaryCloudName) {
        this.friendlyName = friendlyName;
        this.url = url;
        this.cloudinaryCloudName = cloudinaryCloudName;
    }

    @Override
    public String toString() {
        return friendlyName;
    }

    public static ApiEndpoint from(String s) {
        ApiEndpoint[] apis = ApiEndpoint.values();
        for (ApiEndpoint api : apis) {
            // This compares the constant name, case-sensitively, not friendlyName. from("STAGE")
            // gives STAGE, but from("Stage") falls through to MOCK_MODE, as does null.
            if (api.name().equals(s)) return api;
        }
        return MOCK_MODE;
    }

    public boolean isMockMode() {
        return this == MOCK_MODE;
    }

    public static boolean isMockMode(String s) {
        return ApiEndpoint.from(s) == MOCK_MODE;
    }

    /**
     * The build type is release, so this always returns PRODUCTION.
     */
    public static ApiEndpoint currentEndpoint() {
        ApiEndpoint endPoint;
        // Build type is fixed at compile time
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            endPoint = PRODUCTION;
        } else {
            endPoint = STAGE;
        }
        return endPoint;
    }
}
