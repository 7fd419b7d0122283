/*
 * Pairs a user ID with a SaveMealRequest so both travel as one parameter object. Both values are
 * set by the constructor and only read afterwards.
 */
package com.belneno.android.rx.params;

import com.belneno.android.model.SaveMealRequest;

public class SaveMealParams {
    private long mUserId;
    private SaveMealRequest mSaveMealRequest;

    public SaveMealParams(long userId, SaveMealRequest saveMealRequest) {
        mUserId = userId;
        mSaveMealRequest = saveMealRequest;
    }

    public long getUserId() {
        return mUserId;
    }

    public SaveMealRequest getSaveMealRequest() {
        return mSaveMealRequest;
    }

}
