/*
 * Lists junk-scan results as a mix of two row kinds: group rows with a name, total size, an end
 * drawable chosen by isExpand and a check state, and per-app rows that can open a panel of two
 * sub-sizes. Each entry's itemType picks the row kind, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder hands the entry to it. Both holders share the one click listener
 * given to the adapter and report every tap as view, entry and adapter position. The listener is
 * left to change the data and call submitList again. Check and expand flags are only read here,
 * never written.
 */
package com.module.qnli.newclean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.JunkSizeFormatter;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.JunkResultWrapper;
import com.module.qnli.home.bean.ScanningResultType;

import callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is public and can be replaced from outside, which is why getItemCount guards
     * against null. Positions index straight into this list.
     */
    public List<JunkResultWrapper> items = new ArrayList<>();
    public ItemClickListener<JunkResultWrapper> listener;

    public ScanResultAdapter(ItemClickListener<JunkResultWrapper> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        JunkResultWrapper item = items.get(position);
        // The item's own itemType is the view type. 1 gets a group row and every other value an app
        // row, matching onCreateViewHolder. A null entry takes an app row, which binds nothing.
        return item != null ? item.itemType : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JunkResultWrapper item = items.get(position);
        if (item == null) return;
        // The view type is looked up again rather than taken from the holder, so the branch
        // follows the entry's current itemType. The instanceof checks leave a holder of the other
        // kind unbound instead of throwing.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            if (holder instanceof JunkGroupViewHolder) {
                ((JunkGroupViewHolder) holder).bind(item);
            }
        } else {
            if (holder instanceof  FirstJunkViewHolder) {
                ((FirstJunkViewHolder) holder).bind(item);
            }
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new JunkGroupViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.gjgij, parent, false),
                    listener
            );
        } else {
            return new FirstJunkViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.fig, parent, false),
                    listener
            );
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied in order
     * and every row is redrawn, so later changes to the caller's list object do not reach the
     * adapter.
     */
    public void submitList(List<JunkResultWrapper> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
            return;
        }

    }

    /**
     * Holds a group row. Its views are found once, here, and bind rewires the row and check-area
     * handlers on every call so they report the entry last bound.
     */
    public static class JunkGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public ImageView checkIcon;
        public RelativeLayout row;
        public View checkArea;
        public ItemClickListener<JunkResultWrapper> listener;

        public JunkGroupViewHolder(@NonNull View itemView, ItemClickListener<JunkResultWrapper> listener) {
            super(itemView);
            this.listener = listener;
            nameText = itemView.findViewById(R.id.jijgg);
            sizeText = itemView.findViewById(R.id.iirfj);
            checkIcon = itemView.findViewById(R.id.jfgiiig);
            row = itemView.findViewById(R.id.fiifigjj);
            checkArea = itemView.findViewById(R.id.ifgg);
        }

        /**
         * Reports the tapped row view. getAdapterPosition gives RecyclerView.NO_POSITION (-1)
         * while adapter updates are pending layout, so the listener may receive -1.
         */
        private void onRowClick(JunkResultWrapper bean,View view){
            if (listener != null) {
                listener.onItemClick(view,bean, getAdapterPosition());
            }
        }

        /**
         * Passes checkIcon as the view, not the tapped check area, so a listener that switches on
         * the view can tell a check tap from a row tap.
         */
        private void onCheckClick(JunkResultWrapper bean,View view){
            if (listener != null) {
                listener.onItemClick(checkIcon,bean, getAdapterPosition());
            }
        }

        public void bind(JunkResultWrapper bean) {
            JunkGroup junkGroup = bean.junkGroup;
            // junkGroup must be set on a type-1 entry, because it is read here without a null
            // check.
            nameText.setText(junkGroup.mName);
            if (junkGroup.isExpand) {
                nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.grg, 0);
            } else {
                nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ijifrrf, 0);
            }
            CountEntity countEntity = JunkSizeFormatter.formatSize(junkGroup.mSize);
            sizeText.setText(itemView.getResources().getString(R.string.ffrjfigjf, countEntity.getResultSize()));
            checkArea.setOnClickListener(view -> onCheckClick(bean,view));
            // The part state is tested first, so a group flagged both part-checked and checked
            // shows the part icon. With neither flag set, the third icon is shown.
            if (junkGroup.isCheckPart) {
                checkIcon.setImageResource(R.drawable.frfjgirfj);
            } else if (junkGroup.isChecked) {
                checkIcon.setImageResource(R.drawable.gff);
            } else {
                checkIcon.setImageResource(R.drawable.ffrjfigjf);
            }

            row.setOnClickListener(view -> onRowClick(bean,view));
        }
    }

    /**
     * Holds an app row: a header, icon, name, optional version line, total size, a check icon, and
     * a detail panel with careful and uncareful sub-rows that only three-level entries fill in.
     */
    public static class FirstJunkViewHolder extends RecyclerView.ViewHolder {
        public View header;
        public ImageView icon;
        public TextView appName;
        public TextView versionText;
        public TextView totalSizeText;
        public ImageView checkIcon;
        public View checkArea;
        public LinearLayout detailPanel;
        public LinearLayout carefulRow;
        public LinearLayout uncarefulRow;
        public RelativeLayout toggleRow;
        public ImageView carefulCheck;
        public ImageView uncarefulCheck;
        public TextView uncarefulSizeText;
        public TextView carefulSizeText;
        public ItemClickListener<JunkResultWrapper> listener;
        /** The entry this holder last showed. */
        public FirstJunkInfo boundItem;

        public FirstJunkViewHolder(@NonNull View itemView, ItemClickListener<JunkResultWrapper> listener) {
            super(itemView);
            this.listener = listener;
            header = itemView.findViewById(R.id.frgjrffff);
            icon = itemView.findViewById(R.id.riggjj);
            appName = itemView.findViewById(R.id.jggifr);
            versionText = itemView.findViewById(R.id.iirjrf);
            totalSizeText = itemView.findViewById(R.id.rjrgj);
            checkIcon = itemView.findViewById(R.id.grjgjjff);
            checkArea = itemView.findViewById(R.id.ifgg);
            detailPanel = itemView.findViewById(R.id.jjfrj);
            carefulRow = itemView.findViewById(R.id.jgigrj);
            uncarefulRow = itemView.findViewById(R.id.iijgggrrf);
            toggleRow = itemView.findViewById(R.id.ifgj);
            carefulCheck = itemView.findViewById(R.id.gggri);
            uncarefulCheck = itemView.findViewById(R.id.rjjfrfg);
            uncarefulSizeText = itemView.findViewById(R.id.fgffiiijf);
            carefulSizeText = itemView.findViewById(R.id.rgi);
        }


        /**
         * Reports the tapped uncareful check view itself, unlike onCheckClick, which always passes
         * checkIcon.
         */
        private void onUncarefulCheckClick(JunkResultWrapper bean,View view){
            if (listener != null) {
                listener.onItemClick(view,bean, getAdapterPosition());
            }
        }

        /**
         * As in the group holder, the reported view is checkIcon whatever was tapped, so the
         * listener can tell this tap from the two sub-row checks.
         */
        private void onCheckClick(JunkResultWrapper bean,View view){
            if (listener != null) {
                listener.onItemClick(checkIcon,bean, getAdapterPosition());
            }
        }

        private void onCarefulCheckClick(JunkResultWrapper bean,View view){
                if (listener != null) {
                listener.onItemClick(view, bean, getAdapterPosition());
            }
        }

        private void toggleDetails(View view){
            // Flips GONE to VISIBLE and anything else, INVISIBLE included, to GONE. The state is
            // held only by the view; a bind to another entry collapses it.
            detailPanel.setVisibility(detailPanel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }

        public void bind(JunkResultWrapper bean) {
            FirstJunkInfo info = bean.firstJunkInfo;
            // A holder bound to another entry starts with its details collapsed.
            if (info != boundItem) {
                detailPanel.setVisibility(View.GONE);
            }
            boundItem = info;
                // Entries flagged first hide the header and every other entry shows it. Both cases
                // are set explicitly because holders are recycled.
                if (info.isFirstItem()) {
                    header.setVisibility(View.GONE);
                }else {
                    header.setVisibility(View.VISIBLE);
                }
            CountEntity countEntity = JunkSizeFormatter.formatSize(info.getTotalSize());
            totalSizeText.setText(countEntity.getResultSize());
            appName.setText(info.getAppName());
            // Falls back to a bundled drawable when the entry carries no icon, so a recycled row
            // never shows another app's icon.
            if (info.getGarbageIcon() != null) {
                icon.setImageDrawable(info.getGarbageIcon());
            }else {
                icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.rgrj));
            }


            checkArea.setOnClickListener(view -> onCheckClick(bean,view));

            // This check state applies to entries that are not three-level. A three-level entry
            // overwrites it below, except when both of its sizes are zero, in which case this
            // value stands.
            if (info.isAllchecked()){
                //全部选中
                checkIcon.setImageResource(R.drawable.gff);
            }else {
                //全部未选中
                checkIcon.setImageResource(R.drawable.ffrjfigjf);
            }



            // The type is compared by reference against the enum constants. For APK junk the line
            // reads the description, then " v" and the version name, and any type other than APK
            // or cache hides the line.
            if (bean.scanningResultType == ScanningResultType.APK_JUNK) {
                versionText.setVisibility(View.VISIBLE);
                //类型为APK垃圾文件，显示文件版本号
                versionText.setText(info.getDescp() + " v" + info.getVersionName());
            }else if(bean.scanningResultType == ScanningResultType.CACHE_JUNK){
                versionText.setVisibility(View.VISIBLE);
                versionText.setText("建议清理");
            }else {
                versionText.setVisibility(View.GONE);
            }


            //判断是否显示成三级列表
            if (info.isThreeLevel()) {
                // Three-level entries always hide the version line, overriding whatever the type
                // branch above set.
                versionText.setVisibility(View.GONE);


                // Derives the header icon from which sub-lists are present. With careful 4096,
                // uncareful 1024 and only careful checked, the part icon is shown. With careful
                // 4096, uncareful 0 and careful checked, the full icon is shown whatever the
                // uncareful flag says.
                if (info.getCareFulSize() > 0 && info.getUncarefulSize() > 0) {

                    if (info.isUncarefulIsChecked() && info.isCarefulIsChecked()) {
                        //全选
                        checkIcon.setImageResource(R.drawable.gff);
                    }else if(info.isUncarefulIsChecked() || info.isCarefulIsChecked()){
                        //半选
                        checkIcon.setImageResource(R.drawable.frfjgirfj);
                    }else {
                        //都未选中
                        checkIcon.setImageResource(R.drawable.ffrjfigjf);
                    }

                }else if (info.getCareFulSize() > 0 && info.getUncarefulSize() == 0) {

                    //只有谨慎清理列表时
                    if (info.isCarefulIsChecked()) {
                        checkIcon.setImageResource(R.drawable.gff);
                    }else {
                        checkIcon.setImageResource(R.drawable.ffrjfigjf);
                    }

                }else if(info.getCareFulSize() == 0 && info.getUncarefulSize() > 0){

                    //只有不必要列表时
                    if (info.isUncarefulIsChecked()) {
                        checkIcon.setImageResource(R.drawable.gff);
                    }else {
                        checkIcon.setImageResource(R.drawable.ffrjfigjf);
                    }
                }

                //不必清理icon状态判断   谨慎清理icon状态判断
                if (info.isUncarefulIsChecked()) {
                    uncarefulCheck.setImageResource(R.drawable.gff);//选中
                }else {
                    uncarefulCheck.setImageResource(R.drawable.ffrjfigjf);//未选中
                }

                if (info.isCarefulIsChecked()) {
                    carefulCheck.setImageResource(R.drawable.gff);
                }else {
                    carefulCheck.setImageResource(R.drawable.ffrjfigjf);
                }

                // 谨慎清理/不必清理条目显示/隐藏判断

                long careFulSize = info.getCareFulSize();
                long uncarefulSize = info.getUncarefulSize();

                // 谨慎清理
                if (careFulSize > 0) {
                    carefulRow.setVisibility(View.VISIBLE);
                    CountEntity entity = JunkSizeFormatter.formatSize(info.getCareFulSize());
                    carefulSizeText.setText(entity.getResultSize());
                }else {
                    carefulRow.setVisibility(View.GONE);
                }

                // 不必清理
                if (uncarefulSize > 0) {
                    uncarefulRow.setVisibility(View.VISIBLE);
                    CountEntity entity = JunkSizeFormatter.formatSize(info.getUncarefulSize());
                    uncarefulSizeText.setText(entity.getResultSize());
                }else {
                    uncarefulRow.setVisibility(View.GONE);
                }



                // These handlers are set only for three-level entries and capture this bean, so
                // each tap reports the entry last bound to the holder.
                uncarefulCheck.setOnClickListener(view -> onUncarefulCheckClick(bean,view));//不必清理
                carefulCheck.setOnClickListener(view -> onCarefulCheckClick(bean,view));//谨慎清理
                // Toggling changes only the panel's visibility and leaves the entry's data as it
                // was.
                toggleRow.setOnClickListener(view -> toggleDetails(view));




            } else {
                // A recycled holder may still show a three-level item's rows and their handlers.
                carefulRow.setVisibility(View.GONE);
                uncarefulRow.setVisibility(View.GONE);
            }
        }
    }
}
