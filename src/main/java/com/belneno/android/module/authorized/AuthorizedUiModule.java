/*
 * Declares a Dagger 1 module that provides no objects of its own: its class body is empty and it
 * has no provider methods. Its only role is to register, through the annotation's injects list,
 * the UI and helper classes that an object graph built with this module may inject. These include
 * activities, fragments, a dialog, list adapters and view holders, and custom views. Each listed
 * class gets its dependencies from whatever other modules are combined with this one in the same
 * graph.
 */
package com.belneno.android.module.authorized;

import com.belneno.android.rx.ProgressIndicator;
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
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.MembersActivity;
import com.belneno.android.ui.activity.ProfileActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.activity.StartUpActivity;
import com.belneno.android.ui.activity.WebActivity;
import com.belneno.android.ui.activity.WinnersActivity;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.adapter.camera.PhotoLibraryAdapter;
import com.belneno.android.ui.adapter.challeges.LeaderboardViewHolder;
import com.belneno.android.ui.adapter.goal.CardMealsAdapter;
import com.belneno.android.ui.adapter.goal.GoalFinishMealsAdapter;
import com.belneno.android.ui.adapter.goal.MealsAdapter;
import com.belneno.android.ui.adapter.group.GroupAutoCompleteAdapter;
import com.belneno.android.ui.adapter.group.GroupMembersAdapter;
import com.belneno.android.ui.adapter.group.InviteGroupsListAdapter;
import com.belneno.android.ui.adapter.horizontal.HorizontalBarItemsAdapter;
import com.belneno.android.ui.adapter.horizontal.HorizontalHeaderMealsAdapter;
import com.belneno.android.ui.adapter.members.InviteMembersAdapter;
import com.belneno.android.ui.dialog.ImageSourceDialog;
import com.belneno.android.ui.fragment.HomeChallengesFragment;
import com.belneno.android.ui.fragment.ProfileFragment;
import com.belneno.android.ui.fragment.camera.PhotoCaptureFragment;
import com.belneno.android.ui.fragment.camera.PhotoLibraryFragment;
import com.belneno.android.ui.fragment.finish.FinishGoalFragment;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.fragment.home.HomeGoalFragment;
import com.belneno.android.ui.fragment.home.HomeGroupFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeAddPrizesFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeCreateFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeInviteGroupsFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeLearnMoreFragment;
import com.belneno.android.ui.fragment.home.challenge.create.CreateChallengeMessageFragment;
import com.belneno.android.ui.fragment.home.challenge.edit.ChallengeEditFragment;
import com.belneno.android.ui.fragment.home.challenge.photo.ChallengePrizesPhotoFragment;
import com.belneno.android.ui.fragment.home.challenge.photo.PhotoFeedChallengeFragment;
import com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengeDetailsFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengeLeaderboardFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengePrizesStepsFragment;
import com.belneno.android.ui.fragment.home.events.CreateEventFragment;
import com.belneno.android.ui.fragment.home.events.CreateEventMessageFragment;
import com.belneno.android.ui.fragment.home.goals.EMSGoalFragment;
import com.belneno.android.ui.fragment.home.goals.StressGoalFragment;
import com.belneno.android.ui.fragment.home.goals.WeightGoalFragment;
import com.belneno.android.ui.fragment.home.goals.intro.IntroPagerItemFragment;
import com.belneno.android.ui.fragment.home.goals.intro.IntroPagingFragment;
import com.belneno.android.ui.fragment.home.goals.intro.StartIntroFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLoggingFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLossGoalFragment;
import com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment;
import com.belneno.android.ui.fragment.home.goals.logging_meals.MealsFragment;
import com.belneno.android.ui.fragment.home.groups.EditGroupFragment;
import com.belneno.android.ui.fragment.home.groups.MainGroupFragment;
import com.belneno.android.ui.fragment.home.groups.create.CreateGroupFragment;
import com.belneno.android.ui.fragment.home.groups.create.CreateGroupMessageFragment;
import com.belneno.android.ui.fragment.home.groups.invite.AssignGroupOwnerFragment;
import com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment;
import com.belneno.android.ui.fragment.home.groups.invite.InviteGroupsFragment;
import com.belneno.android.ui.fragment.home.groups.invite.InviteMembersFragment;
import com.belneno.android.ui.fragment.home.groups.pager.ChallengesGroupFragment;
import com.belneno.android.ui.fragment.home.groups.pager.EventsGroupFragment;
import com.belneno.android.ui.fragment.home.groups.pager.MembersGroupFragment;
import com.belneno.android.ui.fragment.home.groups.pager.WallGroupFragment;
import com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment;
import com.belneno.android.ui.fragment.settings.MainSettingsFragment;
import com.belneno.android.ui.fragment.settings.NotificationSettingsFragment;
import com.belneno.android.ui.fragment.startup.ChooseGoalFragment;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.LearnMoreGoalFragment;
import com.belneno.android.ui.fragment.startup.SelectNewGoalFragment;
import com.belneno.android.ui.fragment.startup.SetGoalFragment;
import com.belneno.android.ui.widget.ChallengeItemView;
import com.belneno.android.ui.widget.ClearableEditText;
import com.belneno.android.ui.widget.GroupItemView;
import com.belneno.android.ui.widget.InterestCardView;
import com.belneno.android.ui.widget.UsersProfileSettingsView;
import com.belneno.android.ui.widget.BelnenoNavigationDrawer;
import com.belneno.android.ui.widget.challenge.ChallengeMessagesRecyclerView;
import com.belneno.android.ui.widget.challenge.DetailsScoreboardView;
import com.belneno.android.ui.widget.challenge.PhotoFeedCardView;
import com.belneno.android.ui.widget.challenge.PrizesCupCardView;
import com.belneno.android.ui.widget.challenge.PrizesScoreCardView;
import com.belneno.android.ui.widget.challenge.PrizesScoreItemView;
import com.belneno.android.ui.widget.challenge.WinnerSelectionCardView;
import com.belneno.android.ui.widget.event.AddPhotoView;
import com.belneno.android.ui.widget.event.EventInviteView;
import com.belneno.android.ui.widget.event.EventItemView;
import com.belneno.android.ui.widget.event.EventMessagesRecyclerView;
import com.belneno.android.ui.widget.event.EventStatsView;
import com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3;
import com.belneno.android.ui.widget.goals.base.log.LogWeightView;
import com.belneno.android.ui.widget.goals.base.log.StressHeaderViewV3;
import com.belneno.android.ui.widget.goals.base.logging.LoggingSleepCardView;
import com.belneno.android.ui.widget.goals.log.ActivityCardViewGoal;
import com.belneno.android.ui.widget.goals.log.MealsCardViewGoal;
import com.belneno.android.ui.widget.goals.log.SleepCardViewGoal;
import com.belneno.android.ui.widget.goals.log.StressCardViewGoal;
import com.belneno.android.ui.widget.goals.log.WaterCardViewGoal;
import com.belneno.android.ui.widget.goals.log.WeightCardViewGoal;
import com.belneno.android.ui.widget.group.CheckMemberView;
import com.belneno.android.ui.widget.group.GroupDescriptionView;
import com.belneno.android.ui.widget.group.GroupMessagesRecyclerView;
import com.belneno.android.ui.widget.group.InviteMemberView;
import com.belneno.android.ui.widget.messages.MessageView;
import com.belneno.android.ui.widget.messages.SendMessageView;
import com.belneno.android.ui.widget.nav.NavDrawerProfileItemView;
import com.belneno.android.ui.widget.profile.ProfileHeaderView;
import com.belneno.android.ui.widget.wearable.FitbitView;
import com.belneno.android.ui.widget.wearable.GoogleFitView;
import com.belneno.android.util.ErrorUtil;

