/*
 * Event with no fields; posting it signals by its type alone.
 */
package com.belneno.android.event;

public class InterestsEvent {
}
