/*
 * Builds an alert with delete and cancel buttons, shows it and returns it, already showing, so the
 * caller can dismiss it.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A yes/no question; the listener hears which answer was given.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * listener must be non-null, since each button calls it; closing by back or an outside tap
     * calls neither method.
     */
    public static AlertDialog show(Context context, String message, OnConfirmListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("删除", (d, which) -> listener.onConfirm())
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .create();
        dialog.show();
        return dialog;
    }
}
