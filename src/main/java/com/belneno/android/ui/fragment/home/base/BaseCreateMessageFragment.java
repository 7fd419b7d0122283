/*
 * Lets the current user write and post a message attached to an object. The object's id and an
 * add-photo flag are read from the host activity's intent. The screen subscribes to the cached
 * current-user profile to show the author's name and avatar. The post button is enabled only while
 * the text is non-empty. Posting needs the loaded profile: sendMessage builds a
 * PostMessageParameter and posts it through the refreshable the subclass supplies. On success it
 * returns the created message to the activity as RESULT_OK and finishes it.
 */
package com.belneno.android.ui.fragment.home.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.model.messages.PostMessageParameter;
import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceEditText;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;

import io.intercom.android.sdk.utilities.SimpleTextWatcher;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observer;
import rx.Subscription;

public abstract class BaseCreateMessageFragment extends SmoothProgressBarFragment {

    private static final int VIEW_LAYOUT = R.layout.fragment_create_message;

    public static final String TAG = BaseCreateMessageFragment.class.getSimpleName();
    /**
     * Read from the intent in onCreate and unwrapped with Parceler. It supplies the id of the
     * object the new message belongs to.
     */
    private ActionsWithMessages mActionsWithMessages;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    Picasso mPicasso;


    @InjectView(R.id.post_message_button)
    EventButton mPostMessageButton;
    @InjectView(R.id.add_photo_button)
    ImageView mAddPhotoButton;
    @InjectView(R.id.user_image_view)
    ImageView mUserImageView;
    @InjectView(R.id.message_edit_text)
    TypefaceEditText mMessageEditText;
    @InjectView(R.id.user_name_text_view)
    TypefaceTextView mUserNameTextView;
    private boolean mAddPhoto = false;
    /**
     * Stays null until the current-user observer emits. While it is null, parameter() returns null
     * and posting does nothing.
     */
    @Nullable
    private V3UserProfile mV3UserProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data comes from the host activity's intent, not fragment arguments. With no intent, both
        // fields keep their defaults (null and false).
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mActionsWithMessages = getActionWithMessages(intent);
            mAddPhoto = intent.getBooleanExtra("extra_add_photo", false);
        }
    }

    private ActionsWithMessages getActionWithMessages(@NonNull Intent intent) {
        // The extra is a Parceler-wrapped object, so it must be unwrapped rather than cast.
        Parcelable parcelable = intent.getParcelableExtra("extra_actions_with_messages");
        return Parcels.unwrap(parcelable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(VIEW_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the starting state from the current text, because the watcher below fires only on
        // later changes, such as after restored text.
        mPostMessageButton.setEnabled(!TextUtils.isEmpty(mMessageEditText.getText()));
        mMessageEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPostMessageButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The profile stream is the only subscription started at setup. Post subscriptions are
        // added later, one per click.
        return Collections.singletonList(getCurrentUserInfoSubscription());
    }

    @OnClick(R.id.add_photo_button)
    public void onAddPhotoButtonClick() {
    }

    @OnClick(R.id.post_message_button)
    public void onPostMessageOnClick() {
        // Checks the text again so a click cannot send an empty body even if the button state
        // lags.
        if (!TextUtils.isEmpty(mMessageEditText.getText())) {
            sendMessage(mMessageEditText.getText().toString());
        }
    }

    private void setUserData(V3UserProfile v3UserProfile) {
        setUserName(v3UserProfile);
        setUserAvatar(v3UserProfile);
    }

    private void setUserName(V3UserProfile user) {
        // A null profile or empty name hides the name view with GONE, so it takes no layout space.
        if (user != null && !TextUtils.isEmpty(user.name)) {
            mUserNameTextView.setText(user.name);
            mUserNameTextView.setVisibility(View.VISIBLE);
        } else {
            mUserNameTextView.setVisibility(View.GONE);
        }
    }

    private void setUserAvatar(V3UserProfile userProfile) {
        int bgColor = ColorUtils.getColor(R.color.profile_image_text_bg);

        // ImageUtil receives the profile name, a fixed background colour and the avatar URL, and
        // fills mUserImageView through Picasso.
        ImageUtil.putProfileSignImageIntoImageView(mPicasso, userProfile.name, bgColor,
                userProfile.avatarUrl, mUserImageView);
    }

    private void sendMessage(String body) {
        PostMessageParameter parameter = parameter(body);
        if (parameter != null) {
            // The progress indicator stays on until mOnPostMessage gets onCompleted or onError.
            mPostMessageButton.showProgress(true);
            createAndAddSubscription(getMessageRefreshable().postMessage(parameter), mOnPostMessage);
        }
    }

    /**
     * Subclasses choose which message stream the post goes to.
     */
    @NonNull
    protected abstract BaseMessagesRefreshable getMessageRefreshable();

    private PostMessageParameter parameter(String body) {
        // Example: a click before the profile has arrived gives null here, so sendMessage shows no
        // progress and posts nothing.
        return mV3UserProfile == null ? null
                : PostMessageParameter.builder()
                .body(body)
                .whereMessageId(mActionsWithMessages.getIdOfObjectWhereAreMessages())
                .userId(mV3UserProfile.id)
                .build();
    }

    private Subscription getCurrentUserInfoSubscription() {
        return createAndAddSubscription(mCurrentUserRefreshable.getObservable(), mOnGetCurrentUserInfo);
    }


    private void onMessageSent(Messages.Message message) {
        Intent intent = new Intent();
        // The message is wrapped with Parceler under Messages.Message.TAG, so the caller can
        // unwrap it in its activity result.
        intent.putExtra(Messages.Message.TAG, Parcels.wrap(message));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * onNext closes the activity with the result. onCompleted and onError both turn the button's
     * progress off, and onError also reports a post failure.
     */
    Observer<Messages.Message> mOnPostMessage = new Observer<Messages.Message>() {
        @Override
        public void onCompleted() {
            mPostMessageButton.showProgress(false);
        }

        @Override
        public void onError(Throwable e) {
            mPostMessageButton.showProgress(false);
            ErrorUtil.handleError(getActivity(), e, R.string.error_post_message);
        }

        @Override
        public void onNext(Messages.Message message) {
            onMessageSent(message);
        }
    };

    /**
     * Each emission first stores the profile, which enables posting, and then refreshes the name
     * and avatar views. A later emission replaces both.
     */
    Observer<V3UserProfile> mOnGetCurrentUserInfo = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading_profile);
        }

        @Override
        public void onNext(V3UserProfile v3UserProfile) {
            BaseCreateMessageFragment.this.mV3UserProfile = v3UserProfile;
            BaseCreateMessageFragment.this.setUserData(v3UserProfile);
        }
    };

    @Override
    protected String getTrackedFragmentCategory() {
        return "Message";
    }
}
