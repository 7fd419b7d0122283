/*
 * A V3UserProfile plus an isChecked flag, which serializers skip because it is transient.
 */
package com.belneno.android.model;

public class GroupMember extends V3UserProfile {
    public transient boolean isChecked;
}
