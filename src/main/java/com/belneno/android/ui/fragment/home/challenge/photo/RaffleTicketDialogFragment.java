/*
 * Shows a raffle ticket dialog for one photo entry. show creates the fragment, stores the entry
 * and listener in fields and displays it under TAG. onCreateDialog inflates the layout once
 * through populateUI and wraps it in an AlertDialog with a transparent window background. The view
 * button passes the stored entry to the listener, if there is one, then cancels the dialog, and
 * pausing dismisses it.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Photo;

public class RaffleTicketDialogFragment extends DialogFragment
{
    public static final String TAG = "MessageDialogFragment";

    @InjectView(R.id.raffle_ticket_title)
    TextView titleTextView;

    @InjectView(R.id.raffle_ticket_details)
    TextView detailsTextView;

    @InjectView(R.id.raffle_ticket_view_button)
    Button button;

    protected View mView;

    private DialogListener listener;
    private Photo.Entry photoEntry;

    public interface DialogListener
    {
        void onViewPhoto(Photo.Entry photoEntry);
    }

    public static RaffleTicketDialogFragment show(FragmentManager fragmentManager, Photo.Entry photoEntry,
                                                  DialogListener listener)
    {
        RaffleTicketDialogFragment dialogFragment = new RaffleTicketDialogFragment();
        // The listener and entry are kept only in fields, not in arguments, so a fragment the
        // system recreates through the no-argument constructor starts with both null.
        dialogFragment.listener = listener;
        dialogFragment.photoEntry = photoEntry;
        dialogFragment.show(fragmentManager, TAG);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(getActivity(), R.style.DialogAnimation);
        // populateUI must run before setView because it fills mView; with no activity, mView stays
        // null and the dialog gets no custom view.
        populateUI();
        builderDialog.setView(mView);
        final Dialog dialog = builderDialog.create();
        // The transparent window background replaces the default dialog frame, leaving only the
        // inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.onBackPressed();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private RaffleTicketDialogFragment populateUI()
    {
        // Inflates and wires the button only on the first call; later calls return with mView
        // unchanged.
        if (mView == null && getActivity() != null)
        {
            mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_challenge_raffle_ticket, null);
            ButterKnife.inject(this, mView);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onViewPhoto(photoEntry);
                    }
                    // The dialog is cancelled after the listener call, whether or not a listener
                    // was set.
                    hideMessage();
                }
            });
        }
        return this;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying open once the screen goes to the
        // background.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
    }

    public void hideMessage()
    {
        // getDialog returns a dialog only after onCreateDialog has built one.
        this.getDialog().cancel();
    }

    public void setDialogListener(DialogListener dialogListener)
    {
        this.listener = dialogListener;
    }
}
