/*
 * Routes the "ACTION" intent extra to a meal or weight-logging fragment and reacts to EventBus
 * posts that open a full meal or switch ruler screens. It is registered on the default bus from
 * onCreate to onDestroy. The two subscribers replace the container's fragment directly. A
 * MEAL_ITEM launch builds the meal list first and then pushes the full meal above it. The initial
 * fragment is built only when there is no saved state.
 */
package com.belneno.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.event.WeightEvent;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.RulerFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLoggingFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLossGoalFragment;
import com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment;
import com.belneno.android.ui.fragment.home.goals.logging_meals.MealsFragment;
import com.belneno.android.ui.fragment.home.models.Action;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class GoalActivity extends LoggedInActivity {

    public static final String TAG = GoalActivity.class.getSimpleName();
    public static final String EXTRA_ACTION = "ACTION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            String action = getIntent().getStringExtra(EXTRA_ACTION);
            if (action != null && !isFinishing() && savedInstanceState == null) logAction(action);
        } else finish();

    }

    public void logAction(@Action String action) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseBelnenoFragment fragment = null;
        // ADD_MEAL opens MealsFragment with true; MEALS_LIST and MEAL_ITEM both open it with
        // false. WEIGHT passes ONLY_LOGGING under the fragment argument key "ACTION", which is
        // separate from the intent extra of the same name.
        switch (action) {
            case "ADD_MEAL":
                fragment = MealsFragment.newInstance(true);
                break;
            case "MEALS_LIST":
                fragment = MealsFragment.newInstance(false);
                break;
            case "MEAL_ITEM":
                fragment = MealsFragment.newInstance(false);
                break;
            case "WEIGHT":
                Bundle bundleRuler = new Bundle();
                bundleRuler.putSerializable("ACTION", WeightEvent.Weight.ONLY_LOGGING);
                fragment = WeightLoggingFragment.newInstance(bundleRuler);
                break;
        }
        // An action with no case leaves the container empty.
        if (fragment != null) {
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
        }
        // This runs after the list is committed, so the full meal replaces the list on the back
        // stack and back returns to the list. The meal is unwrapped with Parceler from the "MEAL"
        // extra.
        switch (action) {
            case "MEAL_ITEM":
                Goal.MealsByDateResponse.Day.Meal meal = Parcels.unwrap(getIntent().getParcelableExtra("MEAL"));
                onShowFullMeal(meal);
                break;
        }
    }

    /**
     * Also called directly from logAction. Each call adds one back-stack entry, so back returns to
     * whatever was shown before.
     */
    @Subscribe
    public void onShowFullMeal(Goal.MealsByDateResponse.Day.Meal meal) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so popping the entry slides
        // the other way.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        FullMealsFragment fragment = FullMealsFragment.newInstance(meal);
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onShowWeightRuler(WeightEvent event) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        RulerFragment fragment = null;
        // LOGGING opens the logging ruler with null arguments, without the ONLY_LOGGING flag.
        // LOSS_GOAL passes event.currentWeight as "CURRENT_WEIGHT" to the goal ruler.
        switch (event.weight) {
            case LOGGING:
                fragment = WeightLoggingFragment.newInstance(null);
                break;
            case LOSS_GOAL:
                Bundle bundleRuler = new Bundle();
                bundleRuler.putInt("CURRENT_WEIGHT", event.currentWeight);
                fragment = WeightLossGoalFragment.newInstance(bundleRuler);
                break;
        }
        // This replacement is not added to the back stack.
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;
            default:
            	return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return GoalActivity.class.getSimpleName();
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Goals";
    }
}
