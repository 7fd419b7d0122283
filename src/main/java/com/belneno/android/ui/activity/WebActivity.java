package com.belneno.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.util.ActivityUtil;

/**
 * Shows the page given in the {@link ActivityUtil#EXTRA_URL} extra, such as a device's sign-in
 * page or the store.
 */
public class WebActivity extends LoggedInActivity {

    public static final String TAG = WebActivity.class.getSimpleName();

    @InjectView(R.id.web_view) WebView mWebView;

    // LIFECYCLE METHODS ====================================================

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        showHomeAsUp();

        // Links and redirects stay in this view instead of opening a browser; the sign-in pages
        // need JavaScript.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra(ActivityUtil.EXTRA_URL));
    }

    // UI METHODS ===========================================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    // OTHER METHODS ========================================================

    @Override
    protected String getTrackedActivityName() {
        return WebActivity.TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Web";
    }
}
