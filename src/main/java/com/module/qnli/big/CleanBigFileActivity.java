/*
 * Runs the big-file cleanup page. The presenter feeds file groups into an expandable list, the
 * user ticks files, and the action button either cleans the ticked files or closes the page. Ticks
 * pass from the adapter through onItemChecked into selectedFiles, and updateSummary rebuilds the
 * button label and size panel from them. After cleaning, showCleanAnimation plays, and the
 * animation's end callback opens the finish screen and closes this one.
 */
package com.module.qnli.big;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContextHolder;
import app.common.JunkSizeFormatter;

import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.big.adapter.CleanExpandAdapter;
import com.module.qnli.big.bean.FirstLevelEntity;
import com.module.qnli.big.bean.ThirdLevelEntity;
import com.module.qnli.big.event.ScanFileEvent;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.tool.wechat.view.CleanAnimView;

import eventbus.AppEventBus;

import mvp.CleanBigFilePresenter;

import entity.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CleanBigFileActivity extends BaseActivity<CleanBigFilePresenter> {
    public TextView titleText;
    public TextView foundText;
    public TextView actionText;
    public RecyclerView recyclerView;
    public LinearLayout sizeLayout;
    public LinearLayout doneLayout;
    public TextView sizeText;
    public TextView unitText;
    public CleanExpandAdapter adapter;
    /**
     * This is the same list instance the adapter was built on, so addGroup can append to it and
     * then only needs to notify the adapter.
     */
    public List<ListItem> items;
    public CleanAnimView animView;
    public LinearLayout emptyLayout;

    /**
     * Holds the files the user has ticked, as the same entity objects the adapter rows use; it is
     * passed as-is to the presenter's clean call.
     */
    public List<ThirdLevelEntity> selectedFiles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ffgiirfgj;
    }

    @Override
    public void initData() {
        presenter = new CleanBigFilePresenter(this);
        titleText = findViewById(R.id.rgiriirrr);
        foundText = findViewById(R.id.fgirgi);
        actionText = findViewById(R.id.grri);
        recyclerView = findViewById(R.id.rfjjgjjfr);
        sizeLayout = findViewById(R.id.frifrrrir);
        doneLayout = findViewById(R.id.jijgii);
        sizeText = findViewById(R.id.rggiirjji);
        unitText = findViewById(R.id.ijjrjj);
        animView = findViewById(R.id.ijjfgf);
        emptyLayout = findViewById(R.id.jijrr);
        titleText.setText("\u624b\u673a\u6e05\u7406");

        // Views are looked up before these calls. The list and adapter are created before the
        // presenter starts, so presenter callbacks such as addGroup find them ready.
        bindClickListeners();
        setupRecyclerView();
        presenter.initPresenter();

        animView.setOnColorChangeListener(this::onColorChanged);
        animView.setListener(this::exitPage);
        animView.setAnimationEnd(this::onCleanFinished);
    }

    public final void bindClickListeners() {
        findViewById(R.id.iigifjfij).setOnClickListener(this::onBackClicked);
        findViewById(R.id.grri).setOnClickListener(this::onActionClick);
    }

    public final void setupRecyclerView() {
        items = new ArrayList<>();
        adapter = new CleanExpandAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setSelectionListener(this::onItemChecked);
    }

    public void showFoundSize(long size) {
        if (foundText != null) {
            foundText.setText("\u5171\u53d1\u73b0" + JunkSizeFormatter.format(AppContextHolder.getContext(), size));
        }
        // A zero or negative total swaps the list for the empty-state layout; nothing here
        // switches it back.
        if (size <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void addGroup(FirstLevelEntity fileGroup) {
        items.add(fileGroup);
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    /**
     * totalSize is not used; the call only broadcasts a ScanFileEvent.
     */
    public void onScanStart(long totalSize) {
        AppEventBus.getInstance().post(new ScanFileEvent());
    }

    /**
     * Checking appends the file and unchecking removes the first equal entry, then the summary is
     * redrawn.
     */
    private void onItemChecked(boolean isChecked, ThirdLevelEntity file) {
        if (isChecked) {
            selectedFiles.add(file);
        } else {
            selectedFiles.remove(file);
        }
        updateSummary();
    }

    public void onColorChanged(int position) {
    }

    /**
     * Sums the on-disk length of each selected file still marked checked. For example, ticked
     * files of 3 MB and 2 MB give 5 MB, which fills the size panel and the clean label. A zero sum
     * shows the done label and panel instead.
     */
    public final void updateSummary() {
        long totalSize = 0;
        for (ThirdLevelEntity file : selectedFiles) {
            if (file.isChecked()) {
                totalSize += file.getFile().length();
            }
        }
        if (totalSize > 0) {
            CountEntity entity = JunkSizeFormatter.toCountEntity(totalSize);
            actionText.setText("\u6e05\u7406 " + entity.getTotalSize() + entity.getUnit());
            sizeText.setText(entity.getTotalSize());
            unitText.setText(entity.getUnit());
            doneLayout.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.VISIBLE);
        } else {
            actionText.setText("\u5b8c\u6210");
            doneLayout.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void exitPage() {
        finish();
    }

    private void onActionClick(View v) {
        // With nothing selected the action button reads "done" and just closes the page
        if ("\u5b8c\u6210".equals(actionText.getText().toString())) {
            finish();
        } else {
            // Any other label text, including whatever the layout shows before the first summary
            // update, hands the live selectedFiles list to the presenter.
            presenter.clean(selectedFiles);
        }
    }

    public void showCleanAnimation(CountEntity entity) {
        // The counter gets the cleaned size before the view is made visible and the expand
        // animation starts.
        animView.bindCount(entity, 1);
        animView.setVisibility(View.VISIBLE);
        animView.startExpandAnimation(true);
    }

    private void onCleanFinished() {
        // The event is posted before the finish page starts, and this page then closes so going
        // back does not return to it.
        AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
        NewCleanFinishPlusActivity.Companion.start(this, FunctionIndentity.BIG_FILE_CLEAN, true);
        finish();
    }
}
