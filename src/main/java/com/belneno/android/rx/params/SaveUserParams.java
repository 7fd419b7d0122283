/*
 * Pairs a user ID with a SaveUserRequest so both travel as one parameter object. Both values are
 * set by the constructor and only read afterwards.
 */
package com.belneno.android.rx.params;

import com.belneno.android.model.SaveUserRequest;

public class SaveUserParams {
    private long mUserId;
    private SaveUserRequest mSaveUserRequest;

    public SaveUserParams(long userId, SaveUserRequest saveUserRequest) {
        mUserId = userId;
        mSaveUserRequest = saveUserRequest;
    }

    public long getUserId() {
        return mUserId;
    }

    public SaveUserRequest getSaveUserRequest() {
        return mSaveUserRequest;
    }
}
