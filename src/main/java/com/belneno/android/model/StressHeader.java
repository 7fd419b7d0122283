/*
 * Mutable view state for a stress header. It pairs a StressHeaderTypeV3, which picks the visuals,
 * with a flag saying whether a stress entry was logged.
 */
package com.belneno.android.model;

public class StressHeader {
    StressHeaderTypeV3 mTypeV3;

    /**
     * Starts false and changes only through setLogged.
     */
    boolean logged = false;

    public StressHeader(StressHeaderTypeV3 type) {
        mTypeV3 = type;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public void setTypeV3(final StressHeaderTypeV3 typeV3) {
        mTypeV3 = typeV3;
    }

    public boolean isLogged() {
        return logged;
    }

    public StressHeaderTypeV3 getTypeV3() {
        return mTypeV3;
    }
}
