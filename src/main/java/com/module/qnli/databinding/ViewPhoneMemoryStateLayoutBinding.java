/*
 * Binds the device card layout. inflate builds view_phone_memory_state_layout, bind casts its root
 * to LinearLayout, and the constructor then looks up nineteen child views. Each card has its text
 * fields, an icon and an action button. Every lookup goes through required, so a missing id raises
 * an exception from inside the constructor. Callers fill in the texts and attach click handlers
 * through the public fields.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * 首页设备信息卡片的布局（存储、内存、温度、电池）
 */
public final class ViewPhoneMemoryStateLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTotalStorage;

    @NonNull
    public final TextView tvUsedStorage;

    @NonNull
    public final TextView tvStoragePercent;

    @NonNull
    public final TextView tvTotalMemory;

    @NonNull
    public final TextView tvUsedMemory;

    @NonNull
    public final TextView tvMemoryPercent;

    @NonNull
    public final TextView tvBatteryLevel;

    @NonNull
    public final TextView tvStandbyTime;

    @NonNull
    public final TextView tvBatteryPercent;

    @NonNull
    public final TextView tvBatteryTemp;

    @NonNull
    public final TextView tvCpuTemp;

    @NonNull
    public final ImageView imageStorage;

    @NonNull
    public final ImageView imageMemory;

    @NonNull
    public final ImageView imageBattery;

    @NonNull
    public final ImageView imageTemperature;

    @NonNull
    public final AppCompatTextView btnCleanStorage;

    @NonNull
    public final AppCompatTextView btnCleanMemory;

    @NonNull
    public final AppCompatTextView btnBattery;

    @NonNull
    public final AppCompatTextView btnCool;

    /**
     * Lookups run in field order and stop at the first missing id, which is the only one named in
     * the exception. A layout that lacks several views reports them one at a time.
     */
    private ViewPhoneMemoryStateLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tvTotalStorage = required(rootView, R.id.tv_total_storage);
        tvUsedStorage = required(rootView, R.id.tv_used_storage);
        tvStoragePercent = required(rootView, R.id.tv_storage_percent);
        tvTotalMemory = required(rootView, R.id.tv_total_memory);
        tvUsedMemory = required(rootView, R.id.tv_used_memory);
        tvMemoryPercent = required(rootView, R.id.tv_memory_percent);
        tvBatteryLevel = required(rootView, R.id.tv_battery_level);
        tvStandbyTime = required(rootView, R.id.tv_standby_time);
        tvBatteryPercent = required(rootView, R.id.tv_battery_percent);
        tvBatteryTemp = required(rootView, R.id.tv_battery_temp);
        tvCpuTemp = required(rootView, R.id.tv_cpu_temp);
        imageStorage = required(rootView, R.id.image_storage);
        imageMemory = required(rootView, R.id.image_memory);
        imageBattery = required(rootView, R.id.image_battery);
        imageTemperature = required(rootView, R.id.image_temperature);
        btnCleanStorage = required(rootView, R.id.btn_clean_storage);
        btnCleanMemory = required(rootView, R.id.btn_clean_memory);
        btnBattery = required(rootView, R.id.btn_battery);
        btnCool = required(rootView, R.id.btn_cool);
    }

    /**
     * T is inferred from the field being assigned. A view that has the right id but the wrong
     * class therefore fails with ClassCastException at that assignment, not inside this method.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message names the resource of the missing id rather than its raw number, so the
            // exact view can be found in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPhoneMemoryStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhoneMemoryStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the returned
        // root as this layout, while parent still supplies its layout params.
        View root = inflater.inflate(R.layout.view_phone_memory_state_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhoneMemoryStateLayoutBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws before any child lookup runs.
        return new ViewPhoneMemoryStateLayoutBinding((LinearLayout) rootView);
    }
}
