/*
 * Binds a three-level expandable list for big-file cleanup: group headers, sub-groups and single
 * files, chosen by each item's type number. Header and sub-group rows toggle expansion at their
 * current adapter position. File rows flip the entity's checked flag and report the change through
 * selectionListener, which the activity uses to keep its selection and summary. The adapter keeps
 * no selection list of its own; the flag on each file entity is its only record.
 */
package com.module.qnli.big.adapter;

import android.view.View;
import android.widget.ImageView;

import app.common.FileSizeFormatter;
import app.common.JunkSizeFormatter;
import app.context.AppContextHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fowell.nopro.R;
import com.module.qnli.big.bean.FirstLevelEntity;
import com.module.qnli.big.bean.SecondLevelEntity;
import com.module.qnli.big.bean.ThirdLevelEntity;

import listener.OnFileCheckedListener;

import entity.ListItem;

import java.util.List;

public class CleanExpandAdapter extends BaseMultiItemQuickAdapter<ListItem, BaseViewHolder> {

    /**
     * This may stay null; toggleChecked checks it before calling.
     */
    public OnFileCheckedListener selectionListener;

    public CleanExpandAdapter(List<ListItem> data) {
        super(data);
        // 1: first level group, 2: second level group, 3: single file
        addItemType(1, R.layout.gj);
        addItemType(2, R.layout.rfjij);
        addItemType(3, R.layout.rjfgrjf);
    }

    public void setSelectionListener(OnFileCheckedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void convert(final BaseViewHolder holder, ListItem item) {
        // The view type comes from each item's getItemType and maps to the layout registered for
        // that level in the constructor.
        switch (holder.getItemViewType()) {
            case 3: {
                ThirdLevelEntity file = (ThirdLevelEntity) item;
                // The size shown is the file's current length on disk, not the entity's stored
                // size field.
                holder.setText(R.id.giggifjf, file.getFile().getName())
                        .setText(R.id.jrrfrrjfi, JunkSizeFormatter.format(AppContextHolder.getContext(), file.getFile().length()))
                        .setText(R.id.grjrijijr, "[" + file.getContent() + "]");
                holder.getView(R.id.ji).setSelected(file.isChecked());
                ImageView imageView = holder.getView(R.id.jjrijrij);
                FileSizeFormatter.loadIcon(imageView, file.getFile());

                // The listener captures this item and holder and is replaced on every rebind.
                holder.getView(R.id.rfgff).setOnClickListener(v -> toggleChecked(file, holder, v));
                break;
            }

            case 1: {
                final FirstLevelEntity group = (FirstLevelEntity) item;
                holder.setText(R.id.jrrfrrjfi, JunkSizeFormatter.format(AppContextHolder.getContext(), group.getTotal()));
                holder.itemView.setOnClickListener(v -> onFirstLevelClick(holder, group, v));
                // The arrow icon follows the expanded state and is refreshed whenever the row
                // rebinds.
                holder.setImageResource(R.id.fifggigfr, group.isExpanded() ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
                break;
            }

            case 2: {
                SecondLevelEntity subGroup = (SecondLevelEntity) item;
                holder.setText(R.id.giggifjf, subGroup.getName())
                        .setText(R.id.jrrfrrjfi, JunkSizeFormatter.format(AppContextHolder.getContext(), subGroup.getTotalSize()));
                // Types 1 to 5 each pick an icon; any other type sets no icon.
                switch (subGroup.getType()) {
                    case 5:
                        holder.setImageResource(R.id.jjrijrij, R.mipmap.ijfiirji);
                        break;
                    case 4:
                        holder.setImageResource(R.id.jjrijrij, R.mipmap.fenrino);
                        break;
                    case 3:
                        holder.setImageResource(R.id.jjrijrij, R.mipmap.rifiij);
                        break;
                    case 2:
                        holder.setImageResource(R.id.jjrijrij, R.mipmap.ffg);
                        break;
                    case 1:
                        holder.setImageResource(R.id.jjrijrij, R.mipmap.fjffjfg);
                        break;
                }
                holder.itemView.setOnClickListener(v -> onSecondLevelClick(holder, subGroup, v));
                break;
            }
        }
    }

    private void onFirstLevelClick(BaseViewHolder holder, FirstLevelEntity group, View v) {
        // The position is read at click time because expanding or collapsing rows above shifts it
        // after binding.
        int pos = holder.getAdapterPosition();
        if (group.isExpanded()) {
            collapse(pos);
        } else {
            expand(pos);
        }
    }

    private void onSecondLevelClick(BaseViewHolder holder, SecondLevelEntity subGroup, View v) {
        int pos = holder.getAdapterPosition();
        if (subGroup.isExpanded()) {
            collapse(pos);
        } else {
            expand(pos);
        }
    }

    /**
     * Unchecking updates only this row's view, while checking rebinds the whole list. In both
     * cases the flag is set before the listener runs, so the activity's summary sees the new
     * state.
     */
    private void toggleChecked(ThirdLevelEntity file, BaseViewHolder holder, View v) {
        if (file.isChecked()) {
            file.setChecked(false);
            holder.getView(R.id.ji).setSelected(false);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(false, file);
            }
        } else {
            file.setChecked(true);
            notifyDataSetChanged();
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(true, file);
            }
        }
    }
}
