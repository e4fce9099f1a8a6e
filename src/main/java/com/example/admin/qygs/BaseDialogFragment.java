/*
 * Base for dialog fragments: the fragment's dialog is an AppCompatDialog built from a subclass
 * layout, which the subclass then wires up in initView.
 */
package com.example.admin.qygs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

/**
 * Shows the layout from fragmentLayoutId() in a dialog; initView runs once {@link #dialog} holds it.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null parent: nothing attaches the view until setContentView below.
        View view = View.inflate(getActivity(), fragmentLayoutId(), null);
        dialog = new AppCompatDialog(getActivity());
        dialog.setContentView(view);
        initView(view);
        return dialog;
    }

    protected abstract int fragmentLayoutId();

    protected abstract void initView(View view);
}
