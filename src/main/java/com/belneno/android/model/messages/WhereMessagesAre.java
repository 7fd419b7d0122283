/*
 * Names the three kinds of object a message list can belong to: groups, challenges and events.
 */
package com.belneno.android.model.messages;

public enum WhereMessagesAre {
    IN_GROUPS,
    IN_CHALLENGES,
    IN_EVENTS
}
