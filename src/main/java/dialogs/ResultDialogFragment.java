/*
 * Shows a one-button message built from two strings kept in the arguments; create does exactly
 * what newInstance does.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells how many files were deleted and how much space that freed.
 */
public class ResultDialogFragment extends DialogFragment {

    /**
     * Both strings arrive already formatted; the message places count, then size, into its fixed
     * Chinese text without changing them, e.g. count "3" and size "12 MB".
     */
    public static ResultDialogFragment newInstance(String size, String count) {
        ResultDialogFragment fragment = new ResultDialogFragment();
        Bundle args = new Bundle();
        args.putString("size", size);
        args.putString("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    public static ResultDialogFragment create(String size, String count) {
        return newInstance(size, count);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("已删除" + getArguments().getString("count") + "个文件，释放" + getArguments().getString("size"))
                .setPositiveButton("确定", null)
                .create();
    }
}
