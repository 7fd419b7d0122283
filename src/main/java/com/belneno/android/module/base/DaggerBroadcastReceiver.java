/*
 * Gives broadcast receivers injection for each broadcast: every onReceive extends the application
 * graph with the subclass's modules and injects the receiver. inject and getObjectGraph use that
 * graph, so they need onReceive to have run, and release drops it.
 */
package com.belneno.android.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.ObjectGraph;

public abstract class DaggerBroadcastReceiver extends BroadcastReceiver implements Injector {

    private ObjectGraph mReceiverGraph;

    @Override
    public void onReceive(Context context, Intent intent) {
        DaggerApplication app = DaggerApplication.get(context);
        mReceiverGraph = app.getObjectGraph().plus(getBroadcastModules());
        mReceiverGraph.inject(this);
    }

    protected void release() {
        mReceiverGraph = null;
    }

    @Override
    public <T> T inject(T bindingObj) {
        return mReceiverGraph.inject(bindingObj);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return mReceiverGraph;
    }

    protected abstract Object[] getBroadcastModules();
}
