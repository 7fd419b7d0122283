/*
 * Runs the members screens of a group, as its owner or an admin, against the backend. Each test
 * seeds a uniquely named group through GroupData, signs in, opens the group through the groups
 * search and waits for the admin panel before acting. It then drives the members list, the invite
 * search, the swipe to remove, the edit dialog or the owner handover. Each test checks both what
 * the screens show and what the server kept. The tests expect the owner first, then members in the
 * order the group was seeded with them.
 */
package com.belneno.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.EditGroupActivity;
import com.belneno.android.ui.activity.GroupActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.MembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Running a group: its members, inviting, removing, editing and handing it over. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    /**
     * Reads a text view's text; a missing id ends in a NullPointerException and a view that isn't
     * a TextView ends in a ClassCastException, either of which fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tags (Owner, Admin) shown on a member's row. */
    private static List<String> tags(View row) {
        // Every child of the tags container is taken as a TextView; a row without tags gives an
        // empty list, as the plain member's row expects.
        ViewGroup tags = (ViewGroup) row.findViewById(R.id.tags);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Opens the members screen from the group's button and waits until its list exists and has at
     * least one row, so callers don't read a list still empty from loading; they still wait for
     * the exact rows they need.
     */
    private static MembersActivity openMembers(GroupActivity group, int button) {
        Screens.tap(group, button);
        MembersActivity members = Screens.started(group, MembersActivity.class);
        Harness.waitFor(() -> members.findViewById(R.id.members_list_view) != null
                && ((ListView) members.findViewById(R.id.members_list_view)).getChildCount() > 0);
        return members;
    }

    @Test
    public void listsMembersWithOwnerAndAdminTags() {
        String name = GroupData.unique("Chess");
        // The expected row order below is the owner, then these two in the order passed here.
        GroupData.group(name, "public_group", GroupData.MEMBER_ID, GroupData.ADMIN_ID);
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.admin_panel_view));
        MembersActivity members = openMembers(group, R.id.admin_members_button);
        ListView list = (ListView) members.findViewById(R.id.members_list_view);

        Harness.waitFor(() -> GroupScreens.rowTexts(list, R.id.member_name_text_view)
                .equals(Arrays.asList("Olga Owner", "Milo Member", "Ada Groupadmin")));
        assertEquals(Collections.singletonList("Owner"), tags(GroupScreens.row(list, R.id.member_name_text_view, "Olga Owner")));
        assertEquals(Collections.emptyList(), tags(GroupScreens.row(list, R.id.member_name_text_view, "Milo Member")));
        assertEquals(Collections.singletonList("Admin"), tags(GroupScreens.row(list, R.id.member_name_text_view, "Ada Groupadmin")));
        // The owner may invite people, but removing them is for admins
        Harness.waitFor(() -> GroupScreens.shown(members, R.id.members_invite_button));
        // GroupScreens.row returns null when no row reads the name, so this line also fails if the
        // member's row is missing.
        assertFalse(GroupScreens.row(list, R.id.member_name_text_view, "Milo Member").findViewById(R.id.open_swipe).isShown());
    }

    @Test
    public void ownerAddsPeople() {
        String name = GroupData.unique("Gardeners");
        // Seeded without extra members, so after the add the server should list the owner and
        // exactly one member.
        long id = GroupData.group(name, "public_group");
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.admin_panel_view));
        MembersActivity members = openMembers(group, R.id.admin_members_button);
        Harness.waitFor(() -> GroupScreens.shown(members, R.id.members_invite_button));
        Screens.tap(members, R.id.members_invite_button);
        Harness.waitFor(() -> members.findViewById(R.id.members_recycler_view) != null);
        RecyclerView people = (RecyclerView) members.findViewById(R.id.members_recycler_view);

        // Searching by email; no match shows the empty text
        GroupScreens.search(members, "nobody.here@");
        Harness.waitFor(() -> GroupScreens.shown(members, R.id.empty_textview));
        assertEquals(members.getString(R.string.invite_members_no_results), text(members, R.id.empty_textview));
        // The member's email prefix narrows the results to that one person.
        GroupScreens.search(members, "groups.member@");
        Harness.waitFor(() -> GroupScreens.rowTexts(people, R.id.member_name_text_view).equals(Collections.singletonList("Milo Member")));

        GroupScreens.row(people, R.id.member_name_text_view, "Milo Member").findViewById(R.id.member_add_button).performClick();
        // The members screen's result code turning OK is the sign the add went through; the
        // server's member list is then read to confirm it.
        Harness.waitFor(() -> shadowOf(members).getResultCode() == Activity.RESULT_OK);
        assertEquals(Arrays.asList(GroupData.OWNER_ID, GroupData.MEMBER_ID), GroupData.members(id));
        // Added already: a second tap sends nothing
        GroupScreens.row(people, R.id.member_name_text_view, "Milo Member").findViewById(R.id.member_add_button).performClick();
        Harness.waitFor(() -> true);
        assertEquals(Arrays.asList(GroupData.OWNER_ID, GroupData.MEMBER_ID), GroupData.members(id));

        // The first back leaves the invite search for the members list in the same activity, which
        // must now show two rows; the second back finishes it.
        members.onBackPressed();
        Harness.waitFor(() -> members.findViewById(R.id.members_list_view) != null && GroupScreens.rowTexts(
                (ListView) members.findViewById(R.id.members_list_view), R.id.member_name_text_view).equals(Arrays.asList("Olga Owner", "Milo Member")));
        members.onBackPressed();
        Screens.returnResult(group, members);
        // Two members: the owner and the one just added.
        Harness.waitFor(() -> text(group, R.id.collapsing_toolbar_subtitle).equals("2 members"));
    }

    @Test
    public void adminRemovesMemberBySwipingTheRow() {
        String name = GroupData.unique("Climbers");
        long id = GroupData.group(name, "public_group", GroupData.MEMBER_ID, GroupData.ADMIN_ID);
        // Signed in as the admin rather than the owner, the role that gets the swipe.
        MainActivity main = Harness.signIn(GroupData.ADMIN, GroupData.ADMIN_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.admin_panel_view));
        MembersActivity members = openMembers(group, R.id.admin_members_button);
        ListView list = (ListView) members.findViewById(R.id.members_list_view);
        Harness.waitFor(() -> GroupScreens.rowTexts(list, R.id.member_name_text_view).size() == 3);

        View row = GroupScreens.row(list, R.id.member_name_text_view, "Milo Member");
        assertFalse(row.findViewById(R.id.remove_text_view).isShown());
        // GroupScreens.swipeLeft sends, through the window, a down at 90% of the row's width, ten
        // moves of 20 pixels and an up 200 pixels left of the start; for a row 1000 pixels wide
        // starting at x 0, that runs from 900 to 700.
        GroupScreens.swipeLeft(members, row);
        assertTrue(row.findViewById(R.id.remove_text_view).isShown());
        row.findViewById(R.id.remove_text_view).performClick();

        // The list settles on the two remaining rows once the removal is done.
        Harness.waitFor(() -> GroupScreens.rowTexts(list, R.id.member_name_text_view).equals(Arrays.asList("Olga Owner", "Ada Groupadmin")));
        assertEquals("Milo Member was removed from " + name, ShadowToast.getTextOfLatestToast());
        // The server drops the member too, keeping the owner then the admin.
        assertEquals(Arrays.asList(GroupData.OWNER_ID, GroupData.ADMIN_ID), GroupData.members(id));
        members.onBackPressed();
        Screens.returnResult(group, members);
        Harness.waitFor(() -> text(group, R.id.collapsing_toolbar_subtitle).equals("2 members"));
    }

    @Test
    public void ownerEditsTheGroup() {
        String name = GroupData.unique("Singers");
        GroupData.group(name, "public_group");
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.admin_panel_view));

        Screens.tap(group, R.id.admin_edit_group_button);
        // The owner can't leave the group, so that option is left out
        assertEquals(Arrays.asList("Edit group", "Assign group owner", "Delete group", "Cancel"), GroupScreens.options());
        GroupScreens.choose("Edit group");
        EditGroupActivity edit = Screens.started(group, EditGroupActivity.class);
        // The edit screen starts filled with the group's name and the description GroupData.group
        // gave it: About followed by the name.
        assertEquals(name, text(edit, R.id.name_edit_text));
        assertEquals("About " + name, text(edit, R.id.description_edit_text));
        GroupScreens.type(edit, R.id.name_edit_text, name + " choir");
        GroupScreens.type(edit, R.id.description_edit_text, "We sing on Thursdays");
        Screens.tap(edit, R.id.confirm_button);
        Screens.returnResult(group, edit);

        assertEquals(edit.getString(R.string.groups_success_updated), ShadowToast.getTextOfLatestToast());
        // The toolbar title is asserted at once, while the description text is awaited rather than
        // checked straight away.
        assertEquals(name + " choir", ((CollapsingToolbarLayout) group.findViewById(R.id.collapsing_toolbar)).getTitle());
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.group_description_text_view)
                && text(group, R.id.group_description_text_view).equals("We sing on Thursdays"));
        // The lookup by the old name must still find exactly one group, since GroupData.group
        // throws otherwise; its name field now carries the suffix.
        assertEquals(name + " choir", GroupData.group(name).get("name").getAsString());
        assertEquals("We sing on Thursdays", GroupData.group(name).get("description").getAsString());
    }

    @Test
    public void ownerHandsTheGroupOver() {
        String name = GroupData.unique("Dancers");
        GroupData.group(name, "public_group", GroupData.MEMBER_ID);
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupActivity group = GroupScreens.openGroup(main, name, false);
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.admin_panel_view));

        Screens.tap(group, R.id.admin_edit_group_button);
        GroupScreens.choose("Assign group owner");
        MembersActivity assign = Screens.started(group, MembersActivity.class);
        // The owner picker is a MembersActivity showing the recycler view of people, with the
        // current owner among them.
        Harness.waitFor(() -> assign.findViewById(R.id.members_recycler_view) != null);
        RecyclerView people = (RecyclerView) assign.findViewById(R.id.members_recycler_view);
        Harness.waitFor(() -> GroupScreens.rowTexts(people, R.id.member_name_text_view).equals(Arrays.asList("Olga Owner", "Milo Member")));
        // On this screen the invite button serves as the select button.
        View select = assign.findViewById(R.id.members_invite_button);

        // The button waits for a member to be checked
        assertFalse(select.isEnabled());
        // Tapping the row checks that member.
        GroupScreens.row(people, R.id.member_name_text_view, "Milo Member").performClick();
        Harness.waitFor(select::isEnabled);
        select.performClick();
        Screens.returnResult(group, assign);

        assertEquals(assign.getString(R.string.groups_owner_changed), ShadowToast.getTextOfLatestToast());
        // No longer the owner: the member panel, and the new owner's name
        Harness.waitFor(() -> GroupScreens.shown(group, R.id.member_panel_view)
                && text(group, R.id.group_owner_text_view).equals("Owner: Milo Member"));
        // The server now names the member as owner.
        assertEquals(GroupData.MEMBER_ID, GroupData.group(name).getAsJsonObject("owner").get("id").getAsLong());
    }
}
