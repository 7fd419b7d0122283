/*
 * Request body for a password change, carrying the current password, the new one and its
 * confirmation under snake_case JSON keys.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordRequest implements Serializable {
    @SerializedName("old_password")
    public String originalPassword;

    @SerializedName("new_password")
    public String newPassword;

    @SerializedName("password_confirmation")
    public String confirmPassword;

}
