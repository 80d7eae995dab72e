/*
 * Lists WeChat voice files taken from the shared scan result in WxScanCache and lets the user
 * select them. The selection is deleted through WechatCleanAudPresenter after a confirmation
 * dialog. initData binds views, then loadAudioItems fills audioItems and either shows the list
 * with WechatCleanAudAdapter or shows the empty layout and leaves adapter null. The adapter's
 * selection listener and the select-all toggle both recompute the select-all and delete states,
 * then call refreshDeleteButton, which puts the selected size on the delete label. On finish, the
 * total size of the items still listed is posted on AppEventBus.
 */
package com.module.qnli.tool.wechat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.tool.event.WxQqCleanEvent;
import com.module.qnli.tool.wechat.adapter.WechatCleanAudAdapter;
import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;
import com.module.qnli.tool.wechat.bean.CleanWxFourItemInfo;
import com.module.qnli.tool.wechat.bean.CleanWxItemInfo;

import eventbus.AppEventBus;

import cache.WxScanCache;

import dialog.ConfirmDialog;

import mvp.WechatCleanAudPresenter;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

public class WechatCleanAudActivity extends BaseActivity<WechatCleanAudPresenter> {
    public RecyclerView recyclerView;
    public TextView selectAllView;
    public TextView deleteView;
    public ConstraintLayout contentLayout;
    public LinearLayout emptyLayout;
    public CleanWxEasyInfo easyInfo;
    /**
     * Items shown in the list and passed to the adapter's constructor. Each item's selection is
     * held in its own isSelect flag.
     */
    public ArrayList<CleanWxItemInfo> audioItems = new ArrayList<>();
    /**
     * Stays null when no voice files are found; getTotalFileSize checks for that.
     */
    public WechatCleanAudAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_clean_aud;
    }

    @Override
    public void initData() {
        this.recyclerView = findViewById(R.id.rv_audio);
        this.selectAllView = findViewById(R.id.tv_select_all);
        this.deleteView = findViewById(R.id.tv_delete);
        this.contentLayout = findViewById(R.id.cl_audio_list);
        this.emptyLayout = findViewById(R.id.ll_empty);
        loadAudioItems();
        bindClicks();
    }

    // Collects the .amr voice files from the scanned WeChat data and shows either the list or the empty view.
    public final void loadAudioItems() {
        // The shared scan result must be set before this screen opens, because getList() is called
        // on it without a null check.
        this.easyInfo = WxScanCache.easyInfo;
        ArrayList rows = new ArrayList();
        // The first pass keeps only CleanWxFourItemInfo rows, the second flattens their
        // getFourItem lists, and the third keeps files whose absolute path ends in amr. For
        // example, rows holding a.amr, b.jpg and c.amr yield [a.amr, c.amr].
        for (int i = 0; i < this.easyInfo.getList().size(); i++) {
            if (this.easyInfo.getList().get(i) instanceof CleanWxFourItemInfo) {
                rows.add(this.easyInfo.getList().get(i));
            }
        }
        ArrayList allItems = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            allItems.addAll(((CleanWxFourItemInfo) rows.get(i)).getFourItem());
        }
        for (int i = 0; i < allItems.size(); i++) {
            if (((CleanWxItemInfo) allItems.get(i)).getFile().getAbsolutePath().endsWith("amr")) {
                ((CleanWxItemInfo) allItems.get(i)).setIsSelect(false);
                this.audioItems.add((CleanWxItemInfo) allItems.get(i));
            }
        }
        // With no matches, the list is hidden, the empty layout is shown and delete is drawn
        // disabled. No adapter and no select-all listener are created.
        if (this.audioItems.size() == 0) {
            this.contentLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.deleteView.setBackgroundResource(R.drawable.bg_delete_disabled);
            return;
        }
        this.contentLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.adapter = new WechatCleanAudAdapter(this, this.audioItems);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener((list, position) -> onItemSelectionChanged(list, position));
        this.deleteView.setSelected(false);
        this.selectAllView.setSelected(false);
        // Select-all gets its listener only here, in the non-empty branch.
        this.selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                onSelectAllClick(view);
            }
        });
    }

    private void onBackClick(final View view) {
        finish();
    }

    private void onSelectAllClick(final View view) {
        // Ignores taps when there is nothing to select, or while the RecyclerView is computing
        // layout, when the adapter updates started by selectAll are not allowed.
        if (this.audioItems.size() == 0 || this.recyclerView.isComputingLayout()) {
            return;
        }
        // Flips select-all and makes delete active exactly when everything is selected. The
        // backgrounds and the size label then follow the new state.
        this.selectAllView.setSelected(!this.selectAllView.isSelected());
        this.deleteView.setSelected(this.selectAllView.isSelected());
        this.adapter.selectAll(this.selectAllView.isSelected());
        this.selectAllView.setBackgroundResource(this.selectAllView.isSelected() ? R.drawable.ic_select_all_checked : R.drawable.ic_select_all_unchecked);
        this.deleteView.setBackgroundResource(this.selectAllView.isSelected() ? R.drawable.bg_delete_enabled : R.drawable.bg_delete_disabled);
        refreshDeleteButton();
    }

    private void onItemSelectionChanged(List list, int position) {
        // Counts selected items to set both buttons. With 3 items and 2 selected, select-all shows
        // unchecked and delete enabled; with all 3 selected, both show active. An empty list gives
        // 0 == size, which marks select-all checked.
        int selectedCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((CleanWxItemInfo) list.get(i)).getIsSelect()) {
                selectedCount++;
            }
        }
        this.selectAllView.setSelected(selectedCount == list.size());
        this.selectAllView.setBackgroundResource(selectedCount == list.size() ? R.drawable.ic_select_all_checked : R.drawable.ic_select_all_unchecked);
        this.deleteView.setBackgroundResource(selectedCount == 0 ? R.drawable.bg_delete_disabled : R.drawable.bg_delete_enabled);
        this.deleteView.setSelected(selectedCount != 0);
        refreshDeleteButton();
    }

    private void onDeleteClick(final View view) {
        // Delete is active only after a selection change left at least one item selected. The
        // selected items are gathered before the dialog opens and captured by its listener, so
        // confirming acts on the selection made at tap time, and cancelling leaves it untouched.
        if (this.deleteView.isSelected()) {
            ArrayList selectedItems = new ArrayList();
            List<CleanWxItemInfo> items = this.adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsSelect()) {
                    selectedItems.add(this.adapter.getItems().get(i));
                }
            }
            presenter.showDeleteDialog(this, selectedItems.size(), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.deleteFiles(selectedItems);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    public final void bindClicks() {
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(final View view) {
                onBackClick(view);
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(final View view) {
                onDeleteClick(view);
            }
        });
    }

    public void refreshDeleteButton() {
        // Needs a non-null adapter and is only reached from the selection handlers. Sizes 1024 and
        // 2048 give 3072, shown as 删除 followed by PreviewHolder.formatSize(3072). A zero total,
        // from no selection or from zero-byte files, shows just 删除.
        ArrayList selectedItems = new ArrayList();
        List<CleanWxItemInfo> items = this.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsSelect()) {
                selectedItems.add(items.get(i));
            }
        }
        long totalSize = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            totalSize += ((CleanWxItemInfo) selectedItems.get(i)).getFileSize();
        }
        if (totalSize == 0) {
            this.deleteView.setText("删除");
            return;
        }
        this.deleteView.setText("删除 " + PreviewHolder.formatSize(totalSize));
    }

    /**
     * Disables delete, clears select-all and removes the given items from the adapter once they
     * are deleted.
     */
    public void resetAfterDelete(List<CleanWxItemInfo> selected) {
        this.deleteView.setSelected(false);
        this.deleteView.setText("删除");
        this.deleteView.setBackgroundResource(R.drawable.bg_delete_disabled);
        this.selectAllView.setSelected(false);
        this.selectAllView.setBackgroundResource(R.drawable.ic_select_all_unchecked);
        this.adapter.removeItems(selected);
    }

    public long getTotalFileSize() {
        // adapter is null when no voice files were found, so 0 is reported.
        if (this.adapter == null) {
            return 0L;
        }
        long totalSize = 0;
        // Sums the size of every item in the adapter, selected or not.
        ArrayList items = new ArrayList();
        items.addAll(this.adapter.getItems());
        for (int i = 0; i < items.size(); i++) {
            totalSize += ((CleanWxItemInfo) items.get(i)).getFileSize();
        }
        return totalSize;
    }

    @Override
    public void finish() {
        // The total goes out on every call to finish, including the back button's, before the
        // activity closes. The event's first argument is 1.
        AppEventBus.getInstance().post(new WxQqCleanEvent(1, getTotalFileSize()));
        super.finish();
    }
}
