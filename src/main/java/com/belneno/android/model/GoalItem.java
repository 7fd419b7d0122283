/*
 * Supplies, for each goal type, the ordered cards shown for that goal. Each card pairs a circle
 * (icon, background, label) with a fact (source image, title, details), all stored as Android
 * resource ids. getItems builds a fresh list on every call, so callers may change the returned
 * list freely.
 */
package com.belneno.android.model;

import com.belneno.android.R;

import java.util.ArrayList;
import java.util.List;

public class GoalItem {
    /**
     * circleIcon holds a string resource id (the svg_icon_* strings), not a drawable;
     * circleBackground and factIcon are drawable ids, and the rest are string ids.
     */
    private int circleIcon;
    private int circleBackground;
    private int circleDetails;
    private int factIcon;
    private int factTitle;
    private int factDetails;

    /**
     * Package-private, so code outside this package gets items only from getItems.
     */
    GoalItem(int circleIcon, int circleBackground, int circleDetails, int factIcon, int factTitle, int factDetails) {
        this.circleIcon = circleIcon;
        this.circleBackground = circleBackground;
        this.circleDetails = circleDetails;
        this.factIcon = factIcon;
        this.factTitle = factTitle;
        this.factDetails = factDetails;
    }

    public int getCircleIcon() {
        return circleIcon;
    }

    public int getCircleBackground() {
        return circleBackground;
    }

    public int getCircleDetails() {
        return circleDetails;
    }

    public int getFactIcon() {
        return factIcon;
    }

    public int getFactTitle() {
        return factTitle;
    }

    public int getFactDetails() {
        return factDetails;
    }

    /**
     * Returns 3 items for WeightLossGoal, 4 for StressReductionGoal and 3 for EatMoveSleepGoal, in
     * the order they are added; a null goalType throws NullPointerException at the switch.
     */
    public static List<GoalItem> getItems(GoalType goalType){
        List<GoalItem> items = new ArrayList<>();

        // There is no default branch, so a GoalType constant without a case here yields an empty
        // list rather than an error.
        switch (goalType) {

            case WeightLossGoal:
                GoalItem wlMeal = new GoalItem(R.string.svg_icon_meals_item,
                        R.drawable.circle_meal,
                        R.string.your_meals,
                        R.drawable.presidents_council,
                        R.string.fact_wl_title_meals,
                        R.string.fact_wl_detail_meals);

                // The weight item belongs to weight loss alone; no other goal returns it.
                GoalItem wlWeight = new GoalItem(R.string.svg_icon_weight_item,
                        R.drawable.circle_weight,
                        R.string.your_weight,
                        R.drawable.nat_heart_lung_blood_inst,
                        R.string.fact_wl_title_weight,
                        R.string.fact_wl_detail_weight);

                // The activity circle uses the same icon, background and label in all three goals;
                // only the fact image and texts differ from goal to goal.
                GoalItem wlActivity = new GoalItem(R.string.svg_icon_activity_item,
                        R.drawable.circle_activity,
                        R.string.your_activity,
                        R.drawable.mayo_clinic,
                        R.string.fact_wl_title_activity,
                        R.string.fact_wl_detail_activity);

                // The order of adding sets the list order: meals, weight, activity.
                items.add(wlMeal);
                items.add(wlWeight);
                items.add(wlActivity);
                break;
            // Stress reduction is the only goal with four items, putting mood and water ahead of
            // activity and sleep.
            case StressReductionGoal:
                GoalItem srMood = new GoalItem(R.string.svg_icon_mood_item,
                        R.drawable.circle_mood,
                        R.string.your_mood,
                        R.drawable.nat_inst_of_mental_health,
                        R.string.fact_sr_title_mood,
                        R.string.fact_sr_detail_mood);

                GoalItem srWater = new GoalItem(R.string.svg_icon_water_item,
                        R.drawable.circle_water,
                        R.string.water_consumption,
                        R.drawable.mayo_clinic,
                        R.string.fact_sr_title_water,
                        R.string.fact_sr_detail_water);

                GoalItem srActivity = new GoalItem(R.string.svg_icon_activity_item,
                        R.drawable.circle_activity,
                        R.string.your_activity,
                        R.drawable.john_hopkins,
                        R.string.fact_sr_title_activity,
                        R.string.fact_sr_detail_activity);

                GoalItem srSleep = new GoalItem(R.string.svg_icon_sleep_item,
                        R.drawable.circle_sleep,
                        R.string.your_sleep,
                        R.drawable.c_d_c,
                        R.string.fact_sr_title_sleep,
                        R.string.fact_sr_detail_sleep);

                items.add(srMood);
                items.add(srWater);
                items.add(srActivity);
                items.add(srSleep);
                break;
            case EatMoveSleepGoal:
                // Eat-move-sleep reuses the sleep circle from stress reduction but with its own
                // fact texts, and it lists sleep first.
                GoalItem emsSleep = new GoalItem(R.string.svg_icon_sleep_item,
                        R.drawable.circle_sleep,
                        R.string.your_sleep,
                        R.drawable.c_d_c,
                        R.string.fact_ems_title_sleep,
                        R.string.fact_ems_detail_sleep);

                GoalItem emsMeal = new GoalItem(R.string.svg_icon_meals_item,
                        R.drawable.circle_meal,
                        R.string.your_meals,
                        R.drawable.tom_rath,
                        R.string.fact_ems_title_meals,
                        R.string.fact_ems_detail_meals);

                GoalItem emsActivity = new GoalItem(R.string.svg_icon_activity_item,
                        R.drawable.circle_activity,
                        R.string.your_activity,
                        R.drawable.mayo_clinic,
                        R.string.fact_ems_title_activity,
                        R.string.fact_ems_detail_activity);

                items.add(emsSleep);
                items.add(emsMeal);
                items.add(emsActivity);
                break;
        }

        return items;
    }
}
