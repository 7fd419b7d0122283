/*
 * Robolectric tests that seed a group, its members and its messages through GroupData, sign in
 * through Harness and open the group screen through GroupScreens. They then check the screen's
 * views against the seeded data. Where a test joins, leaves, posts or deletes, it checks both the
 * views and what GroupData reads back from the store. Each test makes its group under a name from
 * GroupData.unique, and the private helpers wall, fab and messages read the open group screen.
 * Checks on rows that load later sit inside Harness.waitFor conditions, which call messages again
 * on every check.
 */
package com.belneno.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.CreateMessageActivity;
import com.belneno.android.ui.activity.GroupActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.widget.messages.MessageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A group's screen and its wall: opening, joining and leaving, posting and deleting; and
 * deleting on a challenge's wall, reached from the group's Challenges tab, which shows its
 * messages through the same views.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupWallTest {

    /**
     * The cast is unchecked, so a screen with another view type at this id would throw
     * ClassCastException. Every caller here passes the group screen.
     */
    private static RecyclerView wall(Activity group) {
        return (RecyclerView) group.findViewById(R.id.group_messages_recycler_view);
    }

    /** The group screen's own button (the tabs' pages have one each too, kept hidden here). */
    private static View fab(GroupActivity group) {
        // Only the direct children of the content fragment's view are scanned, and the first match
        // is returned. A button with the same id nested deeper, such as inside a tab page, is
        // never returned.
        ViewGroup screen = (ViewGroup) Screens.content(group).getView();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.fab_button) {
                return screen.getChildAt(i);
            }
        }
        // Failing here stops the test with a clear message, rather than handing the callers'
        // isShown checks a null.
        throw new AssertionError("no button");
    }

    /** The bodies of the messages on the wall, top down. */
    private static List<String> messages(Activity group) {
        // The card that starts a message is also a wall row: postsMessageToTheWall waits for
        // exactly one child on an empty wall. Yet the lists compared against this never include
        // that card, only message bodies.
        return GroupScreens.rowTexts(wall(group), R.id.message_text_view);
    }

    @Test
    public void ownerOpensGroupWithItsWall() {
        String name = GroupData.unique("Runners");
        // MEMBER_ID is added besides the owner, which is why the subtitle below reads "2 members":
        // the owner plus one member.
        long id = GroupData.group(name, "public_group", GroupData.MEMBER_ID);
        // Posted member first and owner second; the wall expects them in reverse order.
        GroupData.message(id, GroupData.MEMBER, GroupData.MEMBER_PASSWORD, "Morning run?");
        GroupData.message(id, GroupData.OWNER, GroupData.OWNER_PASSWORD, "Yes, at 7");
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        // The last argument is true only in the test whose viewer has not joined yet, and false
        // for a viewer who is already in the group.
        GroupActivity group = GroupScreens.openGroup(main, name, false);

        assertEquals(name, ((CollapsingToolbarLayout) group.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("2 members", ((TextView) group.findViewById(R.id.collapsing_toolbar_subtitle)).getText().toString());
        TabLayout tabs = (TabLayout) group.findViewById(R.id.home_tabs);
        assertEquals(Arrays.asList("Wall", "Events", "Challenges"),
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        // The wall, newest first, under the card that starts a message
        Harness.waitFor(() -> messages(group).equals(Arrays.asList("Yes, at 7", "Morning run?")));
        // The owner's badge shows here for the owner; memberJoinsToReadTheWallAndLeaves checks
        // that it stays hidden for a plain member.
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.group_owner_logo));
        // The owner may add events and challenges: the button shows on those tabs, not on the wall
        View fab = fab(group);
        // The Wall tab, index 0, is selected on opening, so the button is still hidden. Selecting
        // Events, index 1, is what makes it show.
        assertFalse(fab.isShown());
        tabs.getTabAt(1).select();
        Harness.waitFor(fab::isShown);
    }

    @Test
    public void memberJoinsToReadTheWallAndLeaves() {
        String name = GroupData.unique("Swimmers");
        // No MEMBER_ID is passed, so the member who signs in below starts outside the group.
        long id = GroupData.group(name, "public_group");
        GroupData.message(id, GroupData.OWNER, GroupData.OWNER_PASSWORD, "Welcome to the pool");
        MainActivity main = Harness.signIn(GroupData.MEMBER, GroupData.MEMBER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, true);

        // Not joined: the join button, and no wall
        assertTrue(GroupScreens.shown(group, R.id.join_group_button));
        // The adapter holds no rows at all for a non-member, not even the start card.
        assertEquals(0, wall(group).getAdapter().getItemCount());

        Screens.tap(group, R.id.join_group_button);
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.member_panel_view)
                && messages(group).equals(Collections.singletonList("Welcome to the pool")));
        assertFalse(GroupScreens.shown(group, R.id.join_group_button));
        // A member who is neither admin nor owner gets no edit panel and no owner's badge
        assertFalse(GroupScreens.shown(group, R.id.admin_panel_view));
        assertFalse(GroupScreens.shown(group, R.id.group_owner_logo));
        // Joining sets the group screen's result to RESULT_OK, which is read through the
        // Robolectric shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
        assertTrue(GroupData.members(id).contains(GroupData.MEMBER_ID));

        // The joined button opens a two-option list, whose labels GroupScreens.options returns in
        // order.
        Screens.tap(group, R.id.user_joined_button);
        assertEquals(Arrays.asList("Leave group", "Cancel"), GroupScreens.options());
        GroupScreens.choose("Leave group");
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.join_group_button));
        // Leaving empties the adapter again, the same state as before joining.
        assertEquals(0, wall(group).getAdapter().getItemCount());
        assertFalse(GroupData.members(id).contains(GroupData.MEMBER_ID));
    }

    @Test
    public void postsMessageToTheWall() {
        String name = GroupData.unique("Readers");
        long id = GroupData.group(name, "public_group");
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        // On an empty wall the only row is the start card. Clicking child 0 therefore starts
        // CreateMessageActivity.
        Harness.waitFor(() -> wall(group).getChildCount() == 1);
        wall(group).getChildAt(0).performClick();
        CreateMessageActivity create = Screens.started(group, CreateMessageActivity.class);
        Harness.waitFor(() -> GroupScreens.shown(create, R.id.user_name_text_view));
        View post = create.findViewById(R.id.post_message_button);

        // An empty message is refused: Post is off, and a tap on it sends nothing
        assertFalse(post.isEnabled());
        GroupScreens.type(create, R.id.message_edit_text, "B");
        assertTrue(post.isEnabled());
        // Clearing the text after typing "B" checks that Post turns off again, not only that it
        // starts off.
        GroupScreens.type(create, R.id.message_edit_text, "");
        assertFalse(post.isEnabled());
        Screens.tap(create, R.id.post_message_button);
        assertFalse(create.isFinishing());
        // The store is still empty after the tap, so the disabled button posted nothing.
        assertEquals(Collections.emptyList(), GroupData.messages(id));

        GroupScreens.type(create, R.id.message_edit_text, "Book club on Friday");
        Screens.tap(create, R.id.post_message_button);
        // The wall's refresh is checked only after create's result has been passed to group
        // through Screens.returnResult.
        Screens.returnResult(group, create);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        Harness.waitFor(() -> messages(group).equals(Collections.singletonList("Book club on Friday")));
        assertEquals(Collections.singletonList("Book club on Friday"), GroupData.messages(id));
    }

    @Test
    public void ownerDeletesAMembersMessage() {
        String name = GroupData.unique("Cyclists");
        long id = GroupData.group(name, "public_group", GroupData.MEMBER_ID);
        GroupData.message(id, GroupData.MEMBER, GroupData.MEMBER_PASSWORD, "Bikes for sale");
        GroupData.message(id, GroupData.OWNER, GroupData.OWNER_PASSWORD, "Ride on Sunday");
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> messages(group).size() == 2);

        // The row is found by its text, not its position, because on a newest-first wall the
        // member's post is second.
        View message = GroupScreens.row(wall(group), R.id.message_text_view, "Bikes for sale");
        // Here the owner gets the options button on another member's post;
        // memberManagesOnlyOwnMessages shows that a plain member does not.
        Harness.waitFor(() -> message.findViewById(R.id.options_button).isShown());
        message.findViewById(R.id.options_button).performClick();
        // The owner's menu has three options, in this order.
        assertEquals(Arrays.asList("Delete post", "Edit post", "Cancel"), GroupScreens.options());
        GroupScreens.choose("Delete post");

        Harness.waitFor(() -> messages(group).equals(Collections.singletonList("Ride on Sunday")));
        assertEquals(Collections.singletonList("Ride on Sunday"), GroupData.messages(id));
    }

    @Test
    public void memberManagesOnlyOwnMessages() {
        String name = GroupData.unique("Bakers");
        long id = GroupData.group(name, "public_group", GroupData.MEMBER_ID);
        GroupData.message(id, GroupData.OWNER, GroupData.OWNER_PASSWORD, "Rules of the group");
        GroupData.message(id, GroupData.MEMBER, GroupData.MEMBER_PASSWORD, "My first loaf");
        MainActivity main = Harness.signIn(GroupData.MEMBER, GroupData.MEMBER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> messages(group).size() == 2);

        View mine = GroupScreens.row(wall(group), R.id.message_text_view, "My first loaf");
        View owners = GroupScreens.row(wall(group), R.id.message_text_view, "Rules of the group");
        // The wait is on the member's own button first. Only after it shows is the owner's post
        // checked, once, for a hidden button.
        Harness.waitFor(() -> mine.findViewById(R.id.options_button).isShown());
        assertFalse(owners.findViewById(R.id.options_button).isShown());

        mine.findViewById(R.id.options_button).performClick();
        // The option list is not checked here, only that a "Delete post" choice exists and removes
        // the post.
        GroupScreens.choose("Delete post");
        Harness.waitFor(() -> messages(group).equals(Collections.singletonList("Rules of the group")));
        assertEquals(Collections.singletonList("Rules of the group"), GroupData.messages(id));
    }

    @Test
    public void challengeOwnerDeletesMessageOnTheChallengeWall() {
        String name = GroupData.unique("Steppers");
        long groupId = GroupData.group(name, "public_group", GroupData.MEMBER_ID);
        String title = GroupData.unique("Spring walk");
        long challengeId = GroupData.challenge(groupId, title);
        // Challenge messages go through the overload that takes "challenges" as its first
        // argument. The check at the end reads them back with the same argument.
        GroupData.message("challenges", challengeId, GroupData.MEMBER, GroupData.MEMBER_PASSWORD, "Shoes for sale");
        GroupData.message("challenges", challengeId, GroupData.OWNER, GroupData.OWNER_PASSWORD, "We start on Monday");
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        ((TabLayout) group.findViewById(R.id.home_tabs)).getTabAt(2).select();
        Harness.waitFor(() -> GroupScreens.findText(group.getWindow().getDecorView(), title) != null);
        View row = GroupScreens.findText(group.getWindow().getDecorView(), title);
        // Climbs from the title text up to the view that sits directly inside a RecyclerView,
        // which is the row that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        ChallengeActivity challenge = Screens.started(group, ChallengeActivity.class);

        Harness.waitFor(() -> GroupScreens.findText(challenge.getWindow().getDecorView(), "Shoes for sale") != null);
        View message = GroupScreens.findText(challenge.getWindow().getDecorView(), "Shoes for sale");
        // Climbs from the message text to its MessageView, the row that holds this message's
        // options_button.
        while (!(message instanceof MessageView)) {
            message = (View) message.getParent();
        }
        message.findViewById(R.id.options_button).performClick();
        assertEquals(Arrays.asList("Delete post", "Edit post", "Cancel"), GroupScreens.options());
        GroupScreens.choose("Delete post");

        // The wait ends once the deleted text is no longer found anywhere in the challenge's
        // window.
        Harness.waitFor(() -> GroupScreens.findText(challenge.getWindow().getDecorView(), "Shoes for sale") == null);
        assertEquals(Collections.singletonList("We start on Monday"), GroupData.messages("challenges", challengeId));
    }
}
