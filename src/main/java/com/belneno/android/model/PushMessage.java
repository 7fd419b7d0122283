/*
 * Models an incoming push notification as a title, body, category and integer data id. One
 * constructor reads these from a string map and pulls the id out of a JSON custom data value,
 * using a key that depends on the category. The builder instead assembles a message directly from
 * given values. The Category annotation only groups the category strings that the parser
 * recognises.
 */
package com.belneno.android.model;

import android.text.TextUtils;

import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.util.Logger;
import com.belneno.android.util.TextUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.json.JSONObject;

public class PushMessage {

    /**
     * Because it has source retention it does not exist at runtime; its members are plain string
     * constants used in the switch below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
        String INVITE_CATEGORY = "inviteCategory";
        String CHECK_IN_CATEGORY = "checkInCategory";
        String REMEMBER_TO_LOG_PROGRESS = "remember_to_log_progress";

        String STEPS_CHALLENGE_INVITE = "stepsChallengeInvite";
        String STEPS_CHALLENGE_COMPLETE = "stepsChallengeComplete";

        String PHOTO_CHALLENGE_INVITE = "photoChallengeInvite";
        String PHOTO_CHALLENGE_COMPLETE = "photoChallengeComplete";
    }
    
    
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_CATEGORY = "category";
    
    private static final String CUSTOM_DATA = "custom_data";
    public static final String CHALLENGE_ID = "challengeId";
    
    private static final Logger logger = Logger.getLogger(MainActivity.class);

    /**
     * -1 marks that no id was found; the builder path passes its own value instead.
     */
    private int dataId = -1;
    private String category;
    private String title;
    private String body;

    public static PushMessageBuilder builder() {
        return new PushMessageBuilder();
    }

    public PushMessage(int dataId, String title, String body, String category) {
        this.dataId = dataId;
        this.title = title;
        this.body = body;
        this.category = category;
    }
    
    /**
     * Fields absent from the map stay null and dataId stays -1. A null or empty map leaves
     * everything at those defaults and also skips the body fallback.
     */
    public PushMessage(Map<String, String> data) {
        if (data != null && data.size() > 0) {
            logger.d("Message data: " + data);

            if (data.containsKey(KEY_TITLE)) {
                this.title = data.get(KEY_TITLE);
            }

            if (data.containsKey(KEY_BODY)) {
                this.body = data.get(KEY_BODY);
            }

            if (data.containsKey(KEY_CATEGORY)) {
                this.category = data.get(KEY_CATEGORY);
            }

            if (data.containsKey(CUSTOM_DATA)) {
                try {
                    String value = data.get(CUSTOM_DATA);
                    JSONObject customData = new JSONObject(value);

                    // Invite and check-in messages carry their id under eventId, and the four
                    // challenge categories under challengeId; any other category leaves dataId at
                    // -1.
                    switch (category) {
                        case Category.CHECK_IN_CATEGORY:
                        case Category.INVITE_CATEGORY: {
                            dataId = customData.getInt("eventId");
                            break;
                        }

                        case Category.STEPS_CHALLENGE_INVITE:
                        case Category.STEPS_CHALLENGE_COMPLETE:
                        case Category.PHOTO_CHALLENGE_INVITE:
                        case Category.PHOTO_CHALLENGE_COMPLETE:
                            dataId = customData.getInt(CHALLENGE_ID);
                            break;

                    }
                } catch (Throwable t) {
                    // Any failure here is only logged and dataId keeps its earlier value. Such
                    // failures include malformed JSON, a missing or non-integer key, or a null
                    // category reaching the switch.
                    logger.e(t);
                }
            }

            // TextUtils.isEmpty treats null and "" alike. A message with only a title shows that
            // title as the body under the app name, so {"title":"Hi"} yields the app name as title
            // and "Hi" as body.
            if (TextUtils.isEmpty(body)) {
                this.body = title;
                this.title = TextUtil.string(R.string.app_name);
            }
        }
    }

    public String getCategory() {
        return category;
    }

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public static class PushMessageBuilder {
        /**
         * Unlike the map constructor's -1, this starts at 0 when dataId is never called.
         */
        private int dataId;
        private String title;
        private String body;
        private String category;

        /**
         * Package-private, so code outside the package gets a builder through
         * PushMessage.builder().
         */
        PushMessageBuilder() {

        }

        public PushMessageBuilder body(String body) {
            this.body = body;
            return this;
        }

        public PushMessage build() {
            return new PushMessage(dataId, title, body, category);
        }

        public PushMessageBuilder category(String category) {
            this.category = category;
            return this;
        }

        public PushMessageBuilder dataId(int id) {
            this.dataId = id;
            return this;
        }

        public PushMessageBuilder title(String title) {
            this.title = title;
            return this;
        }

        public String toString() {
            return "PushMessage.PushMessageBuilder(dataId=" + this.dataId + ", title=" + this.title + ", body=" + this.body + ", category=" + this.category + ")";
        }
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "dataId=" + dataId +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
