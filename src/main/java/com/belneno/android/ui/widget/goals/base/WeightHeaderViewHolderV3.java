/*
 * Drives a weight goal header row in a RecyclerView. The views are bound when the holder is built,
 * renderView stores the current weight, goal value and elapsed days from a WeightHeader, and
 * setData turns per-day weights into graph points. The confirm button switches between the graph
 * and a weight ruler, and the shared flag showLogWeightView records which one is on screen. Both
 * the click handler and the ruler's refresh callback flip that flag and animate the slide.
 * renderView should run before setData, because setData passes on the elapsedDays and goalPosition
 * that renderView stored, and both stay 0 until then.
 */
package com.belneno.android.ui.widget.goals.base;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.WeightHeader;
import com.belneno.android.ui.fragment.base.RefreshCallback;
import com.belneno.android.ui.widget.goals.base.log.GraphicView;
import com.belneno.android.ui.widget.goals.base.log.LogWeightView;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.NumberUtils;
import com.belneno.android.util.anim.AnimationFactory;

import java.util.ArrayList;
import java.util.List;

public class WeightHeaderViewHolderV3 extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.weight_view_container) FrameLayout container;
    @InjectView(R.id.log_weight_view) LogWeightView logWeightView;
    @InjectView(R.id.weight_goal_graphic_view) GraphicView graphicView;
    @InjectView(R.id.confirm_weight_button) TypefaceCompatButton mConfirmButton;

    /**
     * True while the ruler is on screen; it decides whether a button click logs a weight or opens
     * the ruler.
     */
    private boolean showLogWeightView = false;
    private int elapsedDays = 0;
    private int weight = 0;
    private int goalPosition = 0;

    /**
     * Called back by the ruler view: it flips the flag, which reverses the slide that the click
     * started, and restores the button label.
     */
    private RefreshCallback callback = new RefreshCallback() {
        @Override
        public void onRefresh() {
            showLogWeightView = !showLogWeightView;
            AnimationFactory.translationX(logWeightView, showLogWeightView, graphicView).start();
            mConfirmButton.setText(R.string.log_weight_2);
        }
    };

    public WeightHeaderViewHolderV3(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        mConfirmButton.setOnClickListener(this);
        graphicView.setText("Weight log", "Current weight");
        logWeightView.setCallback(callback);
    }

    public void renderView(WeightHeader weightHeader) {
        List<WeightHeader.WeightHeaderStats> list = weightHeader.getStatsList();
        // The stats are read by position: index 0 is the current weight and index 1 the value used
        // as the goal position. A list with fewer than two entries throws here.
        WeightHeader.WeightHeaderStats currentWeight = list.get(0);
        WeightHeader.WeightHeaderStats loseWeight = list.get(1);
        this.weight = currentWeight.getValue();
        this.goalPosition = loseWeight.getValue();
        this.elapsedDays = weightHeader.getElapsedDays();
        Resources resources = graphicView.getResources();
        graphicView.setText(resources.getString(R.string.weight_log), resources.getString(R.string.current_weight) + ": " + weight + resources.getString(R.string.units_lbs));
        logWeightView.updateRuler(currentWeight.getValue());
    }


    /**
     * Starts with one zero-valued point for each day up to MAX_DAY_COUNT, then replaces the point
     * at each logged day number with one that carries that day's pounds. Days without a log stay
     * at zero.
     */
    public void setData(Goal.WeightsByDateResponse dataItem) {
        List<GraphicView.Point> points = new ArrayList<>();
        for (int i = 0; i < Goal.BaseByDateResponse.MAX_DAY_COUNT; i++) {
            points.add(new GraphicView.Point(i, 0f));
        }

        List<Goal.WeightsByDateResponse.Day> listWeightDays = dataItem.getListDays();
        for (Goal.WeightsByDateResponse.Day day : listWeightDays) {
            // remove(int) removes by index, so every day number must fall within the list.
            // Removing and then re-adding at the same index keeps both the list length and the day
            // order.
            points.remove(day.getDayNumber());
            int pounds = day.getPounds();
            points.add(day.getDayNumber(), new GraphicView.Point(day.getDayNumber(), pounds));
        }
        graphicView.setPoints(points, elapsedDays, goalPosition);
        graphicView.drawAnimation(false);
    }

    @Override
    public void onClick(View v) {
        // The first click opens the ruler and relabels the button; a click while the ruler is open
        // logs the selected weight.
        if (showLogWeightView) {
            logWeightView.logWeight();
        } else {
            showLogWeightView = !showLogWeightView;
            AnimationFactory.translationX(logWeightView, showLogWeightView, graphicView).start();
            mConfirmButton.setText(R.string.select_weight);
        }
    }

    /**
     * Builds 28 points for days 0 through 27, each valued by NumberUtils.randomInt(maxValue,
     * maxValue - 5), except days 5 through 20, which are forced to 0.
     */
    public List<GraphicView.Point> mock(int maxValue) {
        List<GraphicView.Point> points = new ArrayList<>();
        for (int i = 0; i <= 27; i++) {
            int pounds = NumberUtils.randomInt(maxValue, maxValue - 5);
            if (i >= 5 && i <= 20) {
                pounds = 0;
            }
            GraphicView.Point point = new GraphicView.Point(i, pounds);
            points.add(point);
        }
        return points;
    }

}
