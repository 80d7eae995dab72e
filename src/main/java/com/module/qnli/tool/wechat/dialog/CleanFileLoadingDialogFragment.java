/*
 * Shows a platform ProgressDialog with a fixed "cleaning..." message; newInstance takes no
 * arguments, so nothing needs to be restored.
 */
package com.module.qnli.tool.wechat.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shown while the chosen chat-app files are being deleted.
 */
public class CleanFileLoadingDialogFragment extends DialogFragment {

    public static CleanFileLoadingDialogFragment newInstance() {
        return new CleanFileLoadingDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext is valid here because onCreateDialog runs only while the fragment is
        // attached.
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage("正在清理...");
        return dialog;
    }
}
