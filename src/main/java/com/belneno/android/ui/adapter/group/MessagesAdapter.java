/*
 * RecyclerView adapter with a send-message row at position 0 followed by one MessageView row per
 * message. Positions map to list indices by subtracting HEADERS_IN_ADAPTERS, so message i sits at
 * position i+1. The count is 0 unless an actions object is set and reports that messages should be
 * shown, which hides the header too. Listeners are handed to views when holders are created, and
 * setters without AndUpdate in their name send no change notification.
 */
package com.belneno.android.ui.adapter.group;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.ui.widget.messages.MessageView;
import com.belneno.android.ui.widget.messages.SendMessageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessagesAdapter<T extends ActionsWithMessages> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int HEADERS_IN_ADAPTERS = 1;
    /**
     * These are the only two view types; onCreateViewHolder returns null for any other value.
     */
    private static final int TYPE_SEND_MESSAGE = Integer.MIN_VALUE + 1;
    private static final int TYPE_MESSAGE = Integer.MIN_VALUE + 2;
    /**
     * setMessageList stores the caller's list itself. setMessages, addMessage, deleteMessage and
     * clear then change that same list.
     */
    private List<Messages.Message> mMessageList = new ArrayList<>();
    @Nullable
    private T mActionsWithMessages;
    @Nullable
    private V3UserProfile mCurrentUser;
    @Nullable
    private MessageView.OnMessageViewButtonsClickListener mOnMessageViewButtonsClickListener;
    @Nullable
    private SendMessageView.OnSendMessageListener mOnSendMessageListener;

    public void setActionsWithMessages(@Nullable T actionsWithMessages) {
        mActionsWithMessages = actionsWithMessages;
    }

    public void setCurrentUser(@Nullable V3UserProfile currentUser) {
        mCurrentUser = currentUser;
    }

    public void setMessageList(List<Messages.Message> messageList) {
        // Sends no notification, and the list must not be null, since getItemCount reads its size.
        mMessageList = messageList;
    }

    public void setOnMessageViewButtonsClickListener(@Nullable MessageView.OnMessageViewButtonsClickListener onMessageViewButtonsClickListener) {
        mOnMessageViewButtonsClickListener = onMessageViewButtonsClickListener;
    }

    public void setOnSendMessageListener(@Nullable SendMessageView.OnSendMessageListener onSendMessageListener) {
        mOnSendMessageListener = onSendMessageListener;
    }

    @Inject
    public MessagesAdapter() {
        super();

    }

    public void setActionsWithMessagesAndUpdate(T actionsWithMessages) {
        mActionsWithMessages = actionsWithMessages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret = null;
        switch (viewType) {
            case TYPE_SEND_MESSAGE:
                SendMessageView sendMessageView = new SendMessageView(parent.getContext());
                // The listener is captured when the view is built, so a later
                // setOnSendMessageListener does not reach existing rows.
                sendMessageView.setOnSendMessageListener(mOnSendMessageListener);
                ret = new SendMessageViewHolder(sendMessageView);
                break;
            case TYPE_MESSAGE:
                MessageView messageView = new MessageView(parent.getContext());
                messageView.setOnMessageViewButtonsClickListener(mOnMessageViewButtonsClickListener);
                ret = new MessageViewHolder(messageView);
                break;
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        // Example: with 3 messages and display allowed, the count is 4. With a null actions object
        // it is 0, even with messages present.
        return (mActionsWithMessages != null && mActionsWithMessages.isNeedToDisplayMessages()) ? (mMessageList.size() + HEADERS_IN_ADAPTERS) : 0;
    }

    public Messages.Message getItem(int position) {
        return mMessageList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position 0 is always the header and every other position is a message.
        switch (position) {
            case 0:
                viewType = TYPE_SEND_MESSAGE;
                break;
            default:
                viewType = TYPE_MESSAGE;
                break;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            switch (getItemViewType(position)) {
                case TYPE_SEND_MESSAGE:
                    SendMessageViewHolder sendMessageViewHolder = (SendMessageViewHolder) viewHolder;
                    sendMessageViewHolder.renderView(mCurrentUser);
                    break;
                case TYPE_MESSAGE:
                    // Shifts past the header: position 1 reads list index 0.
                    Messages.Message item = getItem(position - HEADERS_IN_ADAPTERS);
                    MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
                    messageViewHolder.renderView(mCurrentUser, mActionsWithMessages, item);
                    break;
            }
        }
    }

    /**
     * Appends only messages not already present by equals, keeping existing order. null clears
     * everything.
     */
    public void setMessages(@Nullable List<Messages.Message> messages) {
        if (messages == null) {
            clear();
        } else {
            for (Messages.Message message : messages) {
                if (!mMessageList.contains(message)) {
                    mMessageList.add(message);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mMessageList.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
    }

    /**
     * Inserted at index 0, which is adapter position 1 directly under the header. A null message
     * or one already present is ignored.
     */
    public void addMessage(@Nullable Messages.Message messageItem) {
        if (messageItem != null) {
            if (!mMessageList.contains(messageItem)){
                mMessageList.add(0, messageItem);
                notifyItemInserted(HEADERS_IN_ADAPTERS);
            }
        }

    }

    public void deleteMessage(Messages.Message messageItem) {
        if (mMessageList.contains(messageItem)) {
            // The index is taken before removal, because the notification must name the position
            // the item had: index 2 removes position 3.
            final int messageIndex = mMessageList.indexOf(messageItem);
            mMessageList.remove(messageItem);
            notifyItemRemoved(messageIndex + HEADERS_IN_ADAPTERS);
        }
    }


    public void setCurrentUserAndUpdate(@Nullable V3UserProfile currentUser) {
        mCurrentUser = currentUser;
        notifyDataSetChanged();
    }

    private class SendMessageViewHolder extends RecyclerView.ViewHolder {
        private final SendMessageView mSendMessageView;

        public SendMessageViewHolder(SendMessageView convertView) {
            super(convertView);
            mSendMessageView = convertView;
        }

        public void renderView(@Nullable V3UserProfile sentTo) {
            mSendMessageView.renderView(sentTo);
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        private final MessageView mMessageView;

        MessageViewHolder(MessageView convertView) {
            super(convertView);
            mMessageView = convertView;
        }

        public void renderView(@Nullable V3UserProfile currentUser,
                               @Nullable ActionsWithMessages actionsWithMessages,
                               @Nullable Messages.Message messageItem) {
            mMessageView.renderView(currentUser, actionsWithMessages, messageItem);
        }
    }

}
