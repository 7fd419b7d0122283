package com.belneno.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.belneno.android.R;
import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Event;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoogleFitSync;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.Groups;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.network.fcm.FCMService;
import com.belneno.android.ui.activity.CameraActivity;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.ChallengeEditActivity;
import com.belneno.android.ui.activity.CreateMessageActivity;
import com.belneno.android.ui.activity.EditGroupActivity;
import com.belneno.android.ui.activity.EventActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.GoalActivity;
import com.belneno.android.ui.activity.GoalFinishActivity;
import com.belneno.android.ui.activity.GroupActivity;
import com.belneno.android.ui.activity.InviteGroupsActivity;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.MembersActivity;
import com.belneno.android.ui.activity.ProfileActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.activity.StartUpActivity;
import com.belneno.android.ui.activity.WebActivity;
import com.belneno.android.ui.activity.WinnersActivity;
import com.belneno.android.ui.activity.base.ResetPasswordActivity;

import org.parceler.Parcels;

/**
 * Starts the app's screens and swaps fragments in R.id.content_frame. Models travel in the intent
 * wrapped by Parceler under their TAG ("Challenge", "Event", "Group"), and the screen to show
 * travels as a string under "ACTION".
 */
public final class ActivityUtil {

    /**
     * Intent extra read by WebActivity: the page to load.
     */
    public static final String EXTRA_URL = "url";

    private static final String EXTRA_ACTION = "ACTION";

    private ActivityUtil() {
    }

    /**
     * A null activity counts as finishing. isDestroyed is only checked on API 17 and up.
     */
    public static boolean isFinishing(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * Also true while the fragment is being removed.
     */
    public static boolean isFinishing(Activity activity, Fragment fragment) {
        return isFinishing(activity) || fragment == null || fragment.isRemoving();
    }

    public static boolean isNotFinishing(Activity activity) {
        return !isFinishing(activity);
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_frame, fragment, tag)
                .commit();
    }

    /**
     * Slides the new screen in and puts the change on the back stack, so Back returns to the
     * previous one.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag) {
        replaceFragment(activity, fragment, tag, true, true);
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag,
                                       boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (animate) {
            // The order is enter, exit, pop enter, pop exit.
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
        }
        transaction.replace(R.id.content_frame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Drops the user, the cached data, the app preferences and the Google Fit sync state, and asks
     * for a new push token (sent for the next user on login), then starts the login screen as the
     * only task. The context may be the application context, and the call may come from a
     * background thread.
     */
    public static void logout(Context context, UserManager userManager, CacheManager cacheManager,
                              SharedPreferences sharedPreferences) {
        userManager.reset();
        cacheManager.reset();
        sharedPreferences.edit().clear().apply();
        GoogleFitSync.reset();
        FCMService.reset();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void openResetPassword(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
    }

    /**
     * Request code 4: settings passes an OK result of a new goal choice up, and the home goal
     * screen reloads the goal.
     */
    public static void openSettings(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL);
    }

