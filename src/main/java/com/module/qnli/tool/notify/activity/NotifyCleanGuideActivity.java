/*
 * Gates notification cleaning on notification listener access before it opens the detail screen.
 * launch skips this screen when access is granted and the saved clean pref is on. Otherwise the
 * enable button either enters the detail screen or shows a guide dialog. Confirming the dialog
 * opens the system listener settings with PhonePremisActivity on top and sets
 * returningFromSettings. The next onResume checks access again: if it is granted, it cancels the
 * dialog and enters the detail screen; if not, it shows a toast and keeps the dialog.
 */
package com.module.qnli.tool.notify.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.framework.base.BaseActivity;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityNotifactionCleanGuideBinding;
import com.module.qnli.phacc.event.NotificationEvent;

import app.notify.NotifyCleanPrefs;
import app.notify.NotificationListenerChecker;

import app.time.AppInfo;
import app.time.ToastUtils;

import eventbus.AppEventBus;

public class NotifyCleanGuideActivity extends BaseActivity {

    public ActivityNotifactionCleanGuideBinding binding;

    public TextView enableButton;

    /**
     * Set on confirm, then read and cleared in the next onResume, so only the first resume after
     * settings rechecks access.
     */
    public boolean returningFromSettings = false;
    /**
     * Reset each time the dialog is shown. The dismiss listener finishes the activity only while
     * this is false, so closing the dialog without confirming leaves the screen.
     */
    public boolean confirmed = false;
    public AlertDialog guideDialog;

    private void onEnableClick(View view) {
        if (NotificationListenerChecker.isNotificationListenerEnabled()) {
            enterDetail();
        } else {
            openListenerSettings();
        }
    }

    /**
     * Skipping the guide needs both granted access and the pref that enterDetail saves. Unlike the
     * detail launch, this path does not catch startActivity failures.
     */
    public static void launch(Context context) {
        if (context == null) return;

        if (NotificationListenerChecker.isNotificationListenerEnabled() && NotifyCleanPrefs.isCleanNotificationEnabled()) {
            NotifyCleanDetailActivity.launch(context);
        } else {
            Intent intent = new Intent(context, NotifyCleanGuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void onDialogConfirm(OnConfirmListener listener, View view) {
        confirmed = true;
        listener.onConfirm();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (!confirmed) {
            finish();
        }
    }

    /**
     * If the activity is finishing, the dialog is returned without being shown or configured. The
     * custom layout is installed after show(), because AlertDialog sets up its own content when it
     * is first shown.
     */
    public final AlertDialog showGuideDialog(OnConfirmListener listener) {
        confirmed = false;

        final AlertDialog dialog = new AlertDialog.Builder(NotifyCleanGuideActivity.this).create();
        if (isFinishing()) return dialog;
        dialog.setCancelable(true);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.gff);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // A transparent background, so only the custom layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = window.findViewById(R.id.frrfijji);
        // The prompt names this app's label, so the user can pick it out in the system listener
        // list.
        textView.setText("请找到【" + AppInfo.getAppLabel() + "】并开启");

        TextView confirmView = window.findViewById(R.id.girggfir);
        // Cancel triggers the dismiss listener, which finishes the activity because confirmed is
        // still false. The confirm view never closes the dialog itself.
        window.findViewById(R.id.fjirjrifj).setOnClickListener(view -> dismissDialog(dialog, view));
        confirmView.setOnClickListener(view -> onDialogConfirm(listener, view));

        dialog.setOnDismissListener(dismissed -> onDialogDismiss(dismissed));

        return dialog;
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * The two starts run in order, so PhonePremisActivity sits above the settings screen. If the
     * settings action cannot be resolved, the exception is caught before the second start.
     */
    public final void openListenerSettings() {
        guideDialog = showGuideDialog(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                returningFromSettings = true;

                try {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivity(intent);
                    startActivity(new Intent(NotifyCleanGuideActivity.this, PhonePremisActivity.class));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initViews() {
        enableButton = findViewById(R.id.riijji);
        enableButton.setOnClickListener(view -> onEnableClick(view));
    }

    /**
     * The pref is saved first, so later launch calls go straight to the detail screen.
     */
    public final void enterDetail() {
        NotifyCleanPrefs.setCleanNotificationEnabled(true);
        NotifyCleanDetailActivity.launch(this);
        finish();
    }

    @Override
    public void initData() {
        binding = ActivityNotifactionCleanGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, including the first, before the settings check.
        NotificationEvent event = new NotificationEvent();
        event.setType("notification");
        AppEventBus.getDefault().post(event);

        // Example: the user confirms, grants access and returns; the flag is true and access is
        // on, so the dialog is cancelled (confirmed is true, so no finish from the dismiss
        // listener) and enterDetail opens the detail screen.
        if (returningFromSettings) {
            if (NotificationListenerChecker.isNotificationListenerEnabled()) {
                if (guideDialog != null) {
                    guideDialog.cancel();
                }
                enterDetail();
            } else {
                ToastUtils.showShort(getString(R.string.giigj));
                // The dialog stays for another try, so cancelling it now finishes the activity.
                confirmed = false;
            }
        }

        returningFromSettings = false;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
