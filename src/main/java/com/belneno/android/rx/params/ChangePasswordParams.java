/*
 * Holder for one ChangePasswordRequest, set in the constructor and read back through its only
 * getter, so it can travel as a single parameter object.
 */
package com.belneno.android.rx.params;

import com.belneno.android.model.ChangePasswordRequest;

public class ChangePasswordParams {
    private ChangePasswordRequest mChangePasswordRequest;

    public ChangePasswordParams(ChangePasswordRequest changePasswordRequest) {
        mChangePasswordRequest = changePasswordRequest;
    }

    public ChangePasswordRequest getChangePasswordRequest() {
        return mChangePasswordRequest;
    }
}
