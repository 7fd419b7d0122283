/*
 * App-wide constant values grouped in one holder: server and page addresses, the
 * shared-preferences file name, HTTP header names and values, RxJava schedulers, result and
 * request codes, HTTP status codes, broadcast action strings and a permission list. Two nested
 * classes keep result codes and status codes apart from the rest. Most members are compile-time
 * literals, but the schedulers and places are computed when the class is first initialised.
 */
package com.belneno.android.util;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import com.belneno.android.R;

import retrofit.RestAdapter;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Constants {

    /**
     * Base address for API calls; REDEEM_URL and FORGOT_PASSWORD_URL repeat the same host as
     * literals rather than building on this field, so a host change must touch all three.
     */
    public static final String SERVER_URL = "https://api.fitapp.example";

	public static final String SHARED_PREFS_NAME = "sp_belneno";
	
	public static final String HTTP_HEADER_ACCEPT_JSON = "application/json";
	public static final String HTTP_HEADER_ACCEPT_FORM_URLENCODED = "application/x-www-form-urlencoded";
	
	public static final String HTTP_CONTENT_TYPE = "Content-Type";
	
	public static final String HTTP_HEADER_ACCEPT = "Accept";
	
	public static final String HTTP_HEADER_ACCEPT_ENCODING="Accept-Encoding";
	public static final String HTTP_HEADER_ACCEPT_ENCODING_GZIP="compress, gzip";
	
	public static final String HTTP_HEADER_ACCEPT_CHARSET="Accept-Charset";
	public static final String HTTP_HEADER_ACCEPT_CHARSET_UTF8="utf-8";
	
	public static final String HTTP_HEADER_AUTHORIZATION="Authorization";
	/**
	 * The value carries no trailing space, so a token must be joined to it with a separator to
	 * form a complete Authorization value.
	 */
	public static final String HTTP_HEADER_BEARER="Bearer";
	
	/**
	 * Includes the leading '?', so it only fits a URL that has no query string yet; REDEEM_URL
	 * ends with it and needs the token appended directly.
	 */
	public static final String AUTH_TOKEN_QUERY_PARAM = "?auth_token=";
	

	public final static String ONBOARDING_VIDEO_ROOT_URL = "https://s3.amazonaws.com/sample-android-assets/onboarding-videos/";
	
	/**
	 * io() is RxJava's cached thread pool for blocking work such as content-resolver queries,
	 * while mainThread() delivers onto the Android UI looper; the two form a subscribeOn/observeOn
	 * pair.
	 */
	public static final Scheduler BACKGROUND_SCHEDULER = Schedulers.io();
	public static final Scheduler MAIN_UI_SCHEDULER = AndroidSchedulers.mainThread();
	
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String API_KEY = "YOUR_API_KEY";
	
	public static final String SYNC_SLEEP_DATA = "sync_sleep_data";
	
	public final static String REDEEM_URL = "https://api.fitapp.example/mobile/store" + AUTH_TOKEN_QUERY_PARAM;

	public final static String FORGOT_PASSWORD_URL = "https://api.fitapp.example/forgot-password";

	public final static RestAdapter.LogLevel REST_ADAPTER_LOG_LEVEL = RestAdapter.LogLevel.NONE;

    /**
     * -1 sentinels marking "no value" in int and float fields, so real values must never be
     * negative.
     */
    public static final int NONE = -1;
    public static final float NONE_FLOAT = -1;
    public final static long DEFAULT_SLEEP_HOURS = 7;
	/**
	 * Filled once during class initialisation by reading the winner_places string-array resource
	 * through TextUtil; the first access to a non-constant field such as this one or the
	 * schedulers runs that lookup.
	 */
	public final static String[] places = TextUtil.stringArray(R.array.winner_places);

    /**
     * Integer codes plus POSITION, an extra key, passed between screens that exchange results; the
     * values 1 to 15, 121, 122 and 200 are all distinct.
     */
    public static final class ActivityResultRequest {

        public final static String POSITION = "POSITION_IN_LIST";
        public final static int REQUEST_GET_NEW_ITEM = 121;
        public final static int NEW_MESSAGE_WAS_ADDED = 122;
        public final static int RELOAD_GROUPS_LIST = 1;
        public final static int RELOAD_GOALS_LIST = 2;
        public final static int GET_MOOD = 3;
        public final static int RELOAD_CURRENT_GOAL = 4;
        public final static int RELOAD_EVENTS_LIST = 5;
        public final static int UPDATE_EVENT = 6;
        public final static int SCHEDULE_EVENT = 7;
        public final static int RELOAD_MEMBERS_LIST = 8;
        public final static int RELOAD_CHALLENGES_LIST = 9;
        public final static int RELOAD_CHALLENGES_ITEM = 10;
        public final static int RELOAD_USERS_PROFILE = 11;
        public final static int RELOAD_WEARABLES = 12;
        public final static int UPLOAD_PHOTO = 13;
        public final static int WINNERS_SELECTED = 14;
        public final static int REQUEST_CAMERA_PERMISSIONS = 15;
        public final static int PICK_IMAGE =200;
    }

    public static final class HttpStatusCodes{
		public static final String HTTP_REASON_OK = "OK";

		public static final int HTTP_STATUS_OK = 200;
		public static final int HTTP_STATUS_NO_CONTENT = 204;
		public static final int HTTP_STATUS_UNPROCESSABLE_ENTITY = 422;
		public static final int HTTP_STATUS_UNAUTHORIZED = 401;
		public static final int HTTP_STATUS_NOT_FOUND = 404;
	}

	public static final String REMIND_ME_TO_LOG_PROGRESS_ACTION = "com.belneno.android.REMIND_ME_TO_LOG_PROGRESS_ACTION";

    public static final String SYNC_SLEEP_ACTION = "com.belneno.android.SYNC_SLEEP_ACTION";
    public static final String SYNC_STEPS_ACTION = "com.belneno.android.SYNC_STEPS_ACTION";

    /**
     * Distinct from every ActivityResultRequest value, so the two sets cannot collide.
     */
    public static final int REQUEST_CODE_FOR_BROADCAST_REMIND_TO_LOG_PROGRESS = 142;

    public static final String FLASH_MODE = "flash_mode";

    /**
     * Both permissions are requested as one group; REQUEST_CAMERA_PERMISSIONS is the matching
     * result code.
     */
    public static final String[] PHOTO_CAPTURE_PERMISSIONS = {
            WRITE_EXTERNAL_STORAGE,
            CAMERA
    };
}
