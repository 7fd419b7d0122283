/*
 * Hosts a message-writing screen whose fragment depends on where the messages live (groups,
 * challenges or events). It reads that from an ActionsWithMessages object passed as a parceled
 * intent extra. When the extra is missing or maps to no fragment, the activity finishes at once.
 * The fragment is added only on a fresh start, since after recreation the fragment manager
 * restores the one already added.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;
import com.belneno.android.ui.fragment.home.challenge.create.CreateChallengeMessageFragment;
import com.belneno.android.ui.fragment.home.events.CreateEventMessageFragment;
import com.belneno.android.ui.fragment.home.groups.create.CreateGroupMessageFragment;
import com.belneno.android.util.ActivityUtil;

import org.parceler.Parcels;

public class CreateMessageActivity extends LoggedInActivity {

    private static final int VIEW_LAYOUT = R.layout.activity_create_message;

    /**
     * The intent key for the ActionsWithMessages object, stored in wrapped form and unwrapped with
     * Parcels.
     */
    public static final String EXTRA_ACTIONS_WITH_MESSAGES = "extra_actions_with_messages";
    public static final String EXTRA_ADD_PHOTO = "extra_add_photo";

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(VIEW_LAYOUT);
        ButterKnife.inject(this);

        setTitle(R.string.add_message);
        setToolbarColor(R.color.belneno_seafoam_blue);
        showHomeAsUp();

        // On recreation the saved state already holds the fragment, so adding it again would
        // create a duplicate.
        if (savedInstance == null) {
            setCreateMessageFragment();
        }
    }

    /**
     * Adds the chosen fragment under BaseCreateMessageFragment.TAG, or closes the activity when
     * there is nothing to show.
     */
    private <T extends BaseCreateMessageFragment> void setCreateMessageFragment() {
        T fragment = getCreateMessageFragment();
        if (fragment != null) {
            ActivityUtil.addFragment(this, fragment, BaseCreateMessageFragment.TAG);
        } else {
            finish();
        }
    }

    /**
     * Returns null when the extra is missing or when whereMessagesAre() matches none of the three
     * cases. The cast to T is unchecked.
     */
    @Nullable
    private <T extends BaseCreateMessageFragment> T getCreateMessageFragment() {
        BaseCreateMessageFragment fragment = null;
        ActionsWithMessages actionsWithMessages = getActionWithMessages();
        if (actionsWithMessages != null) {
            switch (actionsWithMessages.whereMessagesAre()) {
                case IN_GROUPS:
                    fragment = CreateGroupMessageFragment.newInstance();
                    break;
                case IN_CHALLENGES:
                    fragment = CreateChallengeMessageFragment.newInstance();
                    break;
                case IN_EVENTS:
                    fragment = CreateEventMessageFragment.newInstance();
                    break;
            }
        }
        return (T) fragment;
    }

    @Nullable
    private ActionsWithMessages getActionWithMessages() {
        ActionsWithMessages actionsWithMessages = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Unwraps whatever is stored under the key; the result is null when there is no
            // intent.
            Parcelable parcelable = intent.getParcelableExtra(EXTRA_ACTIONS_WITH_MESSAGES);
            actionsWithMessages = Parcels.unwrap(parcelable);
        }
        return actionsWithMessages;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected String getTrackedActivityName() {
        return "CreateMessageActivity";
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "CreateMessageActivity";
    }
}
