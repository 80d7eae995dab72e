/*
 * Shows one row per app in the notification-clean settings list, with the app name, an icon looked
 * up by package name, and a toggle that mirrors info.selected. Tapping the toggle flips that flag
 * on the bound object and adds or removes the package in CleanSettings' disabled set. It then
 * shows a toast naming the app and redraws the list.
 */
package com.module.qnli.tool.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appicon.AppIconLoader;
import app.common.CleanSettings;

import app.time.ToastUtils;

import com.jess.arms.widget.xrecyclerview.CommonRecyclerAdapter;
import com.jess.arms.widget.xrecyclerview.CommonViewHolder;
import com.fowell.nopro.R;
import com.module.qnli.tool.notify.bean.NotificationSettingInfo;

public class NotifySettingAdapter extends CommonRecyclerAdapter<NotificationSettingInfo> {

  public NotifySettingAdapter(Context context) {
    super(context, null, R.layout.rfi);
  }

  @Override
  public RecyclerView.ViewHolder createHolder(int viewType, View view) {
    return new CommonViewHolder(view);
  }

  @Override
  public void bindHolder(RecyclerView.ViewHolder holder, NotificationSettingInfo info, int pos) {
    if (!(holder instanceof CommonViewHolder)) {
      return;
    }
    CommonViewHolder viewHolder = (CommonViewHolder) holder;
    ImageView mIcon = (ImageView) viewHolder.getView(R.id.grj);
    TextView titleTv = (TextView) viewHolder.getView(R.id.jgiijrgi);
    ImageView enableIv = (ImageView) viewHolder.getView(R.id.jrigrf);

    titleTv.setText(info.appName);
    // The icon comes from the shared loader keyed by package name, not from info.icon.
    AppIconLoader.getInstance().display(info.pkg, mIcon);
    enableIv.setSelected(info.selected);
    enableIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // toggle the selection and apply the new state
        if (info.selected = !info.selected) {
          ToastUtils.showShort(NotifySettingAdapter.this.context.getString(R.string.ijfiirji, info.appName));
          CleanSettings.addDisabledPackages(info.pkg);
        } else {
          ToastUtils.showShort(NotifySettingAdapter.this.context.getString(R.string.ffg, info.appName));
          CleanSettings.removeDisabledPackage(info.pkg);
        }
        // Rebinding every row refreshes the toggle's selected look, since the click changed only
        // the data object.
        notifyDataSetChanged();
      }
    });
  }

}
