/*
 * Shows four device status panels (running memory, internal storage, temperature and battery),
 * filling their texts from the DeviceInfo singleton and choosing icons and button backgrounds by
 * comparing readings with the threshold fields. initView fills all four panels and then binds the
 * buttons. refreshAll repeats the fill when a LifecycEvent arrives, and a FunctionCompleteEvent
 * refreshes a single panel. Each panel picks one of two data sources according to a CleanSettings
 * flag. The binding set in createView is shared by every update method, and event-bus registration
 * runs from lazyLoad until onDetach.
 */
package com.module.qnli.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import eventbus.AppEventBus;
import eventbus.Subscribe;

import com.base.framework.base.BaseFragment;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ViewPhoneMemoryStateLayoutBinding;
import com.module.qnli.device.event.LifecycEvent;
import com.module.qnli.finish.event.FunctionCompleteEvent;
import com.module.qnli.home.bean.FunctionIndentity;

import app.common.CleanSettings;

import app.device.DeviceInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import navigation.SettingsNavigator;

/**
 * The threshold fields are public and mutable, and both the icon helpers and the background
 * helpers read them, so changing one field moves the icon and the button colour together.
 */
public final class HomeDeviceInfoFragment extends BaseFragment {
    /**
     * Holds only the newInstance factory; no arguments Bundle is attached to the created fragment.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The CPU reading must be strictly above this limit to count as hot, so 50.0 stays normal and
     * 50.1 triggers the warning; the int is widened to float for the comparison.
     */
    public int cpuTempLimit = 50;
    /**
     * Assigned in createView and read by every update and binding helper. Each read is guarded by
     * a null check that throws an uninitialized-property exception naming mBinding, so no update
     * may run before createView has stored the binding.
     */
    public ViewPhoneMemoryStateLayoutBinding binding;
    /**
     * Both bounds are inclusive. A level from 0 to 20 gets the low battery icon, and the same test
     * paints btnBattery with the warning background, so the icon and the button agree at every
     * level.
     */
    public Integer[] lowBatteryRange = {0, 20};
    /**
     * The battery temperature must be strictly above 37 to count as hot: a reading of 37.0 stays
     * normal and 37.5 triggers the warning icon and background.
     */
    public int tempThreshold = 37;
    /**
     * Levels 21 to 90 get the medium icon. Level 20 is matched by lowBatteryRange first, so it
     * shows low. Anything outside both ranges, including negatives and values above 90, shows the
     * high icon.
     */
    public Integer[] mediumBatteryRange = {20, 90};
    /**
     * Inclusive range for memory and storage percentages. A value from 0 to 49 gets the normal
     * icon and button, while 50 and above or any negative value gets the high icon and the warning
     * button; callers pass truncated ints, so 49.9 arrives as 49 and stays normal.
     */
    public Integer[] usageRange = {0, 49};

    /**
     * Static bridge used by the btnCleanMemory listener, which passes the enclosing fragment
     * explicitly. The parameter check throws if the fragment is null, and the clicked view is not
     * used.
     */
    public static final void onMemoryDetailClick(HomeDeviceInfoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openMemorySettings();
    }

    /**
     * Reached from btnCool, and it opens the device settings page.
     */
    public static final void onCpuDetailClick(HomeDeviceInfoFragment fragment, View view) {
        // Fails fast if the listener passes a null fragment, before any navigation is attempted.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openDeviceSettings();
    }

    /**
     * Reached from btnCleanStorage, and it opens the storage settings page.
     */
    public static final void onStorageDetailClick(HomeDeviceInfoFragment fragment, View view) {
        // Fails fast if the listener passes a null fragment, before any navigation is attempted.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openStorageSettings();
    }

    /**
     * Static bridge used by the btnBattery listener; the clicked view is ignored and the fragment
     * must be non-null.
     */
    public static final void onBatteryDetailClick(HomeDeviceInfoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openBatteryPage();
    }

    /**
     * Delivered by AppEventBus only between lazyLoad and onDetach. The event's contents are
     * ignored, and any LifecycEvent redraws all four panels through refreshAll.
     */
    @Subscribe
    public final void changeLifeCycleEvent(LifecycEvent event) {
        refreshAll();
    }

