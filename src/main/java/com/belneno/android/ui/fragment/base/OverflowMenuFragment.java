package com.belneno.android.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

/**
 * Home screen fragment with a refresh action in the overflow menu and its own title in the action
 * bar. Subclasses add their menu items after calling super.
 */
public abstract class OverflowMenuFragment extends SmoothProgressBarFragment {

    // LIFECYCLE METHODS ====================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the refresh action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the title comes back when this screen returns.
        setTitle(getTitle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started from here that changed something (a group created, joined or left)
        // has its result reload the content.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    // UI METHODS ===========================================================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_action_refresh:
                refreshData();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    // OTHER METHODS ========================================================

    @StringRes
    protected abstract int getTitle();

    public abstract void refreshData();
}
