/*
 * Wraps a caller's AlertDialog.Builder with a two-spinner layout and gives access to both
 * spinners. from inflates the layout, looks up the left and right spinners and sets the view on
 * the builder. The caller then sets adapters and shows the dialog, and show clears the builder, so
 * the dialog can be shown only once.
 */
package com.belneno.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.belneno.android.R;

public class TwoSpinnerDialog {

    private Spinner mLeftSpinner;
    private Spinner mRightSpinner;

    private AlertDialog.Builder mBuilder;

    public static TwoSpinnerDialog from(@NonNull AlertDialog.Builder builder) {
        Context context = builder.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_spinners, null);

        // Both lookups are cast without a check, so the layout must contain these ids as Spinner
        // views.
        Spinner left = (Spinner) view.findViewById(R.id.spinner_left);
        Spinner right = (Spinner) view.findViewById(R.id.spinner_right);

        builder.setView(view);

        return new TwoSpinnerDialog(builder, left, right);
    }

    private TwoSpinnerDialog(@NonNull AlertDialog.Builder builder, @NonNull Spinner left, @NonNull Spinner right) {
        mBuilder = builder;
        mLeftSpinner = left;
        mRightSpinner = right;
    }

    public Spinner getLeftSpinner() {
        return mLeftSpinner;
    }

    public Spinner getRightSpinner() {
        return mRightSpinner;
    }

    /**
     * Adapters can still be set after show, since the spinners stay held in the fields.
     */
    public AlertDialog show() {
        AlertDialog dialog = mBuilder.show();
        mBuilder = null;
        return dialog;
    }

    public void setLeftAdapter(@NonNull SpinnerAdapter leftAdapter) {
        mLeftSpinner.setAdapter(leftAdapter);
    }

    public void setRightAdapter(@NonNull SpinnerAdapter rightAdapter) {
        mRightSpinner.setAdapter(rightAdapter);
    }
}
