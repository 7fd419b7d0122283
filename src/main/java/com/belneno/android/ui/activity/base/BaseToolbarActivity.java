/*
 * Base activity that takes the toolbar from its layout as the support action bar and styles titles
 * and subtitles with a loaded typeface. onCreate loads the typefaces, and setContentView binds
 * views and installs the toolbar. The title, subtitle and home-button helpers then act on whatever
 * action bar is present, and do nothing when there is none.
 */
package com.belneno.android.ui.activity.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.belneno.android.R;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

/**
 * Base class for activities that render their own {@link Toolbar}.
 */
public abstract class BaseToolbarActivity extends RxActivity {

	/**
	 * Null when the current layout has no toolbar id; refreshed by each setContentView.
	 */
	@Nullable @InjectView(R.id.toolbar) @Optional public Toolbar mToolbar;

	@Nullable
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Inject TypefaceManager mTypefaceManager;

	protected CharSequence mTitle;
	protected CharSequence mSubtitle;

	/**
	 * Null until onCreate runs; setTitle and setSubtitle pass them to TextUtil.typeface as they
	 * are.
	 */
	private Typeface mActionBarTitleTypeface;
	private Typeface mActionBarSubtitleTypeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActionBarTitleTypeface = TypefaceManager.get(this, TypefaceManager.PROXIMA_REGULAR);
		mActionBarSubtitleTypeface = TypefaceManager.get(this, TypefaceManager.PROXIMA_REGULAR);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		// Binding right after inflation makes mToolbar reflect the layout just set, so calling
		// this again with another layout rebinds the views.
		ButterKnife.inject(this);

		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
		}
	}

	/**
	 * Set the color of the {@link Toolbar}, if there is one.
	 * @param id the id of a color resource.
	 */
	protected void setToolbarColor(@ColorRes int id) {
		Toolbar toolbar = getToolbar();
		if (toolbar != null) {
			toolbar.setBackgroundColor(ContextCompat.getColor(this, id));
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (title != null) {
			// The styled text is stored in mTitle even when no action bar exists yet, so it is
			// kept for later reads.
			mTitle = TextUtil.typeface("sans-serif", mActionBarTitleTypeface, title);
		}
		else {
			mTitle = null;
		}
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setTitle(mTitle);
		}
	}

	@Override
	public void setTitle(int title) {
		// Routes resource titles through the CharSequence override so they get the same typeface
		// styling.
		setTitle(getString(title));
	}

	public void setSubtitle(CharSequence subtitle) {
		if (subtitle != null) {
			mSubtitle = TextUtil.typeface("sans-serif", mActionBarSubtitleTypeface, subtitle);
		}
		else {
			mSubtitle = null;
		}
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setSubtitle(mSubtitle);
		}
	}

	public void setSubtitle(int subtitle) {
		setSubtitle(getString(subtitle));
	}

	public void showHomeAsUp() {
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public void hideHomeAsUp() {
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

	/**
	 * Sets the title, up arrow and home button flags together, unlike showHomeAsUp, which changes
	 * only the up arrow.
	 */
	public void showActionBarViews(boolean isShow) {
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(isShow);
			actionBar.setDisplayHomeAsUpEnabled(isShow);
			actionBar.setHomeButtonEnabled(isShow);
		}
	}
}
