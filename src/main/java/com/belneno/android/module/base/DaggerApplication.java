package com.belneno.android.module.base;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

/**
 * Application that owns the app-wide object graph.
 */
public abstract class DaggerApplication extends Application implements Injector {

    private ObjectGraph mObjectGraph;

    public static DaggerApplication get(Context context) {
        return (DaggerApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createGraph();
    }

    /**
     * Builds the graph anew, so singletons that depend on the API endpoint are created again.
     */
    public void createGraph() {
        mObjectGraph = ObjectGraph.create(getModules());
        mObjectGraph.inject(this);
    }

    protected abstract Object[] getModules();

    @Override
    public <T> T inject(T instance) {
        return mObjectGraph.inject(instance);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }
}
