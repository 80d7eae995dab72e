/*
 * Runs the junk scan screen and keeps it up to date. lazyLoad creates the presenter and initView
 * binds the views and the junk-list adapter. initListeners calls initScan and then asks for
 * permissions through ReTopDialog; the scan itself starts only from its onProceed callback. While
 * the scan runs, the public update methods change the title, the path line, the group list and the
 * icon color. saveScanResult totals the group sizes, stores everything in ScanDataHolder and tells
 * the activity. If permission is refused, a dialog offers the app settings page or exit. Returning
 * from settings makes onResume ask again, through pendingSettings.
 */
package com.module.qnli.newclean.fragment;

import android.animation.ValueAnimator;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.framework.base.BaseFragment;
import com.common.regular.ReTopDialog;
import com.fowell.nopro.R;
import com.module.qnli.databinding.FragmentScanBinding;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.ScanDataHolder;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.newclean.adapter.ScanningJunkAdapter;
import com.module.qnli.newclean.presenter.ScanningPresenter;

import app.vendor.VendorList;

import permission.PermissionCallback;

import app.common.JunkSizeFormatter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//实施扫描页面
public class ScanFragment extends BaseFragment {

    public ImageView iconView;
    public TextView messageText;
    public LottieAnimationView scanAnim;
    public TextView titleText;
    public TextView subtitleText;
    public RecyclerView junkList;
    public TextView scanButton;
    public TextView footerText;
    public ScanningPresenter presenter;
    public ScanningJunkAdapter adapter;
    public FragmentScanBinding binding;
    /**
     * Set true only just before the app-settings page is launched; onResume consumes it once.
     */
    public boolean pendingSettings = false;

    /**
     * Holds the most recently created permission dialog; both dialog buttons dismiss this field.
     */
    public AlertDialog permissionDialog;
    // ==================== 生命周期方法 ====================

    @Override
    public void onResume() {
        super.onResume();
        // 检查是否需要重新请求权限
        if (pendingSettings) {
            // The request runs before the flag is cleared, and it runs only once for each trip to
            // the settings page.
            requestPermissions();
            pendingSettings = false;
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView(@NonNull View view) {
        iconView = view.findViewById(R.id.iv_scan_bg);
        messageText = view.findViewById(R.id.tv_scan_path);
        scanAnim = view.findViewById(R.id.lottie_scan);
        titleText = view.findViewById(R.id.tv_title);
        subtitleText = view.findViewById(R.id.tv_subtitle);
        junkList = view.findViewById(R.id.rv_junk);
        scanButton = view.findViewById(R.id.tv_scan_action);
        footerText = view.findViewById(R.id.tv_footer);

        // 初始化RecyclerView
        junkList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ScanningJunkAdapter();
        junkList.setAdapter(adapter);


        // 设置按钮点击事件
        scanButton.setOnClickListener(this::onStartCleanClick);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter = new ScanningPresenter(this);
    }

    @Override
    public void initListeners() {
        // initScan runs first; presenter.startScan is reached only after the permission callback's
        // onProceed.
        presenter.initScan();

        // 权限
        requestPermissions();
    }

    public final void requestPermissions() {
        // Passing 0 and this callback ties the dialog's outcome to this fragment. If the instance
        // is null, no request is made and no scan starts from here.
        ReTopDialog reTopDialog = ReTopDialog.Companion.newInstance(getContext(), getChildFragmentManager(), 0, new PermissionCallback() {
            @Override
            public void onResult(boolean grantedAll, List<String> permissions) {
                // When not all permissions are granted, the explanation dialog is shown. onProceed
                // is the only route here to starting the scan.
                if (!grantedAll) {
                    showPermissionDialog();
                }
            }
            @Override
            public void onProceed() {
                presenter.startScan();
            }
        });

        if (reTopDialog != null) {
            reTopDialog.requestPermission(this);
        }
    }


    /**
     * 显示权限提示对话框
     */
    public final void showPermissionDialog()  {
        // The dialog is created and stored before the finishing check, so the field is replaced
        // even when nothing is shown.
        permissionDialog = new AlertDialog.Builder(requireContext()).create();
        if (requireActivity().isFinishing()) {
            return;
        }
        // The custom layout is set on the window after show(), replacing the dialog's default
        // content. The transparent background lets the layout's own shape show.
        permissionDialog.show();
        Window window = permissionDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_permission_tip);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Views are looked up in dialog_permission_tip, so these ids must exist in that
            // layout.
            TextView settingsButton = window.findViewById(R.id.tv_confirm);
            TextView exitButton = window.findViewById(R.id.tv_cancel);
            TextView dialogTitle = window.findViewById(R.id.tv_title);
            TextView dialogContent = window.findViewById(R.id.tv_content);

            exitButton.setText("退出");
            settingsButton.setText("去设置");
            dialogTitle.setText("提示!");
            dialogContent.setText("清理功能无法使用，请先开启文件读写权限。");
            settingsButton.setOnClickListener(this::onSettingsClick);
            exitButton.setOnClickListener(this::onExitClick);
        }
    }

