/*
 * Edit text that shows a clear icon, built from an icon-font glyph, as its right compound
 * drawable. When a touch is released over the icon area the text is emptied; a release anywhere
 * else notifies the optional OnFieldTouchListener. Enabling shows the dark icon and disabling the
 * light one. hideClearButton removes the icon, and showClearButton restores the dark one whatever
 * the enabled state.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceEditText;
import com.belneno.android.util.FontUtil;

public class ClearableEditText extends TypefaceEditText {

	private OnFieldTouchListener onFieldTouchListener;
	private Drawable drawableDark;
	private Drawable drawableLight;
	private boolean justCleared = false;

	public interface OnFieldTouchListener {
		void onFieldTouch();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void init(Context context, AttributeSet attrs){
		final String DRAWABLE = getResources().getString(R.string.svg_icon_closealt);
		int colorDark = ContextCompat.getColor(getContext(), R.color.belneno_gray_bright3);
		int colorLight = ContextCompat.getColor(getContext(), R.color.belneno_gray_light3);
		drawableDark = FontUtil.drawableFromBitmap(getContext(), DRAWABLE, colorDark, 15);
		drawableLight = FontUtil.drawableFromBitmap(getContext(), DRAWABLE, colorLight, 15);

		setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDark, null);
		int padding = (int) getResources().getDimension(R.dimen.l_size);
		setCompoundDrawablePadding(padding);
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final ClearableEditText editText = ClearableEditText.this;
				// Index 2 is the right drawable; once hideClearButton has removed it, touches
				// neither clear the text nor notify the listener.
				if (editText.getCompoundDrawables()[2] == null) {
					return false;
				}

				// Acting only on ACTION_UP gives one clear or one notification per tap.
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}

				// Hit test against the right edge: with width 300, right padding 20 and icon width
				// 40, any x above 240 clears the text. The dark icon's width is used for both
				// icons, which are built at the same size.
				if (event.getX() > editText.getWidth() - editText.getPaddingRight() - drawableDark.getIntrinsicWidth()){
					editText.setText("");
					justCleared = true;
				} else if (ClearableEditText.this.onFieldTouchListener != null) {
					ClearableEditText.this.onFieldTouchListener.onFieldTouch();
				}
				// Always returns false, so the field still handles the touch itself for focus and
				// cursor placement.
				return false;
			}
		});
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setCompoundDrawablesWithIntrinsicBounds(null, null, enabled ? drawableDark : drawableLight, null);
	}

	/**
	 * Wraps the drawable so DrawableCompat can apply the tint; callers must use the returned
	 * drawable, not the one they passed in.
	 */
	public static Drawable setTint(Drawable d, int color){
		Drawable wrappedDrawable = DrawableCompat.wrap(d);
		DrawableCompat.setTint(wrappedDrawable, color);
		return wrappedDrawable;
	}

	public void setOnFieldTouchListener(OnFieldTouchListener onFieldTouchListener) {
		this.onFieldTouchListener = onFieldTouchListener;
	}

	public void hideClearButton() {
		setCompoundDrawables(null, null, null, null);
	}

	public void showClearButton() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDark, null);
	}
}
