// Replacement for com.zhy.view.flowlayout.TagFlowLayout, not the real library; kept to what TagAdapter's
// notifyDataChanged needs: a FlowLayout that shows one view per adapter item and rebuilds them on change.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.setTagFlowLayout(this);
        render();
    }

    void render() {
        removeAllViews();
        addTagViews(mTagAdapter);
    }

    private <T> void addTagViews(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