    private void onSettingsClick(View v) {
        permissionDialog.dismiss();
        // Launches app settings. If that succeeds, pendingSettings makes onResume ask for
        // permissions again.
        openAppSettings();
    }

    private void onExitClick(View v) {
        permissionDialog.dismiss();
        // Exit closes the whole host activity, not only the dialog.
        requireActivity().finish();
    }

    /**
     * 打开应用设置页面
     */
    public final void openAppSettings() {
        // Builds the app-details settings screen for this package, with a "package:" URI. NEW_TASK
        // is needed because it may run in another task.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts only if some activity can handle the intent. Otherwise nothing happens and
        // pendingSettings stays false.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            setPendingSettings(true);
            requireActivity().startActivity(intent);
        }
    }

    public final void setPendingSettings(boolean settings) {
        this.pendingSettings = settings;
    }
    // ==================== UI 更新方法 ====================

    /**
     * 更新标题和副标题
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }

    /**
     * 更新扫描路径
     */
    public void updateScanningPath(String path) {
        // 路径包含列表中的关键字时不更新
        for (String vendor : VendorList.getBrands()) {
            // A path containing any brand string from VendorList is skipped, and the previous path
            // stays on screen.
            if (path.contains(vendor)) {
                return;
            }
        }
        messageText.setText(getString(R.string.scanning_path, path));
    }

    /**
     * 更新垃圾文件列表
     */
    public void updateJunkList(List<JunkGroup> groups) {
        adapter.submitList(groups);
    }

    /**
     * 保存扫描结果
     */
    public void saveScanResult(LinkedHashMap<ScanningResultType, JunkGroup> combinedHashMap) {

        // Sums mSize over every group into a long; an empty map gives 0.
        long total = 0;
        Iterator<Map.Entry<ScanningResultType, JunkGroup>> iterator = combinedHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            total += iterator.next().getValue().mSize;
        }
        // The formatted size, the raw total and the map all go into the ScanDataHolder singleton,
        // which ScanResultFragment reads later.
        CountEntity countEntity = JunkSizeFormatter.format(total);
        ScanDataHolder.getInstance().setTotalSize(total);
        ScanDataHolder.getInstance().setCountEntity(countEntity);
        ScanDataHolder.getInstance().setJunkGroups(combinedHashMap);
        // The scan state is set after the other holder fields, and only then is onScanFinished
        // called on the host.
        ScanDataHolder.getInstance().setScanState(1);
        ((NowCleanActivity) getActivity()).onScanFinished();

        // 结束动画
        scanAnim.pauseAnimation();

    }

    /**
     * 图标背景颜色渐变
     */
    public void animateIconColor(int tempColor, int currentColor) {
        // Equal colors are set at once. Otherwise the background goes from tempColor to
        // currentColor over 200 ms, and each frame's value is applied by updateIconColor.
        if (tempColor ==  currentColor) {
            iconView.setBackgroundColor(tempColor);
        }else {
            // 颜色渐变动画
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(tempColor, currentColor);
            valueAnimator.setDuration(200L);
            valueAnimator.addUpdateListener(animation -> updateIconColor(animation));
            valueAnimator.start();
        }
    }

    private void updateIconColor(ValueAnimator animation) {
        iconView.setBackgroundColor((int) animation.getAnimatedValue());
    }

    // ==================== 事件处理 ====================

    private void onStartCleanClick(View view) {
        ((NowCleanActivity) requireActivity()).onActionClick(true);
    }

    // ==================== 生命周期方法 ====================

    @Override
    public void onPause() {
        // The scan animation is cancelled on every pause; nothing here restarts it on resume.
        super.onPause();
        // 暂停动画
        scanAnim.cancelAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter is null if lazyLoad never ran; detaching stops it from calling back into a
        // destroyed fragment.
        if (presenter != null) {
            presenter.detachFragment();
        }
    }

    // ==================== 创建实例 ====================

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    /**
     * Static accessors expose the presenter and the permission dialog to code outside this
     * instance.
     */
    public static ScanningPresenter getPresenter(ScanFragment fragment) {
        return fragment.presenter;
    }

    public static void callShowPermissionDialog(ScanFragment fragment) {
        fragment.showPermissionDialog();
    }

}