    /**
     * Request code 11: on return the drawer refreshes its profile header.
     */
    public static void openProfileFragment(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ProfileActivity.class), Constants.ActivityResultRequest.RELOAD_USERS_PROFILE);
    }

    public static void openWebActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    /**
     * The store page takes the access token as its last query parameter.
     */
    public static void openRedeemPage(Activity activity, String accessToken) {
        openWebActivity(activity, Constants.REDEEM_URL + accessToken);
    }

    /**
     * Request code 4, as for the interests screen.
     */
    public static void openChooseGoal(Activity activity) {
        Intent intent = new Intent(activity, StartUpActivity.class);
        intent.putExtra(StartUpActivity.ARG_OPEN_CHOOSE_GOAL, true);
        activity.startActivityForResult(intent, Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL);
    }

    /**
     * Request code 4 is the interests screen opened for a new goal.
     */
    public static void openInterests(Activity activity) {
        activity.startActivityForResult(new Intent(activity, StartUpActivity.class), Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL);
    }

    /**
     * Request code 4: the finish screen reports OK once a new goal was chosen from it.
     */
    public static void openGoalFinishActivity(Activity activity, GoalType goalType) {
        Intent intent = new Intent(activity, GoalFinishActivity.class);
        intent.putExtra(GoalFinishActivity.EXTRA_GOAL_TYPE, goalType);
        activity.startActivityForResult(intent, Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL);
    }

    public static void openLogGoalActivityForResult(Activity activity, String action, int requestCode) {
        Intent intent = new Intent(activity, GoalActivity.class);
        intent.putExtra(GoalActivity.EXTRA_ACTION, action);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openMealItemActivity(Activity activity, String action,
                                            Goal.MealsByDateResponse.Day.Meal meal) {
        Intent intent = new Intent(activity, GoalActivity.class);
        intent.putExtra(GoalActivity.EXTRA_ACTION, action);
        intent.putExtra("MEAL", Parcels.wrap(meal));
        activity.startActivity(intent);
    }

    public static void openGroupActivityForResult(Activity activity, String action, int requestCode) {
        openGroupActivityForResult(activity, action, null, requestCode);
    }

    public static void openGroupActivityForResult(Activity activity, String action,
                                                  Groups.Group group, int requestCode) {
        Intent intent = new Intent(activity, GroupActivity.class);
        intent.putExtra(GroupActivity.KEY_ACTION, action);
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openEditGroupActivityForResult(Activity activity, Groups.Group group,
                                                      int requestCode) {
        Intent intent = new Intent(activity, EditGroupActivity.class);
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openMembersActivityForResult(Activity activity, Groups.Group group,
                                                    int requestCode, String action) {
        Intent intent = new Intent(activity, MembersActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The event (for an update) and the group (for scheduling in a group) may each be null.
     */
    public static void openCreateEventActivityForResult(Activity activity, String action,
                                                        Event event, Groups.Group group,
                                                        int requestCode) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra(EventActivity.KEY_ACTION, action);
        intent.putExtra(Event.TAG, Parcels.wrap(event));
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openInviteActivityForResult(Activity activity, String action, Event event,
                                                   int requestCode) {
        openInviteActivityForResult(activity, action, event, null, requestCode);
    }

    public static void openInviteActivityForResult(Activity activity, String action, Event event,
                                                   Groups.Group group, int requestCode) {
        Intent intent = new Intent(activity, InviteGroupsActivity.class);
        intent.putExtra(InviteGroupsActivity.KEY_ACTION, action);
        intent.putExtra(Event.TAG, Parcels.wrap(event));
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openEventDetails(Activity activity, Event event) {
        openEventDetails(activity, null, event);
    }

    /**
     * With a list position the screen is started for request code 121 and returns the changed
     * event with the same position. Without one it is only started.
     */
    public static void openEventDetails(Activity activity, Integer position, Event event) {
        Intent intent = new Intent(activity, EventDetailsActivity.class);
        intent.putExtra(Event.TAG, Parcels.wrap(event));
        startEventDetails(activity, position, intent);
    }

    /**
     * The screen loads the event by its id.
     */
    public static void openEventDetails(Activity activity, Integer position, int eventId) {
        Intent intent = new Intent(activity, EventDetailsActivity.class);
        intent.putExtra(Event.KEY_EVENT_ID, eventId);
        startEventDetails(activity, position, intent);
    }

    private static void startEventDetails(Activity activity, Integer position, Intent intent) {
        if (position != null) {
            intent.putExtra(EventDetailsActivity.KEY_POSITION_IN_LIST, position.intValue());
            activity.startActivityForResult(intent, Constants.ActivityResultRequest.REQUEST_GET_NEW_ITEM);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Challenges, groups and events all own a message thread. Request code 122 returns the new
     * message.
     */
    public static void openCreateMessageActivityForResult(Activity activity,
                                                          ActionsWithMessages actionsWithMessages,
                                                          boolean addPhoto) {
        Intent intent = new Intent(activity, CreateMessageActivity.class);
        intent.putExtra(CreateMessageActivity.EXTRA_ACTIONS_WITH_MESSAGES, Parcels.wrap(actionsWithMessages));
        intent.putExtra(CreateMessageActivity.EXTRA_ADD_PHOTO, addPhoto);
        activity.startActivityForResult(intent, Constants.ActivityResultRequest.NEW_MESSAGE_WAS_ADDED);
    }

    public static void openCreateChallengeActivityForResult(Activity activity, String action,
                                                            int requestCode) {
        openCreateChallengeActivityForResult(activity, action, null, null, requestCode);
    }

    public static void openCreateChallengeActivityForResult(Activity activity, String action,
                                                            Groups.Group group, int requestCode) {
        openCreateChallengeActivityForResult(activity, action, null, group, requestCode);
    }

    public static void openCreateChallengeActivityForResult(Activity activity, String action,
                                                            Challenge challenge, int requestCode) {
        openCreateChallengeActivityForResult(activity, action, challenge, null, requestCode);
    }

    public static void openCreateChallengeActivityForResult(Activity activity, String action,
                                                            Challenge challenge, Groups.Group group,
                                                            int requestCode) {
        Intent intent = new Intent(activity, ChallengeEditActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(Challenge.TAG, Parcels.wrap(challenge));
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The challenge screen returns its launch intent as the result, so the position comes back
     * under Constants.ActivityResultRequest.POSITION.
     */
    public static void openStepsChallengeForResult(Activity activity, Challenge challenge,
                                                   Groups.Group group, int positionInList,
                                                   int requestCode) {
        Intent intent = new Intent(activity, ChallengeActivity.class);
        intent.putExtra(Challenge.TAG, Parcels.wrap(challenge));
        intent.putExtra(Groups.Group.TAG, Parcels.wrap(group));
        intent.putExtra(Constants.ActivityResultRequest.POSITION, positionInList);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWinnersSelection(Activity activity, Challenge challenge) {
        Intent intent = new Intent(activity, WinnersActivity.class);
        intent.putExtra(Challenge.TAG, Parcels.wrap(challenge));
        activity.startActivityForResult(intent, Constants.ActivityResultRequest.WINNERS_SELECTED);
    }

    /**
     * The camera screen returns the posted "Photo.Entry" for request code 13.
     */
    public static void openPhotoCapture(Activity activity, Challenge challenge) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(Challenge.TAG, Parcels.wrap(challenge));
        activity.startActivityForResult(intent, Constants.ActivityResultRequest.UPLOAD_PHOTO);
    }
}
