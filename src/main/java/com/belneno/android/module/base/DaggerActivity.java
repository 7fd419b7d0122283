package com.belneno.android.module.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dagger.ObjectGraph;

/**
 * Activity with its own graph, added to the application graph.
 */
public abstract class DaggerActivity extends AppCompatActivity implements Injector {

    private ObjectGraph mActivityGraph;

    // LIFECYCLE METHODS ====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super, so fields are set for subclasses and for the fragments restored in super.
        mActivityGraph = DaggerApplication.get(this).getObjectGraph().plus(getActivityModules());
        mActivityGraph.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityGraph = null;
    }

    // OTHER METHODS ========================================================

    protected abstract Object[] getActivityModules();

    @Override
    public <T> T inject(T instance) {
        return mActivityGraph.inject(instance);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return mActivityGraph;
    }
}
