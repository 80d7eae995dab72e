/*
 * Binds notification records to list rows: each row shows the title, the content only when it is
 * present, the record's bitmap or a default image, and a relative time. createHolder makes generic
 * holders and bindHolder fills them. Every view gets an explicit value on each bind because
 * holders are reused across positions.
 */
package com.module.qnli.tool.notify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DateUtils;

import com.jess.arms.widget.xrecyclerview.CommonRecyclerAdapter;
import com.jess.arms.widget.xrecyclerview.CommonViewHolder;
import com.fowell.nopro.R;
import com.module.qnli.tool.notify.bean.NotificationInfo;

public class NotifyCleanAdapter extends CommonRecyclerAdapter<NotificationInfo> {
    public NotifyCleanAdapter(Context context) {
        super(context, null, R.layout.jg);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(int viewType, View view) {
        return new CommonViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, NotificationInfo info, int pos) {
        // Only the holder type made by createHolder can be filled; any other holder is left
        // untouched.
        if (!(holder instanceof CommonViewHolder)) {
            return;
        }
        CommonViewHolder viewHolder = (CommonViewHolder) holder;
        ImageView mIcon = (ImageView) viewHolder.getView(R.id.grj);
        TextView titleTv = (TextView) viewHolder.getView(R.id.rgj);
        TextView contentTv = (TextView) viewHolder.getView(R.id.iiir);
        TextView mTime = (TextView) viewHolder.getView(R.id.ifffgjii);
        if (info == null) {
            return;
        }

        titleTv.setText(info.getTitle());
        // TextUtils.isEmpty counts both null and zero-length content as empty, and GONE then
        // collapses the line so it takes no space.
        if (!TextUtils.isEmpty(info.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(info.getContent());
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // The fallback image keeps a reused row from showing the previous record's icon.
        if (info.getIcon() != null) {
            mIcon.setImageBitmap(info.getIcon());
        } else {
            mIcon.setImageResource(R.mipmap.fenrino);
        }

        long time = info.getTime();
        // A time of 0, the field's default when it was never set, counts as unknown and blanks the
        // label. Any positive time is formatted by DateUtils.relativeTime against the current
        // clock.
        if (time > 0) {
            mTime.setText(DateUtils.relativeTime(time, System.currentTimeMillis()));
        } else {
            mTime.setText("");
        }
    }
}
