/*
 * Shows a horizontal progress bar from 0 to 100 under a title and message taken from the
 * arguments. setProgress may be called before the dialog exists: the value waits in progress and
 * is applied when onCreateDialog builds the bar, and after that it moves the bar directly.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Shows how far saving to the album has come, in percent.
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * Null until onCreateDialog runs, so setProgress only stores the value until then.
     */
    public ProgressBar progressBar;
    public int progress;

    public static ProgressDialogFragment newInstance() {
        return create("保存中", "正在保存到相册");
    }

    public static ProgressDialogFragment create(String title, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fresh bar is made each time the dialog is created and starts from the stored value, so
        // progress set earlier is not lost.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setView(progressBar)
                .create();
    }
}
