/*
 * Home screen for phone cleaning. createView inflates the binding. lazyLoad gets the view model,
 * hands it this fragment and registers on the event bus. initView sets up the menu, the tool grid
 * and click handling, adds a device-info child fragment and sets the top animation's state. Most
 * feature entries check a CleanSettings expiry flag and either open that feature's activity or
 * jump straight to the finish page with a function id. Scan results go into the ScanDataHolder
 * singleton, which refreshHomeState and startClean read later, and viewModel must already be set
 * when refreshHomeState reaches its scanning branch.
 */
package com.module.qnli.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.base.framework.base.BaseFragment;
import com.common.regular.ReTopDialog;
import com.google.gson.Gson;
import com.fowell.nopro.R;
import com.module.qnli.big.CleanBigFileActivity;
import com.module.qnli.cool.PhoneCoolingActivity;
import com.module.qnli.databinding.QlHomeFragmentBinding;
import com.module.qnli.device.HomeDeviceInfoFragment;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.ScanDataHolder;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.home.presenter.QlHomeViewModel;
import com.module.qnli.net.NetWorkActivity;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.newclean.bean.CleanEvent;
import com.module.qnli.phacc.PhoneAccessActivity;
import com.module.qnli.power.PhoneSuperPowerActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;
import com.module.qnli.viruskill.VirusKillActivity;

import access.PermissionHelper;

import ffjrrig.ClickUtils;

import appcheck.AppInstallChecker;
import app.common.CleanSettings;
import app.common.JunkSizeFormatter;

import eventbus.AppEventBus;
import eventbus.EventSubscribe;

import permission.PermissionCallback;

import storage.prefs.PrefsHelper;

import optimize.OptimizeHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import res.ResourceUtils;

import app.time.ToastUtils;
import app.time.JsonUtils;

/**
 * 首页（手机清理）
 */
public final class QlHomeFragment extends BaseFragment {
    /**
     * Shared factory instance; createInstance builds a new fragment on every call.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned in lazyLoad and null until then; refreshHomeState's scanning branch and the dialog
     * fallback dereference it.
     */
    public QlHomeViewModel viewModel;
    /**
     * Set in createView; every UI method, onDestroy included, dereferences it without a null
     * check.
     */
    public QlHomeFragmentBinding binding;

