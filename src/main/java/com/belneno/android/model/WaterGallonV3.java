package com.belneno.android.model;

/**
 * One choice of a single-choice logging list: its type, and state 1 when selected, 0 when not.
 */
public class WaterGallonV3 {
    private final WaterGallonTypeV3 type;
    private int state;

    public WaterGallonV3(WaterGallonTypeV3 type) {
        this.type = type;
    }

    public WaterGallonTypeV3 getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
