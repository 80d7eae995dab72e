/*
 * The message and button text are kept in the arguments bundle, so they survive the fragment being
 * recreated. The listener is a plain field set after creation and is not restored with it. Only
 * the positive button reaches the listener; the negative one just closes the dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Asks before a chat-app list deletes its chosen files; confirming calls the listener.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Adds nothing to OnConfirmListener; setListener and setOnConfirmListener fill the same field,
     * and whichever is called later wins.
     */
    public interface ConfirmListener extends OnConfirmListener {
    }

    public static ConfirmDialogFragment newInstance(String message) {
        return create(message, "删除");
    }

    public static ConfirmDialogFragment create(String message, String buttonText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("button", buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(getArguments().getString("button"), (dialog, which) -> {
                    // With no listener, whether never set or lost on recreation, the confirm
                    // button only closes the dialog.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
