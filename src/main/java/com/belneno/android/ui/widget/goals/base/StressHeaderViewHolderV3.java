/*
 * Row holder whose item view must be a StressHeaderViewV3. The listener is stored separately and
 * reattached on every renderView, so setOnStressHeaderChangeListener must be called before
 * renderView for the listener to reach the view. Otherwise renderView passes on whatever listener
 * was stored, or null if none was set.
 */
package com.belneno.android.ui.widget.goals.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.model.StressHeader;
import com.belneno.android.ui.widget.goals.base.log.StressHeaderViewV3;

public class StressHeaderViewHolderV3 extends RecyclerView.ViewHolder {

    StressHeaderViewV3 mHeaderViewV3;
    private StressHeaderViewV3.OnStressHeaderChangeListener mOnStressHeaderChangeListener;

    public StressHeaderViewHolderV3(View itemView) {
        super(itemView);
        // A ClassCastException is thrown here if the row was created with any other view type.
        mHeaderViewV3 = (StressHeaderViewV3) itemView;
    }

    public void renderView(StressHeader stressHeader) {
        mHeaderViewV3.renderData(stressHeader);
        mHeaderViewV3.setOnStressHeaderChangeListener(mOnStressHeaderChangeListener);
    }

    public void setOnStressHeaderChangeListener(StressHeaderViewV3.OnStressHeaderChangeListener onStressHeaderChangeListener) {
        this.mOnStressHeaderChangeListener = onStressHeaderChangeListener;
    }

}
