/*
 * Event with no fields; its type alone carries the message.
 */
package com.belneno.android.event;

public class UsersProfileEvent {
}
