/*
 * Shows a permission explanation pinned to the top of the screen while the system asks for the
 * storage permissions listed by PermissionHelper, and reports the outcome to a PermissionCallback.
 * A caller builds the dialog with Companion.newInstance and then calls requestPermission. The
 * dialog registers its result launcher in onCreate, launches the request once in onStart, and in
 * onPermissionResult dismisses itself before telling the callback.
 */
package com.common.regular;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fowell.nopro.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import access.PermissionHelper;
import permission.PermissionCallback;

/**
 * 顶部权限说明弹窗：在屏幕顶部说明用途，同时向系统申请权限，并把结果交给 PermissionCallback。
 * type 0 为文件读写权限。
 */
public class ReTopDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public int type;
    public PermissionCallback callback;
    public FragmentManager hostManager;
    /**
     * Set on the first onStart so that later onStart calls, such as when the dialog becomes
     * visible again after the system prompt, do not ask a second time.
     */
    public boolean requested;
    public ActivityResultLauncher<String[]> launcher;

    public static final class Companion {

        /**
         * Only builds the dialog, as newInstance does; it appears once requestPermission is called
         * on the returned instance.
         */
        public ReTopDialog show(Context context, FragmentManager manager, int type, PermissionCallback callback) {
            return newInstance(context, manager, type, callback);
        }

        /** Null when there is no context or fragment manager to ask from. */
        public ReTopDialog newInstance(Context context, FragmentManager manager, int type, PermissionCallback callback) {
            if (context == null || manager == null) {
                return null;
            }
            // The fields are set directly rather than through arguments, so a dialog recreated by
            // the framework through the no-arg constructor comes back with a null callback and
            // manager.
            ReTopDialog dialog = new ReTopDialog();
            dialog.type = type;
            dialog.callback = callback;
            dialog.hostManager = manager;
            return dialog;
        }
    }

    public List<String> permissions() {
        return Arrays.asList(PermissionHelper.STORAGE_PERMISSIONS);
    }

    /**
     * Held permissions report at once; otherwise this dialog shows at the top and the system asks.
     */
    public void requestPermission(Fragment fragment) {
        // When access is already held, no dialog is shown: the callback gets onResult(true) and
        // onProceed right away.
        if (PermissionHelper.hasAccessPermission(fragment.getContext())) {
            callback.onResult(true, permissions());
            callback.onProceed();
        } else if (hostManager.isStateSaved() || hostManager.isDestroyed()) {
            callback.onFallback();
        } else {
            show(hostManager, "ReTopDialog");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen while the fragment is created, before it is started, so the
        // launcher is ready when onStart uses it.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Top gravity with full width and content height makes the dialog a band across the
            // top of the screen.
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // With no callback, as in a recreated dialog, nothing is requested.
        if (!requested && callback != null) {
            requested = true;
            launcher.launch(permissions().toArray(new String[0]));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_re_top, container, false);
    }

    public void onPermissionResult(Map<String, Boolean> result) {
        // A grant needs a non-empty result with no false entry: {read: true, write: false} gives
        // false, and so does the empty map the contract returns when the request is cancelled.
        boolean grantedAll = !result.isEmpty() && !result.containsValue(Boolean.FALSE);
        // Dismissed before the callback runs, allowing state loss because the result can arrive
        // after the host has saved its state.
        dismissAllowingStateLoss();
        if (callback == null) {
            return;
        }
        // onResult is reported on every outcome with the permission list; onProceed follows only a
        // full grant.
        callback.onResult(grantedAll, permissions());
        if (grantedAll) {
            callback.onProceed();
        }
    }
}
