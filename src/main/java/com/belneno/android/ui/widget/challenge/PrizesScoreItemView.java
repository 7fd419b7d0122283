/*
 * A prize-place row that shows a coloured logo, a title and a points value, either as a read-only
 * label or as an editable field. Inflation and view binding happen in init, and XML attributes are
 * applied after that because they write straight into the bound views. The label and the edit text
 * receive the same text through setText, and setEditable only swaps which of the two is visible.
 * While the edit text has focus its units are stripped to a bare number, and on losing focus the
 * number is re-formatted with the plural points string; getValue reads the edit text back as
 * digits.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.util.ColorUtils;

public class PrizesScoreItemView extends RelativeLayout {

    @InjectView(R.id.prize_place_logo)
    TextView mLogoView;

    @InjectView(R.id.prize_place_title)
    TextView mTitleView;

    @InjectView(R.id.prize_place_points)
    TextView mPointsView;

    @InjectView(R.id.prize_place_points_edit_text)
    EditText mPointsEditText;

    /**
     * -1 marks that no icon colour came from XML; setData(int, String) reapplies the colour only
     * when it differs from -1.
     */
    private int iconColor = -1;
    private CharSequence title = null;
    private boolean editable = false;
    private boolean allowIncentives = true;

    public PrizesScoreItemView(Context context) {
        super(context);
        init();
    }

    public PrizesScoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(context, attrs);
    }

    public PrizesScoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Only attributes actually set are visited, through getIndexCount and getIndex, so unset
        // attributes leave the field defaults in place.
        TypedArray myAttrs = context.obtainStyledAttributes(attrs, R.styleable.PrizesScore, 0, 0);
        int count = myAttrs.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = myAttrs.getIndex(i);

            // Indices within R.styleable.PrizesScore
            switch (attr) {
                case R.styleable.PrizesScore_prizeValueText:
                    setText(myAttrs.getText(attr));
                    break;
                case R.styleable.PrizesScore_prizeTitleIconColor:
                    // Gold is used when the attribute has no value.
                    iconColor = myAttrs.getColor(attr, ColorUtils.getColor(R.color.gold));
                    setIconColor(iconColor);
                    break;
                case R.styleable.PrizesScore_prizeTitle:
                    title = myAttrs.getText(attr);
                    setTitle(title);
                    break;
                case R.styleable.PrizesScore_prizeMode:
                    // 0 makes the row read-only and 1 editable; any other value leaves editable as
                    // it was before setEditable is applied.
                    int mode = myAttrs.getInt(attr, 0);
                    switch (mode) {
                        case 0:
                            editable = false;
                            break;
                        case 1:
                            editable = true;
                            break;
                    }
                    setEditable(editable);
                    break;
            }
        }
        myAttrs.recycle();
    }

    /**
     * Always shows the row in read-only mode; a null award leaves the current points text
     * untouched.
     */
    public void setAward(Award award) {
        setVisibility(VISIBLE);
        setEditable(false);
        if (award != null) {
            setValue(award.incentive);
        }
    }

    /**
     * With incentives disallowed nothing changes. Otherwise getQuantityString picks the plural
     * form for value, and that form is used as the format with value as its argument, so 1 and 5
     * can produce differently worded strings.
     */
    public void setValue(int value) {
        if (allowIncentives) {
            String format = getResources().getQuantityString(R.plurals.points_plurals, value);
            setText(String.format(format, value));
        }
    }

    /**
     * Null or empty text is ignored, so both views keep their last text; any TextWatcher added
     * through addTextChangedListener also fires here because the edit text changes.
     */
    private void setText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mPointsView.setText(text);
            mPointsEditText.setText(text);
        }
    }

    public void allowIncentives(boolean allowIncentives) {
        this.allowIncentives = allowIncentives;
    }

    private void setIconColor(@ColorInt int iconColor) {
        mLogoView.setTextColor(iconColor);
    }

    private void init() {
        // Inflating into this and binding must come before any other call, since every setter
        // dereferences the bound views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_challenge_prizes_score, this);
        ButterKnife.inject(this);
        // A layout preview has no DaggerActivity host, so injection and focus handling are skipped
        // there. Outside preview the context must be a DaggerActivity, or the cast throws.
        if (!isInEditMode()) {
            ((DaggerActivity) getContext()).inject(this);
            mPointsEditText.setOnFocusChangeListener(editTextFocusChangeListener);
        }
    }

    public void addTextChangedListener(TextWatcher textChangedListener) {
        mPointsEditText.addTextChangedListener(textChangedListener);
    }

    public void setData(@StringRes int title, String points) {
        if (iconColor != -1)
            mLogoView.setTextColor(iconColor);
        setTitle(title);
        setText(points);
    }

    private void setTitle(@StringRes int title) {
        mTitleView.setText(title);
    }

    private void setTitle(String title) {
        mTitleView.setText(title);
    }

    private void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setData(@ColorRes int color, @StringRes int title, String points) {
        setLogoColor(color);
        setTitle(title);
        setText(points);
    }

    private void setLogoColor(@ColorRes int color) {
        mLogoView.setTextColor(ColorUtils.getColor(color));
    }

    public void setEditable(boolean editable) {
        if (editable) {
            mPointsView.setVisibility(GONE);
            mPointsEditText.setVisibility(VISIBLE);
        } else {
            mPointsView.setVisibility(VISIBLE);
            mPointsEditText.setVisibility(GONE);
        }
    }

    /**
     * Strips every non-digit and parses the rest, so "1,250 pts" gives 1250 and "-3" gives 3;
     * empty text, text with no digits, or a number too large for an int makes parsing throw, which
     * is caught and yields 0.
     */
    public int getValue() {
        int value = 0;
        try {
            CharSequence text = mPointsEditText.getText();
            value = Integer.valueOf(text.toString().replaceAll("[^0-9]", ""));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return value;
    }

    /**
     * Runs when the edit text loses focus: the digits are parsed and passed to setValue, so with
     * incentives disallowed the bare number stays as typed; empty text is left alone.
     */
    private void addUnits() {
        CharSequence text = mPointsEditText.getText();
        if (!TextUtils.isEmpty(text)) {
            try {
                int value = Integer.valueOf(text.toString().replaceAll("[^0-9]", ""));
                setValue(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the edit text gains focus and rewrites both views with digits only, e.g. "250 pts"
     * becomes "250", so the user edits a plain number.
     */
    private void removeUnits() {
        CharSequence text = mPointsEditText.getText();
        if (!TextUtils.isEmpty(text)) {
            try {
                int value = Integer.valueOf(text.toString().replaceAll("[^0-9]", ""));
                setText(String.valueOf(value));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attached only outside layout preview; the title colour marks focus, and units are removed on
     * entry and restored on exit.
     */
    private View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mTitleView.setTextColor(ColorUtils.getColor(R.color.belneno_seafoam_blue));
                removeUnits();
            } else {
                mTitleView.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark1));
                addUnits();
            }
        }
    };
}
