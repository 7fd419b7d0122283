/*
 * A card showing an interest's icon and label that acts as a checkbox whose change can be refused.
 * setData fills the label, loads the icon once the logo has been laid out, and sets the checked
 * state. A click asks the listener first and applies the toggled state to both the card and the
 * logo only when the listener returns true. The card's selected flag holds the state, and the logo
 * mirrors it through setCheckedAndColored.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Interest;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.util.TextUtil;

import javax.inject.Inject;

public class InterestCardView extends RelativeLayout implements View.OnClickListener {

    @InjectView(R.id.interest_logo)
    CircleCheckBox mInterestLogo;
    @InjectView(R.id.interest_label_textview)
    TextView mInterestLabel;

    @Inject
    Picasso mPicasso;
    /**
     * Without a listener, clicks change nothing, since onClick applies a new state only on the
     * listener's confirmation.
     */
    private OnInterestCheckStateChangeListener listener;

    public InterestCardView(Context context) {
        this(context, null);
    }

    public InterestCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.interest_cardview, this, true);
        // Injection is skipped in the layout editor, because the context there is not a
        // DaggerActivity; mPicasso stays null in that case.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            ((DaggerActivity) getContext()).inject(this);
        }
        // The card itself takes clicks; the logo is made non-clickable below so touches on it go
        // to the card.
        setOnClickListener(this);

        int passiveColor = ContextCompat.getColor(getContext(), R.color.white);
        int activeColor = ContextCompat.getColor(getContext(), R.color.belneno_seafoam_blue);
        int borderColor = ContextCompat.getColor(getContext(), R.color.belneno_gray_bright3_transparent);

        mInterestLogo.setColor(activeColor, passiveColor, borderColor);
        mInterestLogo.setClickable(false);
    }

    public void setData(final Interest.Entry entry) {
        // A null entry or a null name leaves the view showing whatever it held before.
        if (entry != null && entry.name != null) {
            String name = entry.name.toString();
            mInterestLabel.setText(name);

            loadIcon(entry.imageUrl);

            // The card's selected flag is set first and then read back for the logo, so both
            // agree; this call passes false as the last argument where onClick passes true.
            setSelected(entry.selected);
            mInterestLogo.setCheckedAndColored(isSelected(), true, false);
        }
    }

    private void loadIcon(final String imageUrl) {
        ViewTreeObserver vto = mInterestLogo.getViewTreeObserver();
        // The logo's size is zero until layout, so loading waits for the next global layout; each
        // setData call registers its own listener.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once so it loads the image only once; the
                // non-deprecated removal method exists only from JELLY_BEAN on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mInterestLogo.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    mInterestLogo.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                }

                // The icon is fitted into half the logo's size, e.g. a 96 by 96 pixel logo gets an
                // image resized to 48 by 48.
                int width = (int) (mInterestLogo.getWidth() * 0.5f);
                int height = (int) (mInterestLogo.getHeight() * 0.5f);

                mPicasso.load(TextUtil.checkForEmpty(imageUrl))
                    .centerInside()
                    .resize(width, height)
                    .into(mInterestLogo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The proposed state is the opposite of the current one; the listener sees it before
        // anything changes and can refuse it.
        boolean checked = !isSelected();
        if (listener != null) {
            boolean confirm = listener.stateChanged(this, checked);
            if (confirm) {
                setSelected(checked);
                mInterestLogo.setCheckedAndColored(checked, true, true);
            }
        }
    }

    public void setListener(OnInterestCheckStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when the InterestCardView selection
     * is about to change.
     */
    public interface OnInterestCheckStateChangeListener {

        /**
         * Called when selection state changes, called BEFORE the change.
         *
         * @param c          The view whose state is changing, a {@link InterestCardView }.
         * @param newChecked The new value of the {@link InterestCardView }.
         * @return True to apply the new state.
         */
        boolean stateChanged(View c, boolean newChecked);
    }
}
