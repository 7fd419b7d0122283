/*
 * Contract for a serializable object that holds messages: where they live, the holder's id, an
 * ownership check by id and whether to show them.
 */
package com.belneno.android.model.messages;

import android.support.annotation.NonNull;

import java.io.Serializable;

public interface ActionsWithMessages extends Serializable {
    @NonNull WhereMessagesAre whereMessagesAre();
    long getIdOfObjectWhereAreMessages();
    boolean isOwnerOfObjectWhereAreMessages(long id);
    boolean isNeedToDisplayMessages();
}
