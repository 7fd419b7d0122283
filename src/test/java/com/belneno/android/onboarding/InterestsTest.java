/*
 * Runs the interests screen reached from settings against the backend and checks that card taps
 * are saved there. The test toggles cards, backs out of the screen and out of settings, then opens
 * a new settings screen and reads the selection loaded again. The three helpers find a card by its
 * label among the list's attached child views, so only laid-out cards can be found. toggle waits
 * for both the selection flip and the progress bar to clear, so each tap's request ends before the
 * next one starts.
 */
package com.belneno.android.onboarding;

import static com.belneno.android.Screens.content;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.widget.InterestCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterestsTest {

    /** Settings → Interests; each tap is sent at once, and the screen opened again shows what the server kept. */
    @Test
    public void interestsPickedInSettingsAreKeptByTheServer() {
        MainActivity main = Harness.signIn("onboarding.user@mail.example", "password51");
        SettingsActivity settings = Screens.openSettings(main);
        Screens.tapSettingsRow(settings, Onboarding.SETTINGS_INTERESTS);
        InterestsFragment interests = loaded(settings);
        // In this entry there is no confirm step to press: the confirm button stays hidden.
        assertFalse(settings.findViewById(R.id.confirm_button).isShown());

        toggle(interests, "Hiking");
        toggle(interests, "Yoga");
        // Hiking is toggled twice and ends unselected, Yoga once and ends selected, and Running is
        // never touched; the three assertions at the end check exactly these states.
        toggle(interests, "Hiking");

        // The first back pops the interests fragment. The wait makes sure the pop has happened
        // before the second back, which then finishes settings itself.
        settings.onBackPressed();
        Harness.waitFor(() -> !(content(settings) instanceof InterestsFragment));
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // A new settings screen: the interests come from the server again.
        SettingsActivity again = Screens.openSettings(main);
        Screens.tapSettingsRow(again, Onboarding.SETTINGS_INTERESTS);
        // The returned fragment is not needed here; the call is made only to wait until the cards
        // are loaded.
        loaded(again);
        assertTrue(card(again, "Yoga").isSelected());
        assertFalse(card(again, "Hiking").isSelected());
        assertFalse(card(again, "Running").isSelected());
    }

    /** The interests screen in content_frame, once its cards are shown. */
    static InterestsFragment loaded(FragmentActivity activity) {
        // Requiring the Running card means the list has bound its rows, and card returns null
        // while the list is missing. A hidden progress bar means the server's load has finished.
        Harness.waitFor(() -> content(activity) instanceof InterestsFragment && card(activity, "Running") != null
                && !((InterestsFragment) content(activity)).isProgressBarShowing());
        return (InterestsFragment) content(activity);
    }

    /** Taps an interest's card and waits for the server's answer. */
    static void toggle(InterestsFragment interests, String name) {
        FragmentActivity activity = interests.getActivity();
        // The state is read before the click so that the wait can tell when the server's answer
        // has flipped it.
        boolean before = card(activity, name).isSelected();
        card(activity, name).performClick();
        Harness.waitFor(() -> card(activity, name).isSelected() != before && !interests.isProgressBarShowing());
    }

    /**
     * Looks only at the list's attached children, not at the adapter's items, so an interest
     * scrolled out of view gives null, as does a missing list.
     */
    static InterestCardView card(FragmentActivity activity, String name) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.inerests_list);
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is expected to hold an interest_carview with an interest_label_textview
            // inside it.
            InterestCardView card = (InterestCardView) list.getChildAt(i).findViewById(R.id.interest_carview);
            TextView label = (TextView) card.findViewById(R.id.interest_label_textview);
            // contentEquals compares the label's CharSequence as it is, exactly and
            // case-sensitively, without building a String first.
            if (name.contentEquals(label.getText())) {
                return card;
            }
        }
        return null;
    }
}
