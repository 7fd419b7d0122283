/*
 * Enumerates the three goals and binds each one to its resources: an API path string id, intro and
 * selection titles and details, a start label, and card and toolbar backgrounds. The getters hand
 * out the raw ids for callers to resolve. The start label is the exception, since it is resolved
 * to text here.
 */
package com.belneno.android.model;

import com.belneno.android.R;
import com.belneno.android.util.TextUtil;

public enum GoalType {

    /**
     * Constructor arguments are positional, so each constant must list its eight ids in exactly
     * the constructor's order; swapping two string ids still compiles but shows the wrong text.
     */
    WeightLossGoal(R.string.api_path_weight_loss_goals,
            R.string.lose_weight_title,
            R.string.lose_weight_details,
            R.string.goal_title_loss_weight,
            R.string.goal_details_loss_weight,
            R.string.goal_start_loss_weight,
            R.drawable.wl_card_background,
            R.drawable.toolbar_wl_background),

    StressReductionGoal(R.string.api_path_stress_reduction_goals,
            R.string.reduce_stress_title,
            R.string.reduce_stress_details,
            R.string.goal_title_stress_reduction,
            R.string.goal_details_stress_reduction,
            R.string.goal_start_stress_reduction,
            R.drawable.sr_card_background,
            R.drawable.toolbar_sr_background),

    EatMoveSleepGoal(R.string.api_path_eat_move_sleep_goals,
            R.string.be_more_active_title,
            R.string.be_more_active_details,
            R.string.goal_title_eat_move_sleep,
            R.string.goal_details_eat_move_sleep,
            R.string.goal_start_eat_move_sleep,
            R.drawable.ems_card_background,
            R.drawable.toolbar_ems_background);

    public final static String TAG = "GoalType";

    /**
     * A string resource id that holds the goal's API path, not the path itself.
     */
    private int apiPath;

    // the resource id for the title for the introduction goal
    private int introTitleId;

    // the resource id for the detail info for the introduction goal
    private int introDetailsId;

    // the title of the goal when selecting from a list
    private int goalSelectionTitleId;

    // the description of the goal
    private int goalSelectionDetailsId;

    // start goal labels
    private int startGoalLabelId;

    /**
     * Drawable id for the goal's card background.
     */
    private int backgroundId;

    /**
     * Drawable id for the toolbar background.
     */
    private int toolbarBackgroundId;

    /**
     * Stores each argument in its matching field; the parameter goalselectionDetailsId goes to
     * goalSelectionDetailsId.
     */
    GoalType(int apiPath, int introTitleId, int introDetailsId, int goalSelectionTitleId, int goalselectionDetailsId, int startGoalLabelId, int backgroundId, int toolbarBackgroundId) {
        this.apiPath = apiPath;
        this.introTitleId = introTitleId;
        this.introDetailsId = introDetailsId;
        this.goalSelectionTitleId = goalSelectionTitleId;
        this.goalSelectionDetailsId = goalselectionDetailsId;
        this.startGoalLabelId = startGoalLabelId;
        this.backgroundId = backgroundId;
        this.toolbarBackgroundId = toolbarBackgroundId;
    }

    public int getApiPath() {
        return apiPath;
    }

    public int getIntroDetailsId() {
        return introDetailsId;
    }

    public int getIntroTitleId() {
        return introTitleId;
    }

    public int getBackgroundId(){
        return backgroundId;
    }

    public int getGoalSelectionTitleId() {
        return goalSelectionTitleId;
    }

    public int getGoalSelectionDetailsId() {
        return goalSelectionDetailsId;
    }

    /**
     * Despite the Id suffix, this returns a String: the stored id is passed to TextUtil.string and
     * that result is returned.
     */
    public String getStartGoalLabelId() {
        return TextUtil.string(startGoalLabelId);
    }

    public int getToolbarBackgroundId() {
        return toolbarBackgroundId;
    }

}
