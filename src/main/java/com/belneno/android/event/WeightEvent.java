/*
 * Carries a weight mode, LOGGING, ONLY_LOGGING or LOSS_GOAL, and a current weight. The weight
 * stays 0 when the one-argument constructor is used.
 */
package com.belneno.android.event;

public class WeightEvent {

    public enum Weight {
        LOGGING,
        ONLY_LOGGING,
        LOSS_GOAL
    }

    public Weight weight;
    public int currentWeight;

    public WeightEvent(Weight weight) {
        this.weight = weight;
    }

    public WeightEvent(Weight weight, int currentWeight) {
        this.weight = weight;
        this.currentWeight = currentWeight;
    }
}
