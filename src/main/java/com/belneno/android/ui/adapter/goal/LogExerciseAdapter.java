/*
 * Shows a fixed list of three exercise types in a RecyclerView, each row with a title and subtitle
 * taken from its type. onCreateViewHolder inflates a row and gives its holder the click listener
 * passed to the constructor. onBindViewHolder gives the holder its position and item, and a tap
 * reports that position back through OnItemClickListener.
 */
package com.belneno.android.ui.adapter.goal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.ExerciseType;

import java.util.ArrayList;

public class LogExerciseAdapter extends RecyclerView.Adapter<LogExerciseAdapter.ExerciseViewHolder> {

    ArrayList<ExerciseType> mItems;
    OnItemClickListener  clickListener;

    public LogExerciseAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        mItems = new ArrayList<>();

        // The three entries are set here and this class never changes them, so the list has three
        // rows.
        mItems.add(ExerciseType.EXERCISE_1);
        mItems.add(ExerciseType.EXERCISE_2);
        mItems.add(ExerciseType.EXERCISE_3);
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_activity_list_item,parent,false);
        return new ExerciseViewHolder(v,clickListener);
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder viewHolder,int position) {
        viewHolder.renderItem(position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public ExerciseType getItem(int position) {
        return mItems.get(position);
    }

    public static final class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Position from the last bind; a tap reports this stored value.
         */
        private int position;
        private final OnItemClickListener clickListener;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        @InjectView(R.id.tvSubTitle)
        TextView tvSubTitle;

        public ExerciseViewHolder(View v, OnItemClickListener clickListener) {
            super(v);
            // Fills tvTitle and tvSubTitle through the injector before any bind uses them.
            ButterKnife.inject(this, v);
            this.clickListener = clickListener;
        }


        public void renderItem(int position, ExerciseType item){
            this.position = position;
            tvTitle.setText(item.getTitleId());
            tvSubTitle.setText(item.getSubTitleId());
            // The holder is its own listener, so each bind sets the same instance again.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Reports the position stored by the last renderItem call.
            clickListener.onItemClick(position);
        }
    }
}
