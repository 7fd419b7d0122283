package com.belneno.android.ui.widget.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.belneno.android.BelnenoApp;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

/**
 * Auto-complete field that filters only once typing pauses, so a fast typist does not start a
 * lookup per key. Its typeface is handled like TypefaceTextView's.
 */
public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * Pause in ms after the last key before filtering starts.
     */
    private static final int AUTOCOMPLETE_DELAY = 750;

    @Inject
    TypefaceManager mTypefaceManager;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };

    public DelayAutoCompleteTextView(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            BelnenoApp.get(context).inject(this);
            mTypefaceManager.applyTypeface(this, attrs, 0);
        }
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Each key press replaces the pending request, so only the text left after the pause is
        // filtered.
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, keyCode, 0, text), AUTOCOMPLETE_DELAY);
    }
}
