package com.belneno.android.groups;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The groups screen of the drawer: its two lists and the search by name. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void searchesJoinedGroupsAndDiscoversPublicOnes() {
        String prefix = GroupData.unique("Hikers");
        GroupData.group(prefix + " joined", "public_group", GroupData.MEMBER_ID);
        GroupData.group(prefix + " open", "public_group");
        GroupData.group(prefix + " closed", "private_group");
        MainActivity main = Harness.signIn(GroupData.MEMBER, GroupData.MEMBER_PASSWORD);
        GroupScreens.openGroups(main);

        GroupScreens.search(main, prefix);
        Harness.waitFor(() -> GroupScreens.groupNames(main).equals(Collections.singletonList(prefix + " joined")));
        // Discover keeps the query and shows the groups not joined, private ones left out
        Screens.tap(main, R.id.discover_button);
        Harness.waitFor(() -> GroupScreens.groupNames(main).equals(Collections.singletonList(prefix + " open")));
    }
}
