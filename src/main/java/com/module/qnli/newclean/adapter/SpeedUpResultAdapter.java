/*
 * Shows junk scan results as one flat RecyclerView list of wrappers, where an itemType of 1 gives
 * a group header row and any other value gives an item row. submitList copies the caller's entries
 * into the adapter's own list and redraws every row. Each holder reads its wrapper's sizes and
 * check flags to pick icons and visible rows, and never changes that data itself. Every click
 * inside a row goes to the one shared listener with the row's wrapper and adapter position, so the
 * listener tells apart check, row and sub-check clicks by the view it receives.
 */
package com.module.qnli.newclean.adapter;

import android.graphics.drawable.Drawable;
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

public class SpeedUpResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, filled only by copying in submitList; it is public, so outside
     * writes skip any notify call.
     */
    public List<JunkResultWrapper> items = new ArrayList<>();
    /**
     * Shared by every holder created after construction; it may be null, because every click
     * handler checks it before calling.
     */
    public ItemClickListener<JunkResultWrapper> listener;

    public SpeedUpResultAdapter(ItemClickListener<JunkResultWrapper> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Guards against items being set to null from outside, since the field is public.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // itemType picks the holder: 1 gives a group header, and any other value gives an item row.
        // This must match onCreateViewHolder. A null entry takes an item row, which binds nothing.
        JunkResultWrapper item = items.get(position);
        return item != null ? item.itemType : 2;
    }

    /**
     * Returns the live list and not a copy, so edits through it change what the adapter binds but
     * send no notify.
     */
    public List<JunkResultWrapper> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JunkResultWrapper junkInfo = items.get(position);
        // A null entry binds nothing, so a recycled holder keeps showing whatever it showed
        // before.
        if (junkInfo == null) {
            return;
        }
        // The type is read again from the current entry; the instanceof checks below skip binding
        // when it no longer matches the holder created for this position.
        int viewType = getItemViewType(position);//获得布局类型
        if (viewType == 1) {
            if (holder instanceof GroupViewHolder) {
                ((GroupViewHolder) holder).bindGroup(junkInfo);
            }
        } else {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindItem(junkInfo);
            }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemViewType) {
        // view type 1 is a group header, everything else is a junk item
        if (itemViewType == 1) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gjgij, parent, false), listener);
        } else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fig, parent, false), listener);
        }
    }



    /**
     * A null list is ignored and the old rows stay; an empty list clears every row. The entries
     * are copied, so later changes to the caller's list do not show until it is submitted again.
     */
    public void submitList(List<JunkResultWrapper> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }




    /**
     * Binds one junk entry, and for three-level entries adds a careful and an uncareful sub-row
     * plus an expandable details area.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View topDivider;

        public ImageView iconView;
        public TextView appNameView;
        public TextView descView;
        public TextView sizeView;
        public ImageView checkView;

        public LinearLayout detailsLayout;

        public LinearLayout carefulLayout;
        public LinearLayout uncarefulLayout;
        public RelativeLayout expandRow;
        public ImageView carefulCheck;
        public ImageView uncarefulCheck;
        public TextView uncarefulSizeView;
        public TextView carefulSizeView;

        /**
         * The same listener the adapter holds, passed in at creation.
         */
        public ItemClickListener<JunkResultWrapper> clickListener;
        /** The entry this holder last showed. */
        public FirstJunkInfo boundItem;

        public ItemViewHolder(@NonNull View v, ItemClickListener<JunkResultWrapper> clickListener) {
            super(v);
            this.clickListener = clickListener;
            topDivider = v.findViewById(R.id.frgjrffff);

            iconView = v.findViewById(R.id.riggjj);
            appNameView = v.findViewById(R.id.jggifr);
            descView = v.findViewById(R.id.iirjrf);
            sizeView = v.findViewById(R.id.rjrgj);
            checkView = v.findViewById(R.id.grjgjjff);

            detailsLayout = v.findViewById(R.id.jjfrj);
            carefulLayout = v.findViewById(R.id.jgigrj);
            uncarefulLayout = v.findViewById(R.id.iijgggrrf);
            expandRow = v.findViewById(R.id.ifgj);
            carefulCheck = v.findViewById(R.id.gggri);
            uncarefulCheck = v.findViewById(R.id.rjjfrfg);
            uncarefulSizeView = v.findViewById(R.id.fgffiiijf);
            carefulSizeView = v.findViewById(R.id.rgi);


        }

        public void bindItem(JunkResultWrapper junkInfo) {


            // Item rows expect a non-null firstJunkInfo; the first use of it below dereferences
            // it.
            FirstJunkInfo item = junkInfo.firstJunkInfo;
            // A holder bound to another entry starts with its details collapsed.
            if (item != boundItem) {
                detailsLayout.setVisibility(View.GONE);
            }
            // Recorded after the comparison above, so rebinding the same entry keeps the details
            // open.
            boundItem = item;
            // The entry flagged as first hides its top divider; every other entry shows one.
            if (item.isFirstItem()) {
                topDivider.setVisibility(View.GONE);
            } else {
                topDivider.setVisibility(View.VISIBLE);
            }

            // formatSize turns the byte count into a CountEntity whose result text is shown as is.
            CountEntity entity = JunkSizeFormatter.formatSize(item.getTotalSize());
            sizeView.setText(entity.getResultSize());

            appNameView.setText(item.getAppName());
            if (item.getGarbageIcon() != null) {

                iconView.setImageDrawable(item.getGarbageIcon());
            } else {
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.rgrj));

            }


            // The handler is set again on each bind so that it captures the wrapper now shown and
            // not one from an earlier bind.
            checkView.setOnClickListener(v -> {

                onItemCheckClick(junkInfo, v);
            });
            // This default icon from isAllchecked stands unless the three-level branch below
            // replaces it.
            if (item.isAllchecked()) {
                checkView.setImageResource(R.drawable.gff);

            } else {
                checkView.setImageResource(R.drawable.ffrjfigjf);
            }


            descView.setVisibility(View.VISIBLE);
            // APK entries show their description plus " v" and the version name, for example "Game
            // v2.1"; cache entries show a fixed label; all other types hide the line.
            if (junkInfo.scanningResultType == ScanningResultType.APK_JUNK) {
                descView.setText(item.getDescp() + " v" + item.getVersionName());

            } else if (junkInfo.scanningResultType == ScanningResultType.CACHE_JUNK) {

                descView.setText("建议清理");
            } else {
                descView.setVisibility(View.GONE);
            }
            // Three-level entries always hide the description, even when a type above set it.
            if (item.isThreeLevel()) {
                descView.setVisibility(View.GONE);
                // The main check icon is derived from the two sub-parts that have data. With both
                // sizes above zero and only the uncareful part checked, the partial icon is shown.
                // With both sizes zero, no branch matches and the icon from isAllchecked stays.
                if (item.getCareFulSize()>0 && item.getUncarefulSize() > 0) {
                    if (item.isUncarefulIsChecked() && item.isCarefulIsChecked()) {
                        checkView.setImageResource(R.drawable.gff);
                    } else if (item.isUncarefulIsChecked() || item.isCarefulIsChecked()) {
                        checkView.setImageResource(R.drawable.frfjgirfj);
                    } else {
                        checkView.setImageResource(R.drawable.ffrjfigjf);
                    }
                } else if (item.getCareFulSize() > 0 && item.getUncarefulSize() == 0) {
                    if (item.isCarefulIsChecked()) {
                        checkView.setImageResource(R.drawable.gff);

                    } else {
                        checkView.setImageResource(R.drawable.ffrjfigjf);

                    }
                } else if (item.getCareFulSize() == 0 && item.getUncarefulSize() > 0) {
                    if (item.isUncarefulIsChecked()) {
                        checkView.setImageResource(R.drawable.gff);

                    } else {
                        checkView.setImageResource(R.drawable.ffrjfigjf);

                    }
                }

                // Each sub-row icon follows only its own flag, whether or not that sub-row is
                // visible.
                if (item.isUncarefulIsChecked()) {
                    uncarefulCheck.setImageResource(R.drawable.gff);
                } else {
                    uncarefulCheck.setImageResource(R.drawable.ffrjfigjf);
                }
                if (item.isCarefulIsChecked()) {
                    carefulCheck.setImageResource(R.drawable.gff);
                } else {
                    carefulCheck.setImageResource(R.drawable.ffrjfigjf);
                }
                long cfsize = item.getCareFulSize();
                long ucarsize = item.getUncarefulSize();

                // A sub-row is shown only when its size is above zero; its size text is formatted
                // the same way as the total.
                if (cfsize > 0) {
                    carefulLayout.setVisibility(View.VISIBLE);

                    CountEntity carefulEntity = JunkSizeFormatter.formatSize(item.getCareFulSize());
                    carefulSizeView.setText(carefulEntity.getResultSize());
                } else {
                    carefulLayout.setVisibility(View.GONE);

                }

                if (ucarsize > 0) {
                    uncarefulLayout.setVisibility(View.VISIBLE);

                    CountEntity uncarefulEntity = JunkSizeFormatter.formatSize(item.getUncarefulSize());
                    uncarefulSizeView.setText(uncarefulEntity.getResultSize());
                } else {
                    uncarefulLayout.setVisibility(View.GONE);

                }


                // Both sub-checks report the same wrapper and position, so the listener must
                // compare the view to know which part was clicked.
                uncarefulCheck.setOnClickListener(v -> {
                    onUncarefulClick(junkInfo, v);
                });
                carefulCheck.setOnClickListener(v -> {
                    onCarefulClick(junkInfo, v);
                });

                // Expanding changes only this holder's view, not the data, so the listener is not
                // called.
                expandRow.setOnClickListener(v -> {
                    toggleDetails(v);
                });

            } else {
                // A recycled holder may still show a three-level item's rows and their handlers.
                carefulLayout.setVisibility(View.GONE);
                uncarefulLayout.setVisibility(View.GONE);
            }


        }

        private void toggleDetails(View v) {
            // Expansion is held only in the details layout's visibility, not in the wrapper; a bind
            // to another entry collapses it.
            detailsLayout.setVisibility(detailsLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }


        /**
         * getAdapterPosition can return NO_POSITION while the holder is being removed or a layout
         * is pending.
         */
        private void onCarefulClick(JunkResultWrapper item, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, item, getAdapterPosition());
            }

        }

        private void onUncarefulClick(JunkResultWrapper item, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, item, getAdapterPosition());
            }

        }

        /**
         * Reports a click on the main check box with the wrapper captured at bind time.
         */
        private void onItemCheckClick(JunkResultWrapper junkInfo, View view) {

            if (clickListener != null) {
                clickListener.onItemClick(view, junkInfo, getAdapterPosition());
            }
        }


    }

    /**
     * Binds a group header: its name, expand arrow, total size and check state.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView sizeView;
        public ImageView checkView;

        public RelativeLayout rowView;

        public ItemClickListener<JunkResultWrapper> clickListener;

        public GroupViewHolder(@NonNull View v, ItemClickListener<JunkResultWrapper> clickListener) {
            super(v);
            this.clickListener = clickListener;
            titleView = v.findViewById(R.id.jijgg);
            sizeView = v.findViewById(R.id.iirfj);
            checkView = v.findViewById(R.id.jfgiiig);
            rowView = v.findViewById(R.id.fiifigjj);

        }

        public void bindGroup(JunkResultWrapper wrapper) {
            // Header rows expect a non-null junkGroup; its fields are read directly.
            JunkGroup group = wrapper.junkGroup;
            titleView.setText(group.mName);
            // The expand flag picks the drawable at the end side of the title; the relative form
            // places it on the left in right-to-left layouts.
            if (group.isExpand) {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.grg, 0);

            } else {

                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ijifrrf, 0);
            }
            CountEntity entity = JunkSizeFormatter.formatSize(group.mSize);
            // The formatted size goes into a string resource as its format argument, so the
            // resource decides the text around it.
            sizeView.setText(itemView.getResources().getString(R.string.ffrjfigjf, entity.getResultSize()));

            checkView.setOnClickListener(v -> {
                onCheckClick(wrapper, v);

            });
            // The partial flag is tested first, so a group flagged both partial and checked shows
            // the partial icon.
            if (group.isCheckPart) {
                checkView.setImageResource(R.drawable.frfjgirfj);
            } else if (group.isChecked) {
                checkView.setImageResource(R.drawable.gff);

            } else {
                checkView.setImageResource(R.drawable.ffrjfigjf);

            }

            // A row click only reports to the listener; the arrow changes only after isExpand
            // changes and the row is rebound.
            rowView.setOnClickListener(v -> {
                onRowClick(wrapper, v);
            });

        }

        /**
         * Row and check clicks send the same wrapper and position; the listener tells them apart
         * by the clicked view.
         */
        private void onRowClick(JunkResultWrapper item, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, item, getAdapterPosition());
            }
        }

        /**
         * Reports a click on the group's check box, with the wrapper captured at bind time.
         */
        private void onCheckClick(JunkResultWrapper item, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, item, getAdapterPosition());
            }

        }

    }


}