import dagger.Module;

/**
 * Dagger 1 accepts an injection request only for a class named in some module's injects list, so a
 * new class that injects itself through this graph must be added here or the injection fails at
 * runtime. Nested types such as the photo view holder are listed by their own class literal.
 * complete = false lets the listed classes depend on bindings that this module does not provide,
 * because those bindings come from other modules in the graph. library = true stops Dagger from
 * reporting bindings that none of the listed classes use.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                //tools
                ProgressIndicator.class,
                ErrorUtil.class,

                // activities
                NavDrawerProfileItemView.class,
                MainActivity.class,
                SettingsActivity.class,
                GroupActivity.class,
                EditGroupActivity.class,
                InviteGroupsActivity.class,
                MembersActivity.class,
                EventActivity.class,
                ChallengeEditActivity.class,
                ProfileActivity.class,
                CameraActivity.class,
                WinnersActivity.class,
                CreateMessageActivity.class,
                EventDetailsActivity.class,
                LoggedInActivity.class,
                ChallengeActivity.class,

                // fragments
                CreateGroupFragment.class,
                EditGroupFragment.class,
                InviteGroupsFragment.class,
                EventsInviteGroupsFragment.class,
                CreateEventFragment.class,
                ChallengeCreateFragment.class,
                ChallengeAddPrizesFragment.class,
                MainGroupFragment.class,
                InviteMembersFragment.class,
                MainSettingsFragment.class,
                NotificationSettingsFragment.class,
                HomeEventFragment.class,
                StartUpActivity.class,
                InterestsFragment.class,
                GoalActivity.class,
                WeightLoggingFragment.class,
                WeightLossGoalFragment.class,
                MealsFragment.class,
                StartIntroFragment.class,
                IntroPagingFragment.class,
                IntroPagerItemFragment.class,
                ChooseGoalFragment.class,
                HomeGoalFragment.class,
                SetGoalFragment.class,
                EMSGoalFragment.class,
                StressGoalFragment.class,
                WeightGoalFragment.class,
                FullMealsFragment.class,
                HomeGroupFragment.class,
                GoalFinishActivity.class,
                EventsGroupFragment.class,
                ChallengesGroupFragment.class,
                FinishGoalFragment.class,
                ImageSourceDialog.class,
                ChallengeDetailsFragment.class,
                ChallengePrizesStepsFragment.class,
                ChallengeLeaderboardFragment.class,
                ChallengeInviteGroupsFragment.class,
                ChallengeEditFragment.class,
                ChallengeLearnMoreFragment.class,
                LearnMoreGoalFragment.class,
                SelectNewGoalFragment.class,
                ProfileFragment.class,
                WebActivity.class,
                ConnectedDevicesFragment.class,
                HomeChallengesFragment.class,
                PhotoCaptureFragment.class,
                PhotoLibraryFragment.class,
                WallGroupFragment.class,
                CreateGroupMessageFragment.class,
                CreateChallengeMessageFragment.class,
                CreateEventMessageFragment.class,
                MembersGroupFragment.class,
                ChallengePrizesPhotoFragment.class,
                AssignGroupOwnerFragment.class,
                PhotoFeedChallengeFragment.class,
                WinnerSelectionFragment.class,

                // adapters
                GroupMembersAdapter.class,
                PhotoLibraryAdapter.PhotoViewHolder.class,
                PhotoLibraryAdapter.class,
                LeaderboardViewHolder.class,
                MealsAdapter.class,
                HorizontalBarItemsAdapter.class,
                HorizontalHeaderMealsAdapter.class,
                GroupAutoCompleteAdapter.class,
                InviteGroupsListAdapter.class,
                GoalFinishMealsAdapter.class,
                CardMealsAdapter.class,
                InviteMembersAdapter.class,

                // widgets
                BelnenoNavigationDrawer.class,
                ProfileHeaderView.class,
                EventItemView.class,
                EventInviteView.class,
                InterestCardView.class,
                AddPhotoView.class,
                LoggingSleepCardView.class,
                GroupItemView.class,
                EventStatsView.class,

                MealsCardViewGoal.class,
                WeightCardViewGoal.class,
                LogWeightView.class,

                WaterCardViewGoal.class,
                SleepCardViewGoal.class,
                ActivityCardViewGoal.class,

                StressCardViewGoal.class,
                StressHeaderViewV3.class,
                EMSHeaderViewV3.class,

                DetailsScoreboardView.class,
                PrizesScoreItemView.class,
                PrizesScoreCardView.class,
                PrizesCupCardView.class,
                ChallengeItemView.class,
                UsersProfileSettingsView.class,
                GoogleFitView.class,
                FitbitView.class,
                ClearableEditText.class,
                PhotoFeedCardView.class,
                WinnerSelectionCardView.class,
                GroupDescriptionView.class,
                SendMessageView.class,
                MessageView.class,
                InviteMemberView.class,
                CheckMemberView.class,


                GroupMessagesRecyclerView.class,
                ChallengeMessagesRecyclerView.class,
                EventMessagesRecyclerView.class


        }
)
public class AuthorizedUiModule {
}
