/*
 * Shows a list of three exercises in a RecyclerView and lets the user pick at most one. Each row's
 * holder sends its click back to the adapter's onItemClick, along with the position it was last
 * bound to. onItemClick tells an optional outer listener, marks only the clicked exercise with
 * state 1 and rebinds every row. Rows are drawn from each Exercise's state, so the selection lives
 * in the model list and not in the views. getSelectedExercise and unSelectAll read and clear that
 * same state.
 */
package com.belneno.android.ui.widget.goals.logging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Exercise;
import com.belneno.android.model.ExerciseType;
import com.belneno.android.ui.adapter.goal.OnItemClickListener;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapterV3 extends RecyclerView.Adapter implements OnItemClickListener {

    /**
     * Filled in the constructor with three entries in a fixed order. Each entry's state decides
     * how its row is drawn: 0 means unselected, and anything else means selected.
     */
    List<Exercise> mExerciseList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ExerciseAdapterV3() {
        mExerciseList.add(new Exercise(ExerciseType.EXERCISE_1));
        mExerciseList.add(new Exercise(ExerciseType.EXERCISE_2));
        mExerciseList.add(new Exercise(ExerciseType.EXERCISE_3));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(ExerciseViewHolder.VIEW_LAYOUT, parent, false);

        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExerciseViewHolder) {
            ExerciseViewHolder viewHolder = (ExerciseViewHolder) holder;
            // The listener is set again on every bind, so a recycled holder always reports to this
            // adapter.
            viewHolder.setOnExerciseClickListener(this);
            // renderView also stores the position in the holder, and the click handler reports
            // that value later.
            viewHolder.renderView((Exercise) getItem(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mExerciseList.size();
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return mExerciseList.get(position);
    }


    @Override
    public void onItemClick(int position) {

        // The outer listener runs before the states below change. A call to getSelectedExercise
        // from inside it therefore still returns the previous choice, or null.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }

        // only one exercise can be selected at a time
        for (Exercise exercise : mExerciseList) {
            exercise.setState(0);
        }

        ((Exercise) getItem(position)).setState(1);

        // Rebinds every row because both the old and the new selection must be redrawn. This also
        // refreshes the position stored in each holder.
        notifyDataSetChanged();

    }

    /**
     * Returns the first exercise whose state is 1, or null when there is none. onItemClick leaves
     * exactly one exercise with state 1.
     */
    public Exercise getSelectedExercise() {

        for (Exercise exercise : mExerciseList) {
            if (exercise.getState() == 1) {
                return exercise;
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears the selection without calling the outer listener, then redraws every row as
     * unselected.
     */
    public void unSelectAll() {

        for (Exercise exercise : mExerciseList) {
            exercise.setState(0);
        }

        notifyDataSetChanged();
    }

    public static class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final int VIEW_LAYOUT = R.layout.item_log_activity;

        @InjectView(R.id.row_root_view)
        View mRowRootView;

        @InjectView(R.id.selector_view)
        TypefaceTextView mSelectorView;

        @InjectView(R.id.title)
        TypefaceTextView mTitle;

        @InjectView(R.id.sub_title)
        TypefaceTextView mSubTitle;

        private OnItemClickListener onExerciseClickListener;
        /**
         * Adapter position from the last bind; onClick reports this value.
         */
        private int position;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            // Fills the four @InjectView fields from itemView through ButterKnife. A missing id or
            // a wrong view type fails here.
            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void renderView(Exercise item, int position) {
            this.position = position;
            mTitle.setText(item.getType().getTitleId());
            mSubTitle.setText(item.getType().getSubTitleId());
            // State 0 draws the empty selector on a white row. Any other state draws the check
            // icon and the selected colours.
            if (item.getState() == 0) {
                // The empty text removes a check icon left over from an earlier bind when the
                // holder is recycled.
                mSelectorView.setText("");
                mSelectorView.setBackgroundResource(R.drawable.log_activity_unselected);
                mRowRootView.setBackgroundColor(ColorUtils.getColor(R.color.white));

            } else {
                mSelectorView.setText(R.string.svg_icon_check);
                mSelectorView.setBackgroundResource(R.drawable.log_activity_selected);
                mRowRootView.setBackgroundColor(ColorUtils.getColor(R.color.log_aclivity_selected_bg_color));
            }
        }

        public void setOnExerciseClickListener(ExerciseAdapterV3 onExerciseClickListener) {
            this.onExerciseClickListener = onExerciseClickListener;
        }

        @Override
        public void onClick(View v) {
            // Null until the adapter binds this holder, so clicks before that do nothing.
            if (onExerciseClickListener != null) {
                onExerciseClickListener.onItemClick(position);
            }
        }
    }

}