    /**
     * 跳网络检测页面
     */
    public final void startNetWorkCheck() {
        // An expired flag means the check is due, so the network page opens; otherwise the finish
        // page is shown for NETWORK_ACC.
        if (CleanSettings.isSpeedNetworkExpired()) {
            startActivity(new Intent(getActivity(), NetWorkActivity.class));
        } else {
            NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.NETWORK_ACC, false);
        }
    }

    /**
     * 刷新主页IDLE状态
     */
    public final void refreshHomeState() {
        // Three states are chosen in turn: no access permission shows idle; a recent, unexpired
        // clean shows the saved cleaned counts; otherwise a cached scan is reused or a new scan
        // starts.
        if (!PermissionHelper.hasAccessPermission(getActivity())) {
            binding.viewLottieTop.showIdleState();
        } else if (!CleanSettings.isNowCleanExpired()) {
            String str = PrefsHelper.getString("mkv_key_home_cleaned_data", "");
            // Parsed with Gson directly, whereas startClean and onEventClean use
            // JsonUtils.fromJsonSafe on the same key.
            CountEntity countEntity = new Gson().fromJson(str, CountEntity.class);
            binding.viewLottieTop.setCleanedState(countEntity);
        } else {
            // A cached scan is reused only if a scan finished (state above 0, set to 1 in
            // onScanResultReceived), counts exist and the total exceeds 50 * 1024 * 1024 =
            // 52,428,800 bytes; for example 60 MiB of junk is redisplayed, while 40 MiB starts a
            // fresh scan.
            if (ScanDataHolder.getInstance().getScanState() > 0 && ScanDataHolder.getInstance().getCountEntity() != null && ScanDataHolder.getInstance().getTotalSize() > 50 * 1024 * 1024) {
                updateTotalSize(ScanDataHolder.getInstance().getTotalSize());
                binding.viewLottieTop.onProgressUpdate(ScanDataHolder.getInstance().getTotalSize());
            } else {
                //开始扫描动画
                binding.viewLottieTop.playStateOneIntro();
                viewModel.start();
                viewModel.startScanning();
            }
        }
    }

    /**
     * 手机清理
     */
    public final void startClean() {
        // While the last clean is still unexpired and its saved result parses to a non-null
        // entity, the finish page is shown instead of cleaning again.
        if (!CleanSettings.isNowCleanExpired()) {
            String str = PrefsHelper.getString("mkv_key_home_cleaned_data", "");
            CountEntity countEntity = JsonUtils.fromJsonSafe(str, CountEntity.class);
            // A null parse falls through to the scan-based checks below.
            if (countEntity != null) {
                startCleanFinish(FunctionIndentity.ONE_KEY_CLEAN);
                return;
            }
        }
        // A finished scan holding at least one junk group opens the clean page directly; otherwise
        // file permission is requested first through the dialog.
        if (ScanDataHolder.getInstance().getScanState() > 0 && ScanDataHolder.getInstance().getJunkGroups().size() > 0) {
            startActivity(new Intent(getActivity(), NowCleanActivity.class));
        } else {
            showCleanConfirmDialog();
        }
    }

    public final void showCleanConfirmDialog() {
        // If every permission is granted, the clean page opens; if not, the settings tip dialog
        // appears. onFallback resets the view model and opens the clean page anyway.
        ReTopDialog fileClearDialog = ReTopDialog.Companion.show(getContext(), getChildFragmentManager(), 0, new PermissionCallback() {
            @Override
            public void onResult(boolean grantedAll, List<String> permissions) {
                PermissionCallback.super.onResult(grantedAll, permissions);
                if (grantedAll) {
                    startActivity(new Intent(getActivity(), NowCleanActivity.class));
                } else {
                    showFilePermissionDialog();
                }
            }

            @Override
            public void onFallback() {
                viewModel.reset();
                startActivity(new Intent(getActivity(), NowCleanActivity.class));
            }
        });
        // show may return null, and then no permission request is made.
        if (fileClearDialog != null) {
            fileClearDialog.requestPermission(this);
        }
    }

    /**
     * 创建视图的方法
     * 该方法重写了父类BaseFragment的createView方法
     *
     * @param inflater           布局填充器，用于加载该fragment的视图
     * @param container          fragment的父容器，可以为null
     * @param savedInstanceState 保存的实例状态，当前未使用
     * @return 返回创建的视图的根视图
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container and stored in the field so later methods can reach the
        // views.
        QlHomeFragmentBinding binding = QlHomeFragmentBinding.inflate(inflater);
        this.binding = binding;
        return binding.getRoot();
    }

    /**
     * 启动手机降温功能
     * <p>
     * isCoolingExpired为true时，启动PhoneCoolingActivity；
     * 否则启动NewCleanFinishPlusActivity完成页。
     */
    public final void startPhoneCooling() {
        if (CleanSettings.isCoolingExpired()) {
            // 启动降温页面
            Activity activity = getActivity();
            // getActivity is null once the fragment is detached, and then nothing is started.
            if (activity != null) {
                Intent intent = new Intent(getActivity(), PhoneCoolingActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // 直接进入完成页
            NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.COOL_CLEAN, false);
        }
    }

    /**
     * 当扫描结果接收到回调函数。
     *
     * @param junkGroups 扫描结果中的垃圾分组，键为扫描结果类型，值为对应类型的垃圾信息分组。
     */
    public final void onScanResultReceived(LinkedHashMap<ScanningResultType, JunkGroup> junkGroups) {
        // Sums mSize over every group; groups of 30 MiB and 25 MiB give 55 MiB, and an empty map
        // gives 0.
        long totalJunkSize = 0;
        for (Map.Entry<ScanningResultType, JunkGroup> entry : junkGroups.entrySet()) {
            totalJunkSize += entry.getValue().mSize;
        }
        CountEntity countEntity = JunkSizeFormatter.formatShortFileSize(totalJunkSize);
        ScanDataHolder.getInstance().setTotalSize(totalJunkSize);
        ScanDataHolder.getInstance().setCountEntity(countEntity);
        ScanDataHolder.getInstance().setJunkGroups(junkGroups);
        // The state flag is set after size, counts and groups, because readers check state > 0
        // first and then read those fields.
        ScanDataHolder.getInstance().setScanState(1);
        binding.viewLottieTop.onProgressUpdate(totalJunkSize);
    }

    public final void startCleanFinish(int type) {
        // Returns silently when the fragment is not attached, for example when a result arrives
        // after it has left its activity.
        if (!isAdded() || getActivity() == null) return;

        NewCleanFinishPlusActivity.Companion.start(getContext(), type, false);
    }

    /**
     * 初始化点击事件
     */
    public final void initClickListeners() {
        // Clicks on the top animation view are throttled and routed to startClean.
        ClickUtils.setThrottledClickListener$default(binding.viewLottieTop, 0L, (view) -> {
            onCleanClickFor(this);
            return Unit.INSTANCE;
        }, 1, null);

        // Only indexes 1 to 3 do anything; see onMenuItemClick.
        binding.menuList.setOnItemClickListener(index -> onMenuItemClick(this, index));

        binding.toolGrid.setOnItemClickListener(index -> onToolGridItemClick(this, index));
    }

    public final void showFilePermissionDialog() {
        // No dialog is shown while the host activity is finishing.
        if (requireActivity().isFinishing()) return;
        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the default alert content.
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_permission_tip);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // A transparent window background leaves only the custom layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // dialog_permission_tip must define all four ids as TextViews.
        TextView confirmBtn = window.findViewById(R.id.tv_confirm);
        TextView cancelBtn = window.findViewById(R.id.tv_cancel);
        TextView titleTV = window.findViewById(R.id.tv_title);
        TextView contentTV = window.findViewById(R.id.tv_content);

        // Fixed texts: cancel, go to settings, a notice title, and a message that cleaning can't
        // be used until file read/write permission is enabled.
        cancelBtn.setText("取消");
        confirmBtn.setText("去设置");
        titleTV.setText("提示!");
        contentTV.setText("清理功能无法使用，请先开启文件读写权限。");

        // Confirm dismisses the dialog and opens this app's settings page; cancel only dismisses
        // it.
        confirmBtn.setOnClickListener(v -> onSettingsClick(dialog, this, v));
        cancelBtn.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    public final void openVirusKill() {
        if (CleanSettings.isVirusExpired()) {
            startActivity(new Intent(getActivity(), VirusKillActivity.class));
            return;
        }
        NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.KILL_VIRUS, false);
    }

    public final void startWechatClean() {
        // WeChat must be installed; if it is not, a toast is shown and the expiry check is
        // skipped.
        if (!AppInstallChecker.isWechatInstalled(getActivity())) {
            ToastUtils.showShort(ResourceUtils.INSTANCE.getString(R.string.wechat_not_installed));
            return;
        }

        if (CleanSettings.isWeCleanExpired()) {
            startActivity(new Intent(getContext(), WechatCleanHomeActivity.class));
        } else {
            NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.WX_CLEAN, false);
        }
    }

    public final void startPhoneAccess() {
        // Uses the general clean expiry flag. When it is unexpired, FinishCleanFinishActivityEvent
        // is posted before the finish page starts with ONE_KEY_ACC.
        if (CleanSettings.isCleanExpired()) {
            Intent intent = new Intent(getActivity(), PhoneAccessActivity.class);
            // The page title is passed under the "title_name" extra.
            intent.putExtra("title_name", getString(R.string.phone_access_title));
            startActivity(intent);
        } else {
            AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
            NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.ONE_KEY_ACC, false);
        }
    }

    /**
     * Static bridge that lets the click lambda call startClean.
     */
    public static final void onCleanClickFor(QlHomeFragment qlHomeFragment) {
        qlHomeFragment.startClean();
    }

    public final void updateTotalSize(long size) {
        binding.viewLottieTop.setTotalSize(size);
    }

    /**
     * 1 opens access speed-up, 2 virus scan and 3 power saving; any other index is ignored.
     */
    public static final void onMenuItemClick(QlHomeFragment qlHomeFragment, int index) {
        switch (index) {
            case 1:
                qlHomeFragment.startPhoneAccess();
                break;
            case 2:
                qlHomeFragment.openVirusKill();
                break;
            case 3:
                qlHomeFragment.startPowerSaving();
                break;
        }
    }

    /**
     * 1 WeChat clean, 2 cooling, 3 optimize, 4 network check, 5 big files; other indexes do
     * nothing.
     */
    public static final void onToolGridItemClick(QlHomeFragment qlHomeFragment, int index) {
        switch (index) {
            case 1 -> qlHomeFragment.startWechatClean();
            case 2 -> qlHomeFragment.startPhoneCooling();
            case 3 -> {
                qlHomeFragment.startOptimizeFeature();
            }
            case 4 -> {
                qlHomeFragment.startNetWorkCheck();
            }
            case 5 -> {
                qlHomeFragment.startBigFileClean();
            }
        }
    }

    public static final void onSettingsClick(AlertDialog dialog, QlHomeFragment qlHomeFragment, View view) {
        dialog.dismiss();
        qlHomeFragment.openAppSettings();
    }

    public static final void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public final void openAppSettings() {
        // Opens the system app-details page for this package through a package: URI; NEW_TASK lets
        // it start as its own task.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only started when some activity resolves the intent, which avoids
        // ActivityNotFoundException on devices without that settings page.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            requireActivity().startActivity(intent);
        }
    }

    /**
     * 启动手机速度优化模块
     */
    public final void startOptimizeFeature() {
        // Uses the notification expiry flag; when it is unexpired, the finish page opens with
        // NOTIFY_CLEAN.
        if (CleanSettings.isNotificationExpired()) {
            OptimizeHelper.start(getActivity(), 0);
        } else {
            NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.NOTIFY_CLEAN, false);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();

        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment's store lives.
        this.viewModel = new ViewModelProvider(this).get(QlHomeViewModel.class);
        this.viewModel.setView(this);
        // Registration lets onEventClean receive CleanEvent; onDestroy unregisters.
        AppEventBus.getInstance().register(this);
    }

    /**
     * 初始化页面视图。
     * 该方法在视图准备就绪后调用，用于设置视图的初始状态和交互行为。
     *
     * @param view 页面的根视图，用于进一步操作视图元素。
     */
    @Override
    public void initView(View view) {
        // 初始化视图元素
        binding.menuList.init();
        // Views are initialised before listeners are set and before refreshHomeState, which may
        // start the animation and a scan.
        binding.toolGrid.init();

        // 初始化点击事件监听器
        initClickListeners();

        // 添加设备信息相关的Fragment
        addDeviceInfoFragment();

        // 刷新首页状态显示
        refreshHomeState();
    }

    /**
     * 释放资源
     * <p>
     * 当QlHomeFragment被销毁时调用此方法，先调用父类的onDestroy方法，然后释放顶部动画视图的资源。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed fragment before the top view's
        // resources are released.
        AppEventBus.getInstance().unregister(this);
        binding.viewLottieTop.release();
    }

    @EventSubscribe
    public final void onEventClean(CleanEvent cleanEvent) {
        // Only a finished clean animation switches the top view to the cleaned state, using the
        // saved counts.
        if (cleanEvent != null && cleanEvent.isCleanAnimOver()) {
            String str = PrefsHelper.getString("mkv_key_home_cleaned_data", "");
            CountEntity countEntity = JsonUtils.fromJsonSafe(str, CountEntity.class);
            binding.viewLottieTop.setCleanedState(countEntity);
        }
    }

    public final void startBigFileClean() {
        // No expiry check here: the big-file page always opens.
        startActivity(new Intent(getActivity(), CleanBigFileActivity.class));
    }

    public final void startPowerSaving() {
        // An expired power flag opens the power-saving page; otherwise the finish page opens with
        // BATTERY_CLEAN.
        if (CleanSettings.isPowerExpired()) {
            startActivity(new Intent(getActivity(), PhoneSuperPowerActivity.class));
            return;
        }
        NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.BATTERY_CLEAN, false);
    }

    public final void addDeviceInfoFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        HomeDeviceInfoFragment infoFragment = HomeDeviceInfoFragment.Companion.newInstance();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        // Adds a new device-info fragment into fl_device_info. commitAllowingStateLoss lets the
        // commit go through even after state is saved, at the cost of the transaction being lost
        // if state is restored.
        beginTransaction.add(R.id.fl_device_info, infoFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Companion类提供了创建QlHomeFragment实例的方法。
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * 创建并返回一个QlHomeFragment实例。
         *
         * @return 返回新的QlHomeFragment实例。
         */
        public final QlHomeFragment createInstance() {
            // A plain constructor call; no arguments are set on the fragment.
            return new QlHomeFragment();
        }
    }
}
