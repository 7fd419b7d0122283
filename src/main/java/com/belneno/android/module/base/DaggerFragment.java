package com.belneno.android.module.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment injected from its activity's graph when it is attached.
 */
public abstract class DaggerFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((Injector) getActivity()).inject(this);
    }
}
