/*
 * Singleton refreshable that saves a meal: it flattens the request's healthy flag and photo URL
 * into a string map and sends it through the injected service under the params' user ID.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.responses.LogMealResponse;
import com.belneno.android.rx.params.SaveMealParams;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class SaveMealRefreshable extends BelnenoRefreshable<SaveMealParams, LogMealResponse> {

	@Inject
	public SaveMealRefreshable() {
	}

	@Override
	protected Observable<LogMealResponse> getSourceObservable(SaveMealParams params) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("healthy", String.valueOf(params.getSaveMealRequest().healthy));
		fields.put("photoUrl", params.getSaveMealRequest().photoUrl);
		// mBelnenoService is set by BelnenoRefreshable's injection adapter, so this works only on
		// an injected instance.
		return mBelnenoService.saveMeal(params.getUserId(), fields);
	}
}
