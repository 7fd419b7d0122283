/*
 * Wraps an unsigned Cloudinary upload in an Observable whose work runs on each subscription, on
 * the subscribing thread. The cloud name comes from the endpoint preference, and the file path and
 * preset come from the CloudUploadParam. The upload's secure URL is emitted once, followed by
 * completion.
 */
package com.belneno.android.module.cloudinary;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.util.prefs.EnumPreference;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class CloudinaryUploader {

    EnumPreference<ApiEndpoint> apiEndpointPref;

    public CloudinaryUploader(EnumPreference<ApiEndpoint> apiEndpointPref) {
        this.apiEndpointPref = apiEndpointPref;
    }

    public Observable<String> getCloudUploadObservable(final CloudUploadParam param) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // This is checked once before starting, and a subscriber that has already
                // unsubscribed gets no events at all, not even completion.
                if (!subscriber.isUnsubscribed()) {
                    Map config = ObjectUtils.asMap(
                            "cloud_name", apiEndpointPref.get(ApiEndpoint.currentEndpoint()).cloudinaryCloudName);

                    Cloudinary cloudinary = new Cloudinary();
                    try {
                        Map uploadResult = cloudinary.uploader()
                                .unsignedUpload(new File(param.getFileUri().getPath()),
                                        param.getPresetType().getPresetName(), config);

                        String secureUrl = (String) uploadResult.get("secure_url");

                        subscriber.onNext(secureUrl);
                        subscriber.onCompleted();
                    } catch (Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }
            }
        });
    }
}
