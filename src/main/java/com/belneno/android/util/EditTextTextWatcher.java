/*
 * Reacts to edits in an EditText by computing the current length once each edit finishes. It can
 * write that length as "count/max" into a counter TextView, forward it to an
 * AfterTextChangedListener, or do both. The three constructors choose which outputs are set, and
 * setAfterTextChangedListener can add a listener later.
 */
package com.belneno.android.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextTextWatcher implements  TextWatcher {

    private TextView    textView;
    private int maxSymbols;
    private EditText    editText;

    private AfterTextChangedListener mAfterTextChangedListener;

    public EditTextTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public EditTextTextWatcher(EditText editText, TextView textView, int maxSymbols) {
        this.editText = editText;
        this.textView = textView;
        this.maxSymbols = maxSymbols;
    }

    /**
     * Leaves editText null, so the listener receives null as its EditText argument.
     */
    public EditTextTextWatcher(AfterTextChangedListener afterTextChangedListener) {
        mAfterTextChangedListener = afterTextChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * An empty or null editable counts as 0. For example, 12 characters with maxSymbols 140 shows
     * "12/140". The count is only displayed and reported; input longer than maxSymbols is not
     * trimmed.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int count = 0;
        if (!TextUtils.isEmpty(editable)) {
            count = editable.length();
        }
        if (textView != null) {
            textView.setText(String.format("%s/%s", count, maxSymbols));
        }
        if (mAfterTextChangedListener != null) {
            mAfterTextChangedListener.afterTextChanged(editText, count);
        }
    }

    public void setAfterTextChangedListener(AfterTextChangedListener afterTextChangedListener) {
        mAfterTextChangedListener = afterTextChangedListener;
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(EditText editText, int count);
    }
}
