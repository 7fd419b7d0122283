/*
 * Supplies the signed-in user's V3UserProfile through the inherited cached refreshable. The
 * overrides give it three hooks: a network source from the service, a cache read of the in-memory
 * profile held by the user manager, and a cache write back into that manager. Most accessors take
 * only the first profile from getObservable and map one field out of it. The others chain a
 * further service call keyed by the user id or the bank account id. The Void parameter carries no
 * key, and updateCache ignores it.
 */
package com.belneno.android.rx.refreshables;

import android.support.annotation.NonNull;

import com.belneno.android.model.Bank;
import com.belneno.android.model.DeviceTokenResponse;
import com.belneno.android.model.Steps;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.util.DataUtil;
import com.belneno.android.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

@Singleton
public class CurrentUserCachedRefreshable extends BelnenoCachedRefreshable<Void, V3UserProfile> {

    @Inject
    public CurrentUserCachedRefreshable() {
    }

    @Override
    public Observable<V3UserProfile> getSourceObservable(Void parameters) {
        return mBelnenoService.getV3CurrentUser();
    }

    @Override
    protected Observable<V3UserProfile> getCachedObservable(Void parameters) {
        return mUserManager.getInMemoryUserProfileObservable();
    }

    @Override
    protected void updateCache(Void parameters, V3UserProfile data) {
        // Refresh results are stored through updateUserProfile, the same path that outside callers
        // use, so both kinds of write reach the user manager the same way.
        updateUserProfile(data);
    }

    public void updateUserProfile(V3UserProfile data) {
        mUserManager.updateUserProfile(data);
    }

    public void clearUserProfile() {
        // Clears the profile by storing null through the same update path.
        updateUserProfile(null);
    }

    public Observable<Long> getUserId(){
        // take(1) ends the stream after the first profile arrives, so callers get a single value
        // followed by completion instead of every later refresh.
        return getObservable().take(1).map(new Func1<V3UserProfile, Long>(){

            @Override
            public Long call(V3UserProfile userProfile) {
                return userProfile.id;
            }
        });
    }

    public Observable<V3UserProfile.V3Company> getCompany(){
        return getObservable().take(1).map(new Func1<V3UserProfile, V3UserProfile.V3Company>() {
            @Override
            public V3UserProfile.V3Company call(V3UserProfile userProfile) {
                return userProfile.company;
            }
        });
    }

    public Observable<Long> getCompanyId(){
        return getObservable().take(1).map(new Func1<V3UserProfile, Long>() {
            @Override
            public Long call(V3UserProfile userProfile) {
                // Reads through company, so the profile needs a company set for this mapping to
                // succeed.
                return userProfile.company.id;
            }
        });
    }

    public Observable<String> getUserEmail(){
        return getObservable().take(1).map(new Func1<V3UserProfile, String>() {
            @Override
            public String call(V3UserProfile userProfile) {
                return userProfile.email;
            }
        });
    }

    public Observable<Boolean> isAdmin(){
        return getObservable().take(1).map(new Func1<V3UserProfile, Boolean>() {
            @Override
            public Boolean call(V3UserProfile userProfile) {
                return userProfile.isAdmin();
            }
        });
    }

    public Observable<Boolean> allowIncentives(){
        return getObservable().take(1).map(new Func1<V3UserProfile, Boolean>() {
            @Override
            public Boolean call(V3UserProfile userProfile) {
                return userProfile.allowIncentives();
            }
        });
    }

    public Observable<Boolean> isGodMode(){
        // zip pairs the single value from isAdmin with the single value from allowIncentives. Each
        // of these subscribes to getObservable with its own take(1). The result is true only when
        // both values are non-null and true; for example, admin true with incentives false gives
        // false.
        return Observable.zip(isAdmin(), allowIncentives(), new Func2<Boolean, Boolean, Boolean>(){
            @Override
            public Boolean call(Boolean isAdmin, Boolean allowIncentives) {
                return isAdmin != null && isAdmin && allowIncentives != null && allowIncentives;
            }
        });
    }

    public Observable<V3UserProfile> patchUserProfile(@NonNull V3UserProfile profile) {
        // Only these five editable fields go into the body. A HashMap keeps keys whose values are
        // null, so all five keys are in the map whatever the profile holds.
        Map<String, Object> data = new HashMap<>();
        data.put("firstName", profile.firstName);
        data.put("lastName", profile.lastName);
        data.put("birthDate", profile.birthDate);
        data.put("height", profile.height);
        data.put("avatarUrl", profile.avatarUrl);

        // profile.id picks which user to patch, and the id is not placed in the body map.
        return mBelnenoService.patchUser(profile.id, data);
    }

    public Observable<DeviceTokenResponse> sendDeviceToken(final String token){
        // The token is sent only after the first profile supplies a user id, together with this
        // device's Android ID.
        return getUserId().flatMap(new Func1<Long, Observable<DeviceTokenResponse>>() {
            @Override
            public Observable<DeviceTokenResponse> call(Long userId) {
                String androidId = DataUtil.getAndroidID();
                return mBelnenoService.sendDeviceToken(userId, androidId, token);
            }
        });
    }

    public Observable<Bank> getBank(){
        // flatMap makes the bank request with the profile's bankAccountId once the first profile
        // arrives.
        return getObservable().take(1).flatMap(new Func1<V3UserProfile, Observable<Bank>>() {
            @Override
            public Observable<Bank> call(V3UserProfile userProfile) {
                return mBelnenoService.getBank(userProfile.bankAccountId);
            }
        });
    }

    public Observable<Steps> getSteps(){
        return getObservable().take(1).flatMap(new Func1<V3UserProfile, Observable<Steps>>() {
            @Override
            public Observable<Steps> call(V3UserProfile userProfile) {
                // Today's date, formatted as yyyy-MM-dd, is passed as both the start and the end,
                // so the request covers a single day's steps.
                String today = DateUtil.currentDateString("yyyy-MM-dd");
                return mBelnenoService.getSteps(userProfile.id, today, today);
            }
        });
    }
}
