/*
 * Event with no fields; its type alone serves as the signal.
 */
package com.belneno.android.event;

public class RefreshStepsChallengeEvent {
}
