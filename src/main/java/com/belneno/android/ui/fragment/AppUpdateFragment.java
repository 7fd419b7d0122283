/*
 * Shows a screen whose single button opens the store page for the running app. onCreateView
 * inflates the layout and has ButterKnife attach the click handler. The handler relies on the
 * activity-scoped Context that Dagger injects into mContext, so injection must be done before any
 * click arrives.
 */
package com.belneno.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.module.base.ForActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.util.ShareUtil;

import javax.inject.Inject;

public class AppUpdateFragment extends BaseBelnenoFragment {

    // MARKER FIELDS

    public static final String FRAGMENT_TAG = AppUpdateFragment.class.getSimpleName();

    // INJECTED FIELDS

    @ForActivity
    @Inject Context mContext;

    // CONSTRUCTORS

    public AppUpdateFragment() {}

    // LIFE CYCLE

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View baseView = inflater.inflate(R.layout.fragment_app_update, container, false);
        // Inject view variables
        ButterKnife.inject(this, baseView);

        return baseView;
    }

    // BUTTERKNIFE: OnClick listeners

    @OnClick(R.id.update_app_button)
    void updateAppAction() {
        // The package name comes from the injected context itself, so the page opened is for this
        // app's own package.
        ShareUtil.goToPlayMarket(mContext, mContext.getPackageName());
    }

    // FRAGMENT

    @Override
    protected String getTrackedFragmentCategory() {
        // Fixed category name this fragment returns for tracking.
        return "AppUpdate";
    }

}
