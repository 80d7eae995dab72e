/*
 * Shows a platform ProgressDialog with a fixed "scanning..." message; newInstance takes no
 * arguments, so nothing needs to be restored.
 */
package com.module.qnli.tool.wechat.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shown while a chat-app list is being scanned.
 */
public class CommonLoadingDialogFragment extends DialogFragment {

    public static CommonLoadingDialogFragment newInstance() {
        return new CommonLoadingDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext is valid here because onCreateDialog runs only while the fragment is
        // attached.
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage("正在扫描...");
        return dialog;
    }
}
