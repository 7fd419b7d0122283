package com.belneno.android.module.base;

import dagger.ObjectGraph;

/**
 * Gives access to an object graph and injects objects from it.
 */
public interface Injector {

    public <T> T inject(T instance);

    /**
     * Graph used by inject; DaggerBroadcastReceiver returns null here after release.
     */
    public ObjectGraph getObjectGraph();
}
