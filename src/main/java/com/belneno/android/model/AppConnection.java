/*
 * Plain data record for one linked external provider or account, holding its link details, last
 * sync time and connected state. Equality and hashing use only provider and type, so two records
 * for the same provider and type count as the same entry in hash-based collections. A separate
 * deleting flag, reached only through its accessors, marks an in-progress removal.
 */
package com.belneno.android.model;

import java.io.Serializable;
import java.util.Date;

public class AppConnection implements Serializable {

    public static final String TYPE_SOCIAL = "social";
    public static final String TYPE_APP = "app";

    public static final String PROVIDER_GARMIN = "garmin";

    public Integer id;
    public Integer userId;
    public String provider;
    public String type;
    public String connectUrl;

    public String userDetail;

    public Date syncTime;

    public boolean connected;

    /**
     * Starts false; its only writer is setDeleting.
     */
    private boolean isDeleting = false;

    public boolean isDeleting() {
        return isDeleting;
    }

    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof AppConnection)) return false;

        AppConnection that = (AppConnection) o;

        // Both provider and type must be non-null on this object, or this call throws
        // NullPointerException; id, userId and connected are ignored.
        return provider.equals(that.provider) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects always share a hash code.
        int result = provider.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppConnection{" +
                type + " [" + provider + "]}";
    }
}
