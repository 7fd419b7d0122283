/*
 * Feeds a RecyclerView on a goal screen with an optional header row followed by one card per kind
 * of by-date response. Responses arrive through addItems and sit in an insertion-ordered map keyed
 * by card type. getItemCount, getItemViewType and getItem turn an adapter position into an index
 * in that map, shifted by one when a separate header row is shown. onCreateViewHolder builds the
 * header or card view for the chosen type, and onBindViewHolder casts the header or response for
 * it. Most changes, such as addItems, setHeader and clearList, redraw the whole list with
 * notifyDataSetChanged.
 */
package com.belneno.android.ui.adapter.goal;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.MealsHeader;
import com.belneno.android.model.StressHeader;
import com.belneno.android.model.WeightHeader;
import com.belneno.android.ui.adapter.goal.holders.finish.model.CardType;
import com.belneno.android.ui.fragment.home.base.BaseGoalFragment;
import com.belneno.android.ui.widget.goals.base.GoalsBaseCardViewHolder;
import com.belneno.android.ui.widget.goals.base.StressHeaderViewHolderV3;
import com.belneno.android.ui.widget.goals.base.WeightHeaderViewHolderV3;
import com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3;
import com.belneno.android.ui.widget.goals.base.log.StressHeaderViewV3;
import com.belneno.android.ui.widget.goals.log.ActivityCardViewGoal;
import com.belneno.android.ui.widget.goals.log.MealsCardViewGoal;
import com.belneno.android.ui.widget.goals.log.SleepCardViewGoal;
import com.belneno.android.ui.widget.goals.log.StressCardViewGoal;
import com.belneno.android.ui.widget.goals.log.WaterCardViewGoal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalsAdapter extends RecyclerView.Adapter implements StressHeaderViewV3.OnStressHeaderChangeListener {

    /**
     * Integer.MIN_VALUE keeps the header type clear of the positive card types; getItemViewType
     * also returns it for a WEIGHT response, so with a weight-loss goal the weight card is drawn
     * by the weight header view.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_ITEM_ACTIVITY = 1;
    private static final int TYPE_ITEM_MEALS = 2;
    private static final int TYPE_ITEM_SLEEP = 3;
    private static final int TYPE_ITEM_STRESS = 4;
    private static final int TYPE_ITEM_WATER = 5;
    private static final int TYPE_ITEM_WEIGH = 6;

    /**
     * Fixed at construction; decides which header view onCreateViewHolder builds, independently of
     * the header object's class.
     */
    private GoalType headerType;
    /**
     * Any header model; its runtime class decides whether an extra row is counted (see useHeader)
     * and which branch of onBindViewHolder fills it.
     */
    private Object header;
    /**
     * This adapter hands the goal to activity, sleep and water cards only when they are created,
     * and setGoal does not redraw.
     */
    private Goal.LatestGoal goal;
    private Activity activity;
    /**
     * At most one response per card type, in the order each type was first added.
     */
    private ResponseMap data = new ResponseMap();

    private OnMealListItemClickListener mOnMealListItemClickListener;
    private OnActionClickListener mOnActionClickListener;

    public GoalsAdapter(Activity activity, GoalType headerType) {
        this.headerType = headerType;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                // A goal type with no case here leaves the inner switch and reaches the exception
                // at the end.
                switch (headerType) {
                    case WeightLossGoal:
                        v = inflater.inflate(R.layout.goal_header_weight, parent, false);
                        return new WeightHeaderViewHolderV3(v);
                    case StressReductionGoal:
                        v = new StressHeaderViewV3(parent.getContext());
                        return new StressHeaderViewHolderV3(v);
                    case EatMoveSleepGoal:
                        v = new EMSHeaderViewV3(activity);
                        return new EMSHeaderViewHolderV3(v);
                }
                break;
            case TYPE_ITEM_ACTIVITY:
                v = new ActivityCardViewGoal(parent.getContext());
                ((ActivityCardViewGoal) v).setGoal(goal);
                return new GoalsBaseCardViewHolder<>((ActivityCardViewGoal) v);
            case TYPE_ITEM_MEALS:
                MealsCardViewGoal mealsCardView = new MealsCardViewGoal(parent.getContext());
                mealsCardView.setOnMealListItemClickListener(mOnMealListItemClickListener);
                v = mealsCardView;
                return new GoalsBaseCardViewHolder<>((MealsCardViewGoal) v);
            case TYPE_ITEM_SLEEP:
                v = new SleepCardViewGoal(parent.getContext());
                ((SleepCardViewGoal) v).setGoal(goal);
                return new GoalsBaseCardViewHolder<>((SleepCardViewGoal) v);
            case TYPE_ITEM_STRESS:
                v = new StressCardViewGoal(parent.getContext());
                return new GoalsBaseCardViewHolder<>((StressCardViewGoal) v);
            case TYPE_ITEM_WATER:
                v = new WaterCardViewGoal(parent.getContext());
                ((WaterCardViewGoal) v).setGoal(goal);
                return new GoalsBaseCardViewHolder<>((WaterCardViewGoal) v);
        }
        // Reached for view type 0, which getItemViewType returns for a card type it does not map,
        // and for a header goal type with no case.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && holder.getItemViewType() == TYPE_HEADER) {
            // A WeightHeader adds no row, so position 0 is the first map entry, expected to be the
            // weight response, and it is read without the header offset.
            if (holder instanceof WeightHeaderViewHolderV3 && header instanceof WeightHeader) {
                WeightHeaderViewHolderV3 viewHolder = (WeightHeaderViewHolderV3) holder;
                viewHolder.renderView((WeightHeader) header);
                Goal.WeightsByDateResponse dataItem = (Goal.WeightsByDateResponse) data.getElementAt(position);
                viewHolder.setData(dataItem);
            } else if (holder instanceof StressHeaderViewHolderV3 && header instanceof StressHeader) {
                StressHeaderViewHolderV3 viewHolder = (StressHeaderViewHolderV3) holder;
                final StressHeader stressHeader = (StressHeader) header;
                // Registering the adapter lets the stress header send its new model back through
                // onStressHeaderChange.
                viewHolder.setOnStressHeaderChangeListener(this);
                viewHolder.renderView(stressHeader);
            } else if (holder instanceof EMSHeaderViewHolderV3) {
                EMSHeaderViewHolderV3 viewHolder = (EMSHeaderViewHolderV3) holder;
                MealsHeader mealsHeader = (MealsHeader) header;
                viewHolder.renderView(mealsHeader);
            }
        } else if (holder instanceof GoalsBaseCardViewHolder) {
            // getItem applies the header offset: with a stress header shown, position 1 reads map
            // entry 0.
            final Object dataItem = getItem(position);
            GoalsBaseCardViewHolder viewHolder = (GoalsBaseCardViewHolder) holder;

            // Each case casts to the response class its card expects; the view type came from this
            // same item's card type, so the two match.
            switch (holder.getItemViewType()) {
                case TYPE_ITEM_ACTIVITY:
                    viewHolder.render((Goal.ActivityByDateResponse) dataItem);
                    break;
                case TYPE_ITEM_MEALS:
                    if (holder.itemView instanceof MealsCardViewGoal) {
                        ((MealsCardViewGoal) holder.itemView).setOnMealListItemClickListener(mOnMealListItemClickListener);
                    }
                    viewHolder.render((Goal.MealsByDateResponse) dataItem);
                    break;
                case TYPE_ITEM_SLEEP:
                    viewHolder.render((Goal.SleepsByDateResponse) dataItem);
                    break;
                case TYPE_ITEM_STRESS:
                    viewHolder.render((Goal.StressesByDateResponse) dataItem);
                    break;
                case TYPE_ITEM_WATER:
                    viewHolder.render((Goal.WaterByDateResponse) dataItem);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: three stored responses plus a StressHeader give 4 rows; with a WeightHeader or
        // no header, 3.
        int itemCount = getBasicItemCount();
        if (useHeader()) itemCount++;
        return itemCount;
    }

    private int getBasicItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                // Without a counted header, case 0 falls through to default and position 0 is
                // typed by its own response.
                if (useHeader()) return TYPE_HEADER;
            default:
                Goal.BaseByDateResponse response = (Goal.BaseByDateResponse) getItem(position);
                CardType cardType = response.getType();
                switch (cardType) {
                    case ACTIVITY: return TYPE_ITEM_ACTIVITY;
                    case MEAL: return TYPE_ITEM_MEALS;
                    case SLEEP: return TYPE_ITEM_SLEEP;
                    case STRESS: return TYPE_ITEM_STRESS;
                    case WATER: return TYPE_ITEM_WATER;
                    // A WEIGHT response gets the header view type, which is how the weight goal
                    // shows its header row while useHeader is false.
                    case WEIGHT: return TYPE_HEADER;
                }
                break;
        }
        return 0;
    }

    private boolean useHeader() {
        // A WeightHeader adds no row of its own because the weight header row comes from the
        // WEIGHT response in the map.
        return header != null &&
                !(header instanceof WeightHeader);
    }

    private Object getItem(int position) {
        // With a counted header, row 0 is the header and row n is map entry n - 1; otherwise rows
        // and entries line up.
        if (useHeader()) {
            switch (position) {
                case 0:
                    return header;
                default:
                    return data.getElementAt(position - 1);
            }
        } else return data.getElementAt(position);
    }

    public GoalsAdapter setGoal(Goal.LatestGoal goal) {
        this.goal = goal;
        return this;
    }

    public GoalsAdapter addItems(Goal.BaseByDateResponse response) {
        // Keyed by the card type's ordinal: a second response of the same type replaces the first
        // and keeps its place, since re-putting a key does not change LinkedHashMap order.
        this.data.put(response.getType().ordinal(), response);
        notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(BaseGoalFragment weightGoalFragment) {
    }

    public void setHeader(Object header) {
        // A non-weight header adds a row at position 0 and shifts every card down by one.
        this.header = header;
        notifyDataSetChanged();
    }

    public void clearList() {
        // The header is kept, so a non-weight header remains as the only row.
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onStressHeaderChange(StressHeader stressHeader) {
        this.header = stressHeader;
        notifyDataSetChanged();
    }

    public void setOnMealListItemClickListener(OnMealListItemClickListener onMealListItemClickListener) {
        // The meals card picks this listener up in onCreateViewHolder and again on every bind.
        mOnMealListItemClickListener = onMealListItemClickListener;
        notifyDataSetChanged();
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
        notifyDataSetChanged();
    }

    /**
     * The constructor casts its view, so it must be given an EMSHeaderViewV3, as
     * onCreateViewHolder does.
     */
    public static class EMSHeaderViewHolderV3 extends RecyclerView.ViewHolder {

        EMSHeaderViewV3 mHeaderViewV3;

        public EMSHeaderViewHolderV3(final View itemView) {
            super(itemView);
            mHeaderViewV3 = (EMSHeaderViewV3) itemView;
        }

        public void renderView(MealsHeader mealsHeader) {
            mHeaderViewV3.renderData(mealsHeader);
        }

    }


    private class ResponseMap extends LinkedHashMap<Integer, Goal.BaseByDateResponse> {

        /**
         * Walks the entries in insertion order, counting index down to zero; an index past the end
         * or below zero yields null. Example: with activity, sleep and water entries, index 1
         * returns sleep and index 3 returns null.
         */
        public Object getElementAt(int index) {
            Object value = null;
            for (Map.Entry<Integer, Goal.BaseByDateResponse> entry : entrySet()) {
                if (index-- == 0) {
                    value = entry.getValue();
                    break;
                }
            }
            return value;
        }
    }

}
