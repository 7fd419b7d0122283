/*
 * An AlertDialog builder for list-style option menus: the static getters produce the localized
 * option labels, setupAdapter wraps them in an ArrayAdapter and wires the click handling, and
 * createDialog builds the dialog with a transparent window background, thin dividers and
 * horizontal padding. The annotation types hold the item positions a click handler compares
 * against which. For message menus the clicked message is kept on the builder and passed to the
 * listener.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.messages.Messages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class OptionDialogBuilder extends AlertDialog.Builder {
    /**
     * Read when an item is clicked, not when setupAdapter runs, so setWallMessage may come before
     * or after it; null if never set.
     */
    private Messages.Message mWallMessage;

    public OptionDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public void setupAdapter(List<String> optionItems, DialogInterface.OnClickListener onClickListener) {
        ArrayAdapter<String> adapter = buildArrayAdapter(optionItems);
        setAdapter(adapter, onClickListener);
    }

    /**
     * Wraps the listener so a click also receives the message stored on the builder; with a null
     * listener the click does nothing here.
     */
    public void setupAdapter(List<String> optionItems, final MessageOptionItemsClickListener itemsClickListener) {
        ArrayAdapter<String> adapter = buildArrayAdapter(optionItems);
        setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (itemsClickListener != null) {
                    itemsClickListener.onMessageOptionItemClick(dialog, which, mWallMessage);
                }
            }
        });
    }

    @NonNull
    public ArrayAdapter<String> buildArrayAdapter(List<String> optionItems) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_dialog);
        for (String optionItem : optionItems) {
            adapter.add(optionItem);
        }
        return adapter;
    }

    @NonNull
    public AlertDialog createDialog() {
        // Needs setupAdapter to have run first, since the dialog has a list view only when the
        // builder was given an adapter or items; otherwise getListView returns null.
        AlertDialog alertDialog = create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ListView listView = alertDialog.getListView();
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.belneno_gray_blue_light5)));
        // One pixel, as setDividerHeight takes pixels.
        listView.setDividerHeight(1);
        int horizontalPadding = getContext().getResources()
                .getDimensionPixelSize(R.dimen.dialog_option_padding);
        listView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        return alertDialog;
    }

    public void setWallMessage(Messages.Message wallMessage) {
        mWallMessage = wallMessage;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageOptionControls {
        int DELETE_MESSAGE = 0;
        int EDIT_MESSAGE = 1;
        int CANCEL_DIALOG = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface JoinedOptionControls {
        int LEAVE_GROUP = 0;
        int CANCEL_DIALOG = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EditGroupControls {
        int LEAVE_GROUP = 0;
        int EDIT_GROUP = 1;
        int ASSIGN_GROUP_OWNER = 2;
        int DELETE_GROUP = 3;
        int CANCEL_DIALOG = 4;
    }

    public interface MessageOptionItemsClickListener {
        void onMessageOptionItemClick(DialogInterface dialog, int which, Messages.Message message);
    }

    @NonNull
    public static List<String> getMessageOptionItems() {
        List<String> data = new ArrayList<>(3);
        data.add(BelnenoApp.getContext().getString(R.string.delete_post));
        data.add(BelnenoApp.getContext().getString(R.string.edit_post));
        data.add(BelnenoApp.getContext().getString(R.string.cancel));
        return data;
    }

    @NonNull
    public static List<String> getJoinedOptionItems() {
        List<String> data = new ArrayList<>(2);
        data.add(BelnenoApp.getContext().getString(R.string.leave_group));
        data.add(BelnenoApp.getContext().getString(R.string.cancel));
        return data;
    }

    @NonNull
    public static List<String> getEditOptionItems(boolean ableToLeave) {
        List<String> data = new ArrayList<>(4);

        if (ableToLeave) {
            data.add(BelnenoApp.getContext().getString(R.string.leave_group));
        }
        data.add(BelnenoApp.getContext().getString(R.string.edit_group));
        data.add(BelnenoApp.getContext().getString(R.string.assign_group_owner));
        data.add(BelnenoApp.getContext().getString(R.string.delete_group));
        data.add(BelnenoApp.getContext().getString(R.string.cancel));
        return data;
    }
}
