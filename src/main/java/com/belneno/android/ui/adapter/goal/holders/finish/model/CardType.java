package com.belneno.android.ui.adapter.goal.holders.finish.model;

/**
 * Types of goal finish cards.
 */
public enum CardType {
    /**
     * Kinds of card on a finished goal week.
     */
    HEADER,
    MEAL,
    STRESS,
    WATER,
    WEIGHT,
    ACTIVITY,
    SLEEP
}
