/*
 * Shows one row per junk category while a scan runs: the category name, a type icon, and a status
 * icon with the size found so far. Callers push fresh JunkGroup lists through submitList, which
 * replaces all rows. Each bind spins the status icon while isScanningOver is false, and once it is
 * true swaps in a fixed icon with the final size.
 */
package com.module.qnli.newclean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.JunkSizeFormatter;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.ScanningResultType;

import java.util.ArrayList;
import java.util.List;

public final class ScanningJunkAdapter extends RecyclerView.Adapter<ScanningJunkAdapter.ScanningJunkViewHolder> {

    public final ArrayList<JunkGroup> items = new ArrayList<>();

    @NonNull
    @Override
    public ScanningJunkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ffjigiirg, parent, false);
        return new ScanningJunkViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanningJunkViewHolder holder, int position) {
        JunkGroup junkGroup = items.get(position);
        holder.bind(junkGroup);
    }

    public final void submitList(@NonNull List<? extends JunkGroup> junkList) {
        items.clear();
        items.addAll(junkList);
        notifyDataSetChanged();

    }

    public static final class ScanningJunkViewHolder extends RecyclerView.ViewHolder {

        public ScanningJunkViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 720 degrees in 2000 ms with a linear interpolator is one turn per second, repeated
         * without end around the view's centre. Each call starts a new animation from 0 degrees,
         * so every rebind of a scanning row restarts the spin.
         */
        public final void startRotation(ImageView iv) {
            // 1. 创建旋转动画 (从 0 度旋转到 720 度)
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 720,
                    Animation.RELATIVE_TO_SELF, 0.5f, // 缩放/旋转的中心点 X 坐标 (50%)
                    Animation.RELATIVE_TO_SELF, 0.5f // 缩放/旋转的中心点 Y 坐标 (50%)
            );

            // 2. 设置动画属性
            rotateAnimation.setRepeatCount(Animation.INFINITE);      // 设置无限循环
            rotateAnimation.setInterpolator(new LinearInterpolator()); // 设置为匀速旋转
            rotateAnimation.setDuration(2000);                      // 设置动画时长 (2 秒)
            rotateAnimation.setFillAfter(true);

            // 3. 开始动画
            iv.startAnimation(rotateAnimation);
        }

        /**
         * A null group returns before touching any view, so a recycled row keeps what it last
         * showed.
         */
        public final void bind(JunkGroup junkGroup) {
            if (junkGroup == null) {
                return;
            }

            TextView nameText = itemView.findViewById(R.id.fjir);
            ImageView typeIcon = itemView.findViewById(R.id.jifg);

            ImageView statusIcon = itemView.findViewById(R.id.jfiiijjgi);
            TextView tv_scan_status = itemView.findViewById(R.id.girgg);

            nameText.setText(junkGroup.mName);
            // Compares junkType with each category's numeric type in turn, and any value that
            // matches none of the four gets the last, default drawable.
            typeIcon.setImageResource(junkGroup.junkType == ScanningResultType.UNINSTALL_JUNK
                    .getType() ?
                    R.drawable.fjffjfg :
                    junkGroup.junkType == ScanningResultType.MEMORY_JUNK.getType() ?
                            R.drawable.rifiij :
                            junkGroup.junkType == ScanningResultType.CACHE_JUNK.getType() ?
                                    R.drawable.fenrino :
                                    junkGroup.junkType == ScanningResultType.APK_JUNK.getType() ?
                                            R.drawable.ijrf :
                                            R.drawable.gggrrr);

            // clearAnimation comes before the icon swap because the endless rotation is attached
            // to the view and would otherwise keep spinning the finished icon.
            if (junkGroup.isScanningOver) {
                // 先停止动画
                statusIcon.clearAnimation();
                statusIcon.setImageResource(R.drawable.riri);

                CountEntity countEntity = JunkSizeFormatter.formatSize(junkGroup.mSize);
                tv_scan_status.setText("已扫描" + countEntity.getResultSize());
            } else {
                statusIcon.setImageResource(R.drawable.igg);
                // 启动循环动画
                startRotation(statusIcon);

                // While scanning, only the running size is shown, without the prefix that the
                // finished row adds.
                CountEntity countEntity = JunkSizeFormatter.formatSize(junkGroup.mSize);
                tv_scan_status.setText(countEntity.getResultSize());

            }
        }
    }
}