    /**
     * Returns without navigating when isInvalid reports no activity or a detached fragment,
     * because SettingsNavigator is handed getActivity().
     */
    public final void openMemorySettings() {
        if (isInvalid()) {
            return;
        }
        SettingsNavigator.Companion.openMemory(getActivity());
    }

    /**
     * When CleanSettings.isPowerExpired() is true, the standby time is shown as an hours estimate;
     * otherwise the text comes from getEstimatedTimeText. The battery level, icon and button are
     * filled the same way on both paths.
     */
    public final void updateBatteryView() {
        if (CleanSettings.isPowerExpired()) {
            updateBatteryInfoAlt();
        } else {
            updateBatteryInfo();
        }
    }

    /**
     * Non-positive values skip rounding and are returned through String.valueOf, so 0.0 becomes
     * "0.0" and -1.5 becomes "-1.5". Positive values are rounded half-up to a whole number, so
     * 42.5 becomes "43" and 42.49 becomes "42". NaN is not <= 0 and reaches the BigDecimal
     * constructor, which throws NumberFormatException for NaN and infinities.
     */
    public final String formatPercent(double value) {
        if (value <= 0.0d) {
            return String.valueOf(value);
        }
        // The BigDecimal(double) constructor keeps the exact binary value of the double, and a
        // scale of 0 makes toString print a plain integer with no decimal point.
        BigDecimal bd = new BigDecimal(value).setScale(0, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(bd, "bd.setScale(0, RoundingMode.HALF_UP)");
        return bd.toString();
    }

    /**
     * Guarded like the other navigation methods: it does nothing unless an activity is present and
     * the fragment is attached.
     */
    public final void openStorageSettings() {
        if (isInvalid()) {
            return;
        }
        SettingsNavigator.Companion.openStorage(getActivity());
    }

    /**
     * When isCleanExpired() is true, the memory panel shows getCleanableStorage with
     * getHighPercent. Otherwise it shows getLowCleanableMemory with getLowPercent. Both paths go
     * through updateMemoryTexts.
     */
    public final void updateMemoryInfo() {
        if (CleanSettings.isCleanExpired()) {
            updateRunMemoryLegacy();
        } else {
            updateRunMemoryInfo();
        }
    }

    /**
     * A null event is ignored. After the isInvalid check, each known function id refreshes only
     * its own panel, and it does so with the source the dispatcher picks when the matching
     * CleanSettings flag is not expired, whatever the flag currently says. Unknown ids change
     * nothing.
     */
    @Subscribe
    public final void fromFunctionCompleteEvent(FunctionCompleteEvent event) {
        if (event == null) {
            return;
        }
        event.getFunctionId();
        // Views are not touched once the activity is gone or the fragment is detached.
        if (isInvalid()) {
            return;
        }
        // ONE_KEY_CLEAN refreshes storage, ONE_KEY_ACC refreshes memory, BATTERY_CLEAN refreshes
        // battery and COOL_CLEAN refreshes temperature.
        switch (event.getFunctionId()) {
            case FunctionIndentity.ONE_KEY_CLEAN:
                updateStorageTexts();
                return;
            case FunctionIndentity.ONE_KEY_ACC:
                updateRunMemoryInfo();
                return;
            case FunctionIndentity.BATTERY_CLEAN:
                updateBatteryInfo();
                return;
            case FunctionIndentity.COOL_CLEAN:
                updateTemperatureFallback();
                return;
            default:
                return;
        }
    }

    // Both bounds of the range are inclusive.
    public final boolean inRange(int value, Integer[] range) {
        // range needs at least two non-null entries, because a null entry throws
        // NullPointerException on unboxing. A range whose start is above its end matches nothing.
        return value >= range[0].intValue() && value <= range[1].intValue();
    }

    /**
     * Inflates the layout without a parent container and stores the binding before returning its
     * root LinearLayout. The later update methods depend on this assignment having run.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewPhoneMemoryStateLayoutBinding inflate = ViewPhoneMemoryStateLayoutBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
        return root;
    }

    /**
     * Shows the real storage figures: total GB, used GB and the used percentage. The percentage
     * text is rounded by formatPercent, but the icon and button receive the value truncated to an
     * int. For example, 49.6 is displayed as "50%" yet is passed on as 49, which falls inside
     * usageRange and keeps the normal icon and button.
     */
    public final void updateStorageUi() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        float totalGb = companion.getInstance().getTotalStorageGB(requireContext());
        float usedGb = companion.getInstance().getStorageUsedGB(requireContext());
        double usedPercent = companion.getInstance().getStorageUsedPercent(requireContext());
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        // Floats are joined into the text with Float.toString, so 128 GB is displayed as "128.0
        // GB".
        viewPhoneMemoryStateLayoutBinding.tvTotalStorage.setText("内部总存储：" + totalGb + " GB");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding2 = null;
        }
        viewPhoneMemoryStateLayoutBinding2.tvUsedStorage.setText("已用内部存储：" + usedGb + " GB");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding3 = null;
        }
        viewPhoneMemoryStateLayoutBinding3.tvStoragePercent.setText(formatPercent(usedPercent) + "%");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding4 = null;
        }
        ImageView imageView = viewPhoneMemoryStateLayoutBinding4.imageStorage;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageStorage");
        // The int cast truncates toward zero before the usageRange test.
        setStorageIcon(imageView, (int) usedPercent);
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding5 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding5 = null;
        }
        AppCompatTextView appCompatTextView = viewPhoneMemoryStateLayoutBinding5.btnCleanStorage;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mBinding.btnCleanStorage");
        setButtonBackground(appCompatTextView, (int) usedPercent);
    }

    /**
     * Passes getCleanableStorage as the used figure and getHighPercent as the percent, so the used
     * text and the usage state both come from these two calls.
     */
    public final void updateRunMemoryLegacy() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        float totalGb = companion.getInstance().getTotalMemoryGB(requireContext());
        updateMemoryTexts(totalGb, companion.getInstance().getCleanableStorage(requireContext()), companion.getInstance().getHighPercent());
    }

    /**
     * When isNowCleanExpired() is true, the storage panel shows the real used storage from
     * updateStorageUi. Otherwise it shows the cleaned figures from updateStorageTexts.
     */
    public final void updateStorageView() {
        if (CleanSettings.isNowCleanExpired()) {
            updateStorageUi();
        } else {
            updateStorageTexts();
        }
    }

    /**
     * This path is also taken directly when a ONE_KEY_ACC completion event arrives.
     */
    public final void updateRunMemoryInfo() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        float totalGb = companion.getInstance().getTotalMemoryGB(requireContext());
        updateMemoryTexts(totalGb, companion.getInstance().getLowCleanableMemory(requireContext()), companion.getInstance().getLowPercent());
    }

    /**
     * Redraws the panels in the same order as initView but does not touch the click listeners.
     */
    public final void refreshAll() {
        updateMemoryInfo();
        updateStorageView();
        updateTemperatureView();
        updateBatteryView();
    }

    /**
     * Writes the level text, the standby text from getEstimatedTimeText, the percent text and the
     * icon, then sets the btnBattery background. For example, level 15 and level 20 both give the
     * low icon and the warning background, while level 21 gives the medium icon and the normal
     * background.
     */
    public final void updateBatteryInfo() {
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        TextView textView = viewPhoneMemoryStateLayoutBinding.tvBatteryLevel;
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        textView.setText("当前电量：" + companion.getInstance().getBatteryLevel(requireContext()) + "%");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding3 = null;
        }
        // The estimated-time text is appended as returned, with no unit added here, unlike the
        // hours suffix in updateBatteryInfoAlt.
        viewPhoneMemoryStateLayoutBinding3.tvStandbyTime.setText("待机时间" + companion.getInstance().getEstimatedTimeText(requireContext()));
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding4 = null;
        }
        viewPhoneMemoryStateLayoutBinding4.tvBatteryPercent.setText(companion.getInstance().getBatteryLevel(requireContext()) + "%");
        setBatteryIcon(companion.getInstance().getBatteryLevel(requireContext()));
        // The button uses the same lowBatteryRange test as the low icon in setBatteryIcon, so both
        // switch state at the same level.
        if (inRange(companion.getInstance().getBatteryLevel(requireContext()), this.lowBatteryRange)) {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding5 = this.binding;
            if (viewPhoneMemoryStateLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding5;
            }
            viewPhoneMemoryStateLayoutBinding2.btnBattery.setBackgroundResource(R.drawable.bg_btn_warning);
            return;
        }
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding6 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding6;
        }
        viewPhoneMemoryStateLayoutBinding2.btnBattery.setBackgroundResource(R.drawable.bg_btn_normal);
    }

    /**
     * Reads getTemperature as the battery temperature and getMidPercent as the CPU temperature,
     * and uses the pair for the icon, the background and both labels. For example, 36.5 and 52.0
     * give the high icon and the warning background, because 52.0 is above cpuTempLimit.
     */
    public final void updateTemperatureFromHw() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        float temperature = companion.getInstance().getTemperature(requireContext());
        float midPercent = companion.getInstance().getMidPercent(requireContext());
        setTemperatureIcon(temperature, midPercent);
        setTempBackground(temperature, midPercent);
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        viewPhoneMemoryStateLayoutBinding.tvBatteryTemp.setText("电池温度：" + temperature + "°C");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding3;
        }
        viewPhoneMemoryStateLayoutBinding2.tvCpuTemp.setText("CPU温度：" + midPercent + "°C");
    }

    /**
     * Returns true when there is no activity or the fragment is detached. The navigation methods
     * and the completion-event handler check it before doing anything.
     */
    public final boolean isInvalid() {
        return getActivity() == null || isDetached();
    }

    /**
     * Buttons map to pages as follows: btnCleanMemory opens memory settings, btnCleanStorage opens
     * storage settings, btnCool opens device settings, and btnBattery opens the battery page.
     */
    public final void bindClickListeners() {
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        viewPhoneMemoryStateLayoutBinding.btnCleanMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onMemoryDetailClick(HomeDeviceInfoFragment.this, view);
            }
        });
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding3 = null;
        }
        viewPhoneMemoryStateLayoutBinding3.btnCleanStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onStorageDetailClick(HomeDeviceInfoFragment.this, view);
            }
        });
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding4 = null;
        }
        viewPhoneMemoryStateLayoutBinding4.btnCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCpuDetailClick(HomeDeviceInfoFragment.this, view);
            }
        });
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding5 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding5;
        }
        viewPhoneMemoryStateLayoutBinding2.btnBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBatteryDetailClick(HomeDeviceInfoFragment.this, view);
            }
        });
    }

    /**
     * Uses the same usageRange as setStorageIcon, so a panel's button and icon change state
     * together: 49 gives the normal background and 50 gives the warning background.
     */
    public final void setButtonBackground(AppCompatTextView appCompatTextView, int percent) {
        appCompatTextView.setBackgroundResource(inRange(percent, this.usageRange) ? R.drawable.bg_btn_normal : R.drawable.bg_btn_warning);
    }

    /**
     * Fills the same views as updateBatteryInfo, but the standby time comes from estimateHours and
     * is followed by an hours suffix.
     */
    public final void updateBatteryInfoAlt() {
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        TextView textView = viewPhoneMemoryStateLayoutBinding.tvBatteryLevel;
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        textView.setText("当前电量：" + companion.getInstance().getBatteryLevel(requireContext()) + "%");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding3 = null;
        }
        viewPhoneMemoryStateLayoutBinding3.tvStandbyTime.setText("待机时间" + companion.getInstance().estimateHours(requireContext()) + "小时");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding4 = null;
        }
        viewPhoneMemoryStateLayoutBinding4.tvBatteryPercent.setText(companion.getInstance().getBatteryLevel(requireContext()) + "%");
        setBatteryIcon(companion.getInstance().getBatteryLevel(requireContext()));
        if (inRange(companion.getInstance().getBatteryLevel(requireContext()), this.lowBatteryRange)) {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding5 = this.binding;
            if (viewPhoneMemoryStateLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding5;
            }
            viewPhoneMemoryStateLayoutBinding2.btnBattery.setBackgroundResource(R.drawable.bg_btn_warning);
            return;
        }
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding6 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding6;
        }
        viewPhoneMemoryStateLayoutBinding2.btnBattery.setBackgroundResource(R.drawable.bg_btn_normal);
    }

    /**
     * Does nothing without an activity or when detached, so a late click cannot navigate from a
     * detached fragment.
     */
    public final void openBatteryPage() {
        if (isInvalid()) {
            return;
        }
        SettingsNavigator.Companion.openBattery(getActivity());
    }

    /**
     * Reads getTemperatureDelta and getMidPercentDelta and shows them through the same icon,
     * background and label steps as updateTemperatureFromHw. It is chosen when cooling is not
     * expired and after a COOL_CLEAN completion.
     */
    public final void updateTemperatureFallback() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        float temperatureDelta = companion.getInstance().getTemperatureDelta(requireContext());
        float midPercentDelta = companion.getInstance().getMidPercentDelta(requireContext());
        setTemperatureIcon(temperatureDelta, midPercentDelta);
        setTempBackground(temperatureDelta, midPercentDelta);
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        viewPhoneMemoryStateLayoutBinding.tvBatteryTemp.setText("电池温度：" + temperatureDelta + "°C");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding3;
        }
        viewPhoneMemoryStateLayoutBinding2.tvCpuTemp.setText("CPU温度：" + midPercentDelta + "°C");
    }

    /**
     * When isCoolingExpired() is true, the readings come from getTemperature and getMidPercent.
     * Otherwise they come from the delta getters.
     */
    public final void updateTemperatureView() {
        if (CleanSettings.isCoolingExpired()) {
            updateTemperatureFromHw();
        } else {
            updateTemperatureFallback();
        }
    }

    /**
     * Either reading above its limit is enough to switch btnCool to the warning background. Both
     * comparisons are strict, so readings exactly at 37 and 50 keep the normal background.
     */
    public final void setTempBackground(float batteryTemp, float cpuTemp) {
        // This condition must match setTemperatureIcon, or the background and icon will disagree
        // for the same readings.
        if (batteryTemp > this.tempThreshold || cpuTemp > this.cpuTempLimit) {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
            if (viewPhoneMemoryStateLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                viewPhoneMemoryStateLayoutBinding = null;
            }
            viewPhoneMemoryStateLayoutBinding.btnCool.setBackgroundResource(R.drawable.bg_btn_warning);
            return;
        }
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding2 = null;
        }
        viewPhoneMemoryStateLayoutBinding2.btnCool.setBackgroundResource(R.drawable.bg_btn_normal);
    }

    /**
     * Registers for events only after the base lazyLoad has run, so events posted earlier are not
     * received here; onDetach removes the registration.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        AppEventBus.getInstance().register(this);
    }

    /**
     * Fills all four panels before binding the buttons, and it needs the binding set by
     * createView. Each panel uses the source selected by its CleanSettings flag.
     */
    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        updateMemoryInfo();
        updateStorageView();
        updateTemperatureView();
        updateBatteryView();
        bindClickListeners();
    }

    /**
     * Unregisters after the base onDetach so the bus stops delivering LifecycEvent and
     * FunctionCompleteEvent to this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AppEventBus.getInstance().unregister(this);
    }

    /**
     * Sets the high temperature icon when the battery temperature is above tempThreshold or the
     * CPU temperature is above cpuTempLimit, and the normal icon otherwise.
     */
    public final void setTemperatureIcon(float batteryTemp, float cpuTemp) {
        if (batteryTemp > this.tempThreshold || cpuTemp > this.cpuTempLimit) {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
            if (viewPhoneMemoryStateLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                viewPhoneMemoryStateLayoutBinding = null;
            }
            viewPhoneMemoryStateLayoutBinding.imageTemperature.setImageResource(R.drawable.ic_temperature_high);
            return;
        }
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding2 = null;
        }
        viewPhoneMemoryStateLayoutBinding2.imageTemperature.setImageResource(R.drawable.ic_temperature_normal);
    }

    /**
     * The percent also drives the icon and the clean button through usageRange.
     */
    public final void updateMemoryTexts(float totalGb, float usedGb, int percent) {
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        viewPhoneMemoryStateLayoutBinding.tvTotalMemory.setText("运行总内存：" + totalGb + " GB");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding3 = null;
        }
        viewPhoneMemoryStateLayoutBinding3.tvUsedMemory.setText("已用运行内存：" + usedGb + " GB");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding4 = null;
        }
        viewPhoneMemoryStateLayoutBinding4.tvMemoryPercent.setText(percent + "%");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding5 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding5 = null;
        }
        ImageView imageView = viewPhoneMemoryStateLayoutBinding5.imageMemory;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageMemory");
        setStorageIcon(imageView, percent);
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding6 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding6;
        }
        AppCompatTextView appCompatTextView = viewPhoneMemoryStateLayoutBinding2.btnCleanMemory;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mBinding.btnCleanMemory");
        setButtonBackground(appCompatTextView, percent);
    }

    /**
     * Three-way choice: levels 0 to 20 give the low icon, 21 to 90 give the medium icon, and
     * everything else gives the high icon.
     */
    public final void setBatteryIcon(int level) {
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = null;
        // lowBatteryRange is tested first, so the overlap at 20 resolves to the low icon.
        if (inRange(level, this.lowBatteryRange)) {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = this.binding;
            if (viewPhoneMemoryStateLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                viewPhoneMemoryStateLayoutBinding = viewPhoneMemoryStateLayoutBinding2;
            }
            viewPhoneMemoryStateLayoutBinding.imageBattery.setImageResource(R.drawable.ic_battery_low);
        } else if (inRange(level, this.mediumBatteryRange)) {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
            if (viewPhoneMemoryStateLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                viewPhoneMemoryStateLayoutBinding = viewPhoneMemoryStateLayoutBinding3;
            }
            viewPhoneMemoryStateLayoutBinding.imageBattery.setImageResource(R.drawable.ic_battery_medium);
        } else {
            ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
            if (viewPhoneMemoryStateLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                viewPhoneMemoryStateLayoutBinding = viewPhoneMemoryStateLayoutBinding4;
            }
            viewPhoneMemoryStateLayoutBinding.imageBattery.setImageResource(R.drawable.ic_battery_high);
        }
    }

    /**
     * Shows the total storage, uses getCleanedDelta as the used figure and getCleanedPercent as
     * the percent. As in updateStorageUi, the text is rounded but the icon and button use the
     * truncated int, so 0.7 is displayed as "1%" while 0 is passed on.
     */
    public final void updateStorageTexts() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        float totalStorageGB = companion.getInstance().getTotalStorageGB(requireContext());
        float cleanedDelta = companion.getInstance().getCleanedDelta(requireContext());
        float cleanedPercent = companion.getInstance().getCleanedPercent(requireContext());
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding = this.binding;
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding2 = null;
        if (viewPhoneMemoryStateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding = null;
        }
        viewPhoneMemoryStateLayoutBinding.tvTotalStorage.setText("内部总存储：" + totalStorageGB + " GB");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding3 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding3 = null;
        }
        viewPhoneMemoryStateLayoutBinding3.tvUsedStorage.setText("已用内部存储：" + cleanedDelta + " GB");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding4 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding4 = null;
        }
        viewPhoneMemoryStateLayoutBinding4.tvStoragePercent.setText(formatPercent(cleanedPercent) + "%");
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding5 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewPhoneMemoryStateLayoutBinding5 = null;
        }
        ImageView imageView = viewPhoneMemoryStateLayoutBinding5.imageStorage;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageStorage");
        setStorageIcon(imageView, (int) cleanedPercent);
        ViewPhoneMemoryStateLayoutBinding viewPhoneMemoryStateLayoutBinding6 = this.binding;
        if (viewPhoneMemoryStateLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewPhoneMemoryStateLayoutBinding2 = viewPhoneMemoryStateLayoutBinding6;
        }
        AppCompatTextView appCompatTextView = viewPhoneMemoryStateLayoutBinding2.btnCleanStorage;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mBinding.btnCleanStorage");
        setButtonBackground(appCompatTextView, (int) cleanedPercent);
    }

    /**
     * Shared by the memory and storage panels: a percent inside usageRange gives the normal usage
     * icon, and anything else gives the high one.
     */
    public final void setStorageIcon(ImageView imageView, int percent) {
        imageView.setImageResource(inRange(percent, this.usageRange) ? R.drawable.ic_usage_normal : R.drawable.ic_usage_high);
    }

    /**
     * Reached from btnCool through onCpuDetailClick. It is skipped when there is no activity or
     * the fragment is detached.
     */
    public final void openDeviceSettings() {
        if (isInvalid()) {
            return;
        }
        SettingsNavigator.Companion.openDevice(getActivity());
    }

    /**
     * The constructor that takes a marker ignores its argument and delegates to the no-argument
     * constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns a fresh fragment with the default thresholds; no state is passed in.
         */
        public final HomeDeviceInfoFragment newInstance() {
            return new HomeDeviceInfoFragment();
        }
    }
}
