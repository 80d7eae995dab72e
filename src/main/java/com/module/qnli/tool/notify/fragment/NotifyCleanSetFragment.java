/*
 * Settings screen for notification cleaning: a header with an on/off switch and a tip sits above a
 * list of installed apps whose toggles choose which packages go into the disabled set. The list is
 * built once from InstalledAppManager, with apps already in the disabled set placed first. It
 * reaches the adapter only while cleaning is enabled. Turning the switch on stores true and shows
 * the list again. Turning it off stores false, empties the adapter and posts a
 * NotificationSetEvent carrying false.
 */
package com.module.qnli.tool.notify.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.framework.base.BaseFragment;
import com.jess.arms.widget.xrecyclerview.XRecyclerView;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityNotificationBarMessageSetBinding;
import com.module.qnli.tool.event.NotificationSetEvent;
import com.module.qnli.tool.notify.activity.NotifyCleanSetActivity;
import com.module.qnli.tool.notify.adapter.NotifySettingAdapter;
import com.module.qnli.tool.notify.bean.InstalledApp;
import com.module.qnli.tool.notify.bean.NotificationSettingInfo;
import com.suke.widget.SwitchButton;

import eventbus.AppEventBus;

import app.common.CleanSettings;
import notify.InstalledAppManager;

import storage.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NotifyCleanSetFragment extends BaseFragment {
  public ActivityNotificationBarMessageSetBinding binding;
  public XRecyclerView recyclerView;
  public SwitchButton switchButton;
  public TextView tipView;
  public NotifySettingAdapter adapter;
  /**
   * Built once by loadInstalledApps and passed to the adapter; the row toggles change the
   * NotificationSettingInfo objects held here.
   */
  public List<NotificationSettingInfo> settingList = new ArrayList<>();

  @Override
  public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = ActivityNotificationBarMessageSetBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public void initListeners() {
    adapter = new NotifySettingAdapter(getActivity());
    // This needs recyclerView, which initView assigns, so initView must run before this method.
    recyclerView.setAdapter(adapter);
    loadInstalledApps();
    if (CleanSettings.isCleanNotificationEnabled()) {
      adapter.setData(settingList);
    }
  }

  public final void loadInstalledApps() {
    // A non-empty list means it was already built, so a second call adds no duplicate rows.
    if (settingList.size() != 0) {
      return;
    }
    ConcurrentHashMap<String, InstalledApp> apps = InstalledAppManager.getInstalledApps();
    Set<String> disabledApps = CleanSettings.getDisabledPackagesOrDefault();
    List<NotificationSettingInfo> selectedInfos = new ArrayList<>();
    List<NotificationSettingInfo> otherInfos = new ArrayList<>();
    for (Map.Entry<String, InstalledApp> entry : apps.entrySet()) {
      if (entry == null || entry.getKey() == null) {
        continue;
      }
      InstalledApp value = entry.getValue();
      if (value == null) {
        continue;
      }
      NotificationSettingInfo info = new NotificationSettingInfo();
      String pkgName = info.pkg = entry.getKey();
      info.appName = value.appName;
      // selected records whether the package is in the disabled set. For example, with disabled
      // set {b} and apps a, b, c, the result is b followed by a and c. Order within each group
      // follows the map's iteration order.
      if (!(info.selected = disabledApps.contains(pkgName))) {
        otherInfos.add(info);
      } else {
        selectedInfos.add(info);
      }
    }
    // selected apps are listed first
    settingList.addAll(selectedInfos);
    settingList.addAll(otherInfos);
  }

  @Override
  public void initView(@NonNull View view) {
    recyclerView = view.findViewById(R.id.rrj);
    View headerView = LayoutInflater.from(getContext()).inflate(R.layout.jir, recyclerView, false);
    switchButton = headerView.findViewById(R.id.rjii);
    tipView = headerView.findViewById(R.id.rrff);
    recyclerView.setHeaderView(headerView);
    // The preference defaults to true, so on first use the switch starts on and the tip is
    // visible.
    if (PrefsHelper.getBoolean("key_enable_clean_notification", true)) {
        switchButton.setChecked(true);
        tipView.setVisibility(View.VISIBLE);
    } else {
        switchButton.setChecked(false);
        tipView.setVisibility(View.GONE);
    }
    // The listener is attached after setChecked, so setting the initial state cannot call
    // setCleanEnabled.
    bindSwitchListener();
  }

  public void bindSwitchListener() {
    switchButton.setOnCheckedChangeListener((view, isChecked) -> {
      setCleanEnabled(view, isChecked);
    });
  }

  private void setCleanEnabled(SwitchButton view, boolean enabled) {
      if (enabled) {
          PrefsHelper.put("key_enable_clean_notification", Boolean.TRUE);
          tipView.setVisibility(View.VISIBLE);
          // Hands back the list built earlier, so turning cleaning back on shows the same rows
          // without rescanning apps.
          adapter.setData(settingList);
      } else {
          PrefsHelper.put("key_enable_clean_notification", Boolean.FALSE);
          tipView.setVisibility(View.GONE);
          adapter.clear();
          // Only turning cleaning off posts an event; turning it on posts none.
          AppEventBus.getDefault().post(new NotificationSetEvent(false));
      }
  }

  public static void start(Context context) {
    if (null != context) {
      Intent starter = new Intent(context, NotifyCleanSetActivity.class);
      // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
      // the screen; a null context starts nothing.
      starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(starter);
    }
  }
}
