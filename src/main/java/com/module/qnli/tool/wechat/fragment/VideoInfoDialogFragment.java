/*
 * Built through create(), which stores the name, size, duration and resolution in the arguments
 * bundle. onCreateDialog reads them back into an AlertDialog title and a three-line message. The
 * positive button calls ConfirmListener when one is set, and the negative button only closes the
 * dialog. Uses the platform android.app.DialogFragment, not the androidx one.
 */
package com.module.qnli.tool.wechat.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A video's name, size and length; confirming plays it.
 */
public class VideoInfoDialogFragment extends DialogFragment {
    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until set again,
     * and confirming then does nothing.
     */
    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public static VideoInfoDialogFragment create(String name, String size, String duration, String resolution) {
        VideoInfoDialogFragment fragment = new VideoInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("size", size);
        args.putString("duration", duration);
        args.putString("resolution", resolution);
        // Arguments survive recreation, so the texts come back after a configuration change.
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("name"))
                .setMessage("大小: " + args.getString("size") + "\n" + args.getString("duration")
                        + "\n分辨率: " + args.getString("resolution"))
                .setPositiveButton("播放", (dialog, which) -> {
                    // The check lets the dialog be shown and confirmed with no listener set.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
