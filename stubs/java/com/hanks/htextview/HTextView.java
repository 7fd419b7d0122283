// Stand-in for com.hanks.htextview.HTextView, not the real library; written from the app's calls
// (ChooseGoalFragment, LearnMoreGoalFragment). animateText shows the new text at once, without the
// library's letter animation.
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
