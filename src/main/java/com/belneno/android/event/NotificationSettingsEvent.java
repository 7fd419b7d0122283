/*
 * An empty event class; its type alone carries the message.
 */
package com.belneno.android.event;

public class NotificationSettingsEvent {
}
