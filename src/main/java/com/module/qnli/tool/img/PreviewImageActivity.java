/*
 * Shows the images from the shared PreviewHolder.files in a swipeable pager above a horizontal
 * thumbnail strip, with a page indicator, a per-image select toggle and deletion of the selected
 * images. initData builds both adapters on the same list and starts at the
 * "preview_image_position" extra. onPageSelected keeps currentPosition, the indicator, the select
 * button and the highlighted thumbnail in step, and thumbnail clicks move the pager. Selection
 * flags are written to the thumbnail adapter's entries and recounted by updateSelectionUi. Leaving
 * sets result code 205 and writes the list back to PreviewHolder.files for the grid screen to
 * reload.
 */
package com.module.qnli.tool.img;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.tool.adapter.ImagePreviewAdapter;
import com.module.qnli.tool.adapter.PreviewImagePagerAdapter;
import com.module.qnli.tool.wechat.bean.FileEntity;

import imagepreview.PreviewImagePresenter;

import app.common.NumberUtils;

import app.context.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

public class PreviewImageActivity extends BaseActivity<PreviewImagePresenter>
        implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public RecyclerView thumbnailList;
    public TextView pageIndicator;
    public TextView selectedCountText;
    public TextView selectButton;
    public TextView deleteButton;
    public ImageView backButton;

    public ImagePreviewAdapter thumbnailAdapter;
    public PreviewImagePagerAdapter pagerAdapter;
    /**
     * The same list object as PreviewHolder.files when that was set at start, otherwise a new
     * empty list.
     */
    public List<FileEntity> files;
    /**
     * Index of the shown page, changed only in onPageSelected and used to index the thumbnail
     * adapter's list.
     */
    public int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.grg;
    }

    @Override
    public void initData() {
        viewPager = findViewById(R.id.gfrjj);
        thumbnailList = findViewById(R.id.jj);
        pageIndicator = findViewById(R.id.ggr);
        selectedCountText = findViewById(R.id.jigi);
        selectButton = findViewById(R.id.igijjgri);
        deleteButton = findViewById(R.id.fgggj);
        backButton = findViewById(R.id.ffjrrig);

        Intent intent = getIntent();

        files = PreviewHolder.files;

        final int initPos = intent.getIntExtra("preview_image_position", 0);

        if (files == null) {
            files = new ArrayList<>();
        }

        // 初始化缩略图适配器
        thumbnailAdapter = new ImagePreviewAdapter(this, files, initPos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(layoutManager);
        thumbnailList.setAdapter(thumbnailAdapter);

        // 初始化ViewPager
        pagerAdapter = new PreviewImagePagerAdapter(this, files);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // ViewPager does not call onPageSelected when the requested item is already current, so
        // starting at 0 gets no callback and the indicator is set directly. Starting at 4 of 10
        // fires onPageSelected(4), which shows "5/10".
        viewPager.setCurrentItem(initPos);

        if (initPos == 0) {
            updatePageIndicator(initPos);
        }

        updateSelectionUi();

        thumbnailAdapter.setOnItemClickListener(this::onThumbnailClick);
        // The button starts from the shown file's selection, as onPageSelected sets it.
        boolean shownSelected = initPos < files.size() && files.get(initPos).getIsSelect();
        selectButton.setSelected(shownSelected);
        selectButton.setBackgroundResource(shownSelected ? R.drawable.ji : R.drawable.fj);
        selectButton.setOnClickListener(this::onSelectClick);
        backButton.setOnClickListener(this::onBackClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    /**
     * One-based, for example position 2 of 7 files gives "3/7".
     */
    public final void updatePageIndicator(int position) {
        String indicatorText = (position + 1) + "/" + files.size();
        pageIndicator.setText(indicatorText);
    }

    /**
     * On page 0 already, setCurrentItem(0) fires no callback, hence the direct indicator update.
     * From any other page, onPageSelected also updates it.
     */
    private void onThumbnailClick(int position) {
        thumbnailAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);

        if (position == 0) {
            // 立即更新指示器
            updatePageIndicator(position);
        }
    }

    /**
     * The button toggles before the bounds check, so after every file has been deleted only the
     * button changes.
     */
    private void onSelectClick(View view){
        selectButton.setSelected(!selectButton.isSelected());

        selectButton.setBackgroundResource(
                selectButton.isSelected() ? R.drawable.ji : R.drawable.fj
        );

        if (this.currentPosition > this.thumbnailAdapter.getFiles().size() - 1) {
            return;
        }

        // Marks the entry of the shown page; updateSelectionUi then recounts all of them.
        this.thumbnailAdapter.getFiles().get(this.currentPosition).setIsSelect(selectButton.isSelected());

        if (this.thumbnailAdapter != null) {
            this.thumbnailAdapter.setSelectedPosition(this.currentPosition);
        }

        updateSelectionUi();
    }

    private void onDeleteClick(View view){

        List<FileEntity> list = new ArrayList<>();
        List<FileEntity> files = this.thumbnailAdapter.getFiles();

        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getIsSelect()) {
                list.add(this.thumbnailAdapter.getFiles().get(i));
            }
        }

        // With nothing selected no dialog opens, whatever the button's state.
        if (list.size() == 0) return;

        this.presenter.showConfirmDialog(this,list.size(),new DeleteConfirmCallback(this,list));
    }

    private static class DeleteConfirmCallback implements PreviewImagePresenter.ConfirmCallback {
        private final PreviewImageActivity activity;
        private final List<FileEntity> files;

        public DeleteConfirmCallback(PreviewImageActivity activity, List<FileEntity> files) {
            this.activity = activity;
            this.files = files;
        }

        /**
         * For each entry, deletes the file on disk if it exists and removes the MediaStore row
         * whose DATA equals its path, so the grid's next query no longer returns it. The presenter
         * is called only after the whole list is done.
         */
        @Override
        public void onConfirm() {

            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i).getPath());
                if (file.exists()) {
                    file.delete();
                }

                AppContextHolder.getApplication().getContentResolver().delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.ImageColumns.DATA + "=?",
                        new String[]{files.get(i).getPath()});
            }

            activity.presenter.deleteFiles(files);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Recounts from the flags rather than keeping a counter. For example, two selected entries of
     * sizes "500" and "1500" show "已选:2张" and "删除 " plus formatSize(2000). Unlike the grid screen,
     * the label here depends on the count, not the sum.
     */
    public void updateSelectionUi(){
        List<FileEntity> selectList = new ArrayList<>();
        List<FileEntity> files = this.thumbnailAdapter.getFiles();
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getIsSelect()) {
                selectList.add(this.thumbnailAdapter.getFiles().get(i));
            }
        }

        selectedCountText.setText("已选:" + selectList.size() + "张");

        long totalSize = 0;
        for (int i = 0; i < selectList.size(); i++) {
            totalSize += NumberUtils.parseLongSafe(selectList.get(i).getSize());
        }

        deleteButton.setText(selectList.size() == 0 ? "删除" : ("删除 " + PreviewHolder.formatSize(totalSize)));
        deleteButton.setBackgroundResource(selectList.size() == 0 ? R.drawable.jjfriji : R.drawable.grgrf);
    }

    public void onFilesDeleted(List<FileEntity> files) {
        deleteButton.setText("删除");
        PreviewHolder.files.removeAll(files);
        this.thumbnailAdapter.removeFiles(files);
        // When this.files is the same list as PreviewHolder.files, this removeAll finds nothing
        // left to remove.
        this.files.removeAll(files);
        // A new pager adapter is set over the shrunken list. It shows the first page again without
        // calling onPageSelected, so that is done here. With no file left currentPosition stays,
        // which is why onSelectClick checks bounds.
        this.pagerAdapter = new PreviewImagePagerAdapter(this, this.files);
        this.viewPager.setAdapter(this.pagerAdapter);
        if (!this.files.isEmpty()) {
            onPageSelected(0);
        }

        updateSelectionUi();
    }

    private void onBackClick(View view){
        finishWithResult();
        finish();
    }

    /**
     * The result is set before finish so that it reaches ImageActivity.onActivityResult, which
     * checks for 205. The Bundle is empty.
     */
    public void finishWithResult(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        this.setResult(205,intent);

        if (files == null) return;
        PreviewHolder.files = files;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Indexes the thumbnail adapter's list by the pager position, since both adapters were built
     * on the same files.
     */
    @Override
    public void onPageSelected(int position) {
        updatePageIndicator(position);
        currentPosition = position;

        this.selectButton.setBackgroundResource(
                this.thumbnailAdapter.getFiles().get(position).getIsSelect() ? R.drawable.ji : R.drawable.fj);
        this.selectButton.setSelected(this.thumbnailAdapter.getFiles().get(position).getIsSelect());

        if (thumbnailAdapter != null) {
            thumbnailAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Redraws the pager pages whenever the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
