/*
 * Shows scanned chat videos as an expandable list of groups with selectable children, and lets the
 * user delete, save, inspect, play or preview the selected ones. The adapter's group list is the
 * shared state: selection counts, size totals and the delete button label are all recomputed from
 * the isSelect flags on its groups and children. Scanning, deleting, saving and size sums are
 * handed to the presenter. The public callbacks onDataLoaded, handleDeleteResult, onSaveProgress
 * and showWaitDialog take the results, and each closes a dialog that an earlier step opened.
 * Preview hands a group out through PreviewHolder.files and reads the same holder back in
 * onActivityResult.
 */
package com.module.qnli.tool.wechat.fragment;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.framework.base.BaseFragment;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityWxVideoChatBinding;
import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.wechat.adapter.FileListAdapter;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.dialog.CleanFileLoadingDialogFragment;
import com.module.qnli.tool.wechat.dialog.CommonLoadingDialogFragment;

import app.time.ToastUtils;
import app.common.DurationFormatter;
import app.common.FileSizeFormatter;
import storage.prefs.PrefsHelper;
import bravevel.WxCleaner;
import preview.PreviewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dialogs.ConfirmDialogFragment;
import dialogs.ProgressDialogFragment;
import dialogs.WaitDialogFragment;
import dialogs.ResultDialogFragment;

/**
 * 微信聊天视频
 */
public class WXVideoChatFragment extends BaseFragment {

    /**
     * Inflated in createView; its root is the view this fragment returns.
     */
    public ActivityWxVideoChatBinding binding;

    public ExpandableListView listView;
    public FileListAdapter adapter;
    /**
     * Created in initView before loadVideos, since every load, delete, save and size computation
     * goes through it.
     */
    public WxCleaner presenter;
    /**
     * Flipped only by the select-all click, so selecting or clearing single items never changes
     * it.
     */
    public boolean selectAll;
    public LinearLayout selectAllLayout, emptyLayout;
    public Button deleteButton;
    /**
     * Shown by saveSelected, advanced by onSaveProgress, and dismissed at 100 percent or by
     * showWaitDialog.
     */
    public ProgressDialogFragment progressDialog;
    /**
     * Shown in initView and dismissed only in onDataLoaded.
     */
    public CommonLoadingDialogFragment loadingDialog;
    public int groupIndex;//预览用的组索引

    /**
     * Shown when a delete is confirmed and dismissed in handleDeleteResult.
     */
    public CleanFileLoadingDialogFragment cleanLoadingDialog;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityWxVideoChatBinding.inflate(inflater);
        return binding.getRoot();
    }

    public static WXVideoChatFragment newInstance() {
        return new WXVideoChatFragment();
    }

    @Override
    public void initView(@NonNull View rootView) {
        // The presenter must exist before loadVideos runs, because loadVideos calls it straight
        // away.
        presenter = new WxCleaner(this);
        loadVideos();
        listView = rootView.findViewById(R.id.jjrjj);
        selectAllLayout = rootView.findViewById(R.id.jigfi);
        deleteButton = rootView.findViewById(R.id.fjffjfg);
        emptyLayout = rootView.findViewById(R.id.irfgrj);

        bindClickListeners(rootView);

        // The loading dialog stays up until onDataLoaded dismisses it.
        loadingDialog = CommonLoadingDialogFragment.newInstance();
        loadingDialog.show(getFragmentManager(), "");

        adapter = new FileListAdapter(getContext());
        listView.setAdapter(adapter);

        cleanLoadingDialog = CleanFileLoadingDialogFragment.newInstance();
        progressDialog = ProgressDialogFragment.create("聊天视频", getString(R.string.gggrrr));
        // The listener returns false, so the list still does its own expand or collapse after the
        // flag is flipped.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> toggleGroupExpand(parent, v, groupPosition, id));
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles every group and child at once, then sizes the delete button from the new
                // selection.
                selectAll = !selectAll;
                selectAllLayout.setSelected(selectAll);
                setAllSelected(selectAll);
                refreshDeleteButton();
            }
        });

        adapter.setOnItemActionListener(new FileListAdapter.OnItemActionListener() {
            @Override
            public void onSelect(int groupPosition, int position, boolean select) {
                // A child toggle can complete or break its group's selection, so the group flag is
                // recomputed before the button.
                updateGroupSelectState(groupPosition);
                refreshDeleteButton();
            }

            @Override
            public void onInfo(int groupPosition, int position) {
                List<FileTitleEntity> groups = adapter.getGroups();
                // Both bounds checks make a stale position do nothing instead of throwing.
                if (groupPosition < groups.size()) {
                    List<FileChildEntity> lists = groups.get(groupPosition).lists;
                    if (position < lists.size()) {
                        FileChildEntity child = lists.get(position);
                        showVideoInfo(child.name, child.path, child.size);
                    }
                }
            }

            @Override
            public void onPreview(int groupPosition, int position) {
                groupIndex = groupPosition;//设置组索引，预览结果处理时用
                Intent intentView = new Intent(getActivity(), PreviewImageActivity.class);//打开预览界面
                intentView.putExtra("preview_image_position", position);//设置位置
                PreviewHolder.files = getPreviewEntities(groupPosition, position);//预览的数据源
                // The request code 4129 must match the one checked in onActivityResult, and
                // groupIndex must be set before this call for the result to reach the right group.
                startActivityForResult(intentView, 4129);
            }
        });
    }

    /**
     * Starts the scan of this tab's videos; the result comes back through onDataLoaded.
     */
    public void loadVideos() {
        presenter.initTitles(getContext());
        presenter.refresh();
    }

    public final void bindClickListeners(View rootView) {
        rootView.findViewById(R.id.fjffjfg).setOnClickListener(v -> confirmDelete(v));
        rootView.findViewById(R.id.ijfiirji).setOnClickListener(v -> saveSelected(v));
    }

    /**
     * Flips isExpand on the clicked group so the adapter can draw its state; an out-of-range
     * position flips nothing but still refreshes the list.
     */
    private boolean toggleGroupExpand(ExpandableListView parent, View v, int groupPosition, long id) {
        List<FileTitleEntity> titles = adapter.getGroups();
        for (int i = 0; i < titles.size(); i++) {
            if (i == groupPosition) {
                FileTitleEntity fileTitleEntity = titles.get(groupPosition);
                if (fileTitleEntity.isExpand) {
                    fileTitleEntity.isExpand = false;
                } else {
                    fileTitleEntity.isExpand = true;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * With nothing selected it only shows a toast; otherwise the progress dialog is opened before
     * the presenter starts saving the files.
     */
    private void saveSelected(View v) {
        List<File> videos = getSelectedFiles();
        if (videos.size() == 0) {
            ToastUtils.showShort("未选中照片");
        } else {
            FragmentManager fm = getActivity().getFragmentManager();
            progressDialog.show(fm, "");//显示保存的进度条

            presenter.saveToAlbum(videos);
        }
    }

    /**
     * The button label and enabled state come from the summed sizes of the selected children; a
     * total of zero disables it and drops the size from the label.
     */
    public final void refreshDeleteButton() {
        long selectedSize = sumSelectedSize();
        if (selectedSize > 0) {
            deleteButton.setSelected(true);
            deleteButton.setEnabled(true);
            deleteButton.setText("删除" + FileSizeFormatter.format(selectedSize));
        } else {
            deleteButton.setSelected(false);
            deleteButton.setEnabled(false);
            deleteButton.setText("删除");
        }
    }

    /**
     * Groups with no children are skipped, so their isSelect flag keeps its old value.
     */
    public final void setAllSelected(boolean select) {
        List<FileTitleEntity> groups = adapter.getGroups();
        for (FileTitleEntity title : groups) {
            if (title.lists.size() > 0) {
                title.isSelect = select;
                for (FileChildEntity child : title.lists) {
                    child.isSelect = select;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The message uses the count at the moment the dialog opens; the files themselves are gathered
     * again only when the user confirms.
     */
    private void confirmDelete(View v) {
        String message = String.format("确定删除这%s个视频?", countSelected());
        ConfirmDialogFragment dialog = ConfirmDialogFragment.create(message, getString(R.string.jjfriji));
        dialog.show(getActivity().getFragmentManager(), "");
        dialog.setOnConfirmListener(new ConfirmDeleteListener(this));//把发起者传递进去，然后在回调里面做
    }

    /**
     * 确认后显示清理等待框并删除选中的视频
     */
    private static class ConfirmDeleteListener implements ConfirmDialogFragment.OnConfirmListener {

        /**
         * A static class holding an explicit reference, so the listener carries the fragment it
         * acts on.
         */
        private final WXVideoChatFragment fragment;

        public ConfirmDeleteListener(WXVideoChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onConfirm() {
            fragment.cleanLoadingDialog
                    .show(fragment.getActivity().getSupportFragmentManager(), "");//显示等待清理的对话框

            // The selection is read at confirm time, so changes made while the dialog was open are
            // included.
            List<FileChildEntity> selectList = fragment.getSelectedChildren();//获取选择
            //移除
            fragment.presenter.deleteFiles(selectList);
        }
    }

    /**
     * Returns the selected children in group order, then child order; an empty list if nothing is
     * selected.
     */
    public List<FileChildEntity> getSelectedChildren() {
        List<FileChildEntity> children = new ArrayList<>();
        List<FileTitleEntity> titles = adapter.getGroups();
        for (FileTitleEntity title : titles) {
            for (FileChildEntity child : title.lists) {
                if (child.isSelect) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    /**
     * Counts the same children that getSelectedChildren returns.
     */
    public final int countSelected() {
        int count = 0;
        List<FileTitleEntity> titles = adapter.getGroups();
        for (FileTitleEntity title : titles) {
            for (FileChildEntity child : title.lists) {
                if (child.isSelect) {
                    count = count + 1;
                }
            }
        }
        return count;
    }

    //更新Adapter数据
    public void handleDeleteResult(List<FileChildEntity> deleteFiles) {
        // Builds new groups that copy each header's fields and keep only the children that are not
        // selected. The result therefore follows the isSelect flags when this runs, not the
        // contents of deleteFiles.
        List<FileTitleEntity> newData = new ArrayList<>();//拷贝数据
        List<FileTitleEntity> currentData = adapter.getGroups();
        for (int i = 0; i < currentData.size(); i++) {
            FileTitleEntity src = currentData.get(i);
            FileTitleEntity target = FileTitleEntity.copyObject(src.id, src.title, src.type,
                    src.size, src.isExpand, src.isSelect);//拷贝
            //遍历没被选中的文件，添加到列表中
            for (FileChildEntity file : src.lists) {
                if (!file.isSelect)
                    target.lists.add(file);
            }
            newData.add(target);
        }
        //处理完毕
        cleanLoadingDialog.dismissAllowingStateLoss();
        // Group sizes must be recomputed before sumTotalSize reads them below, or the empty check
        // would still see the old totals.
        presenter.computeFileSize(newData);//计算各个分组的文件大小

        //update
        adapter.clear();
        adapter.setGroups(newData);
        refreshDeleteButton();

        // Groups emptied by the delete get isSelect false here; the others are true only if all of
        // their remaining children are selected.
        updateAllSelectState();


        // The empty view is decided from the group sizes left after the removal, and it is only
        // ever shown here, never hidden.
        long remainingTotalSize = sumTotalSize(newData);
        if (remainingTotalSize == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        //执行删除完毕
        FragmentManager fm = getActivity().getFragmentManager();
        // For example, deleting files of 3 MB and 5 MB gives 8 MB and a count of 2 in the result
        // dialog.
        long deleted = sumSize(deleteFiles);
        ResultDialogFragment dialog = ResultDialogFragment.create(FileSizeFormatter.format(deleted),
                String.valueOf(deleteFiles.size()));
        dialog.show(fm, "");

        //将删除的文件尺寸从总数中减去
        long videoCacheSize = PrefsHelper.getLong("wx_cache_size_video", 0L);
        // The stored running total is lowered by the deleted bytes; with 20 MB stored and 8 MB
        // deleted it becomes 12 MB.
        PrefsHelper.putLong("wx_cache_size_video", videoCacheSize - deleted);
    }

    /**
     * Replaces the adapter's groups with the freshly loaded list and shows the empty view when the
     * group sizes sum to zero.
     */
    public void onDataLoaded(List<FileTitleEntity> titles) {
        if (loadingDialog != null) {// 隐藏加载等待框
            loadingDialog.dismissAllowingStateLoss();
        }
        adapter.setGroups(titles);

        if (titles.size() > 0) {
            // Expands only the last group and scrolls to the first; an empty list skips both.
            listView.expandGroup(titles.size() - 1);
            listView.setSelectedGroup(0);
        }
        long currentTotalSize = sumTotalSize(titles);
        if (currentTotalSize == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        //将视频大小写起来

        long videoCacheSize = PrefsHelper.getLong("wx_cache_size_video", 0L);
        //累加起来
        videoCacheSize = videoCacheSize + sumTotalSize(titles);
        // Adds this load's total to whatever is already stored, so with 100 stored and a 40-byte
        // load the value becomes 140.
        PrefsHelper.putLong("wx_cache_size_video", videoCacheSize);
    }

    /**
     * Any value of 100 or more counts as done and closes the dialog; lower values only move the
     * bar.
     */
    public void onSaveProgress(int progress) {
        progressDialog.setProgress(progress);
        if (progress >= 100) {
            ToastUtils.showShort("保存成功，请至手机相册查看");
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * An empty group is unselected; otherwise the group is selected only when every child is. A
     * position outside the list changes nothing and skips the refresh.
     */
    public final void updateGroupSelectState(int groupPosition) {
        List<FileTitleEntity> groups = adapter.getGroups();

        for (int i = 0; i < groups.size(); i++) {
            if (i == groupPosition) {
                FileTitleEntity fileTitleEntity = groups.get(groupPosition);
                if (fileTitleEntity.lists.size() == 0) {
                    fileTitleEntity.isSelect = false;
                } else {
                    boolean allItemsSelected = true;
                    for (FileChildEntity childEntity : fileTitleEntity.lists) {
                        if (!childEntity.isSelect) allItemsSelected = false;
                    }
                    fileTitleEntity.isSelect = allItemsSelected;
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Applies the same rule as updateGroupSelectState to every group, then refreshes once.
     */
    public final void updateAllSelectState() {
        List<FileTitleEntity> groups = adapter.getGroups();

        for (int i = 0; i < groups.size(); i++) {
            FileTitleEntity fileTitle = groups.get(i);
            if (fileTitle.lists.size() == 0) {
                fileTitle.isSelect = false;
            } else {
                boolean allItemsSelected = true;
                for (FileChildEntity childEntity : fileTitle.lists) {
                    if (!childEntity.isSelect) allItemsSelected = false;
                }
                fileTitle.isSelect = allItemsSelected;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the size fields of the given children; an empty list gives 0.
     */
    public long sumSize(List<FileChildEntity> list) {
        long res = 0;
        for (FileChildEntity child : list) {
            res = res + child.size;
        }
        return res;
    }

    /**
     * 各分组文件大小之和
     */
    public long sumTotalSize(List<FileTitleEntity> fileTitleEntities) {
        // Sums each group's size field rather than its children, so it depends on computeFileSize
        // having set those fields.
        long totalSize = 0;
        // A null or empty list gives 0, which callers treat as nothing to show.
        if (fileTitleEntities == null || fileTitleEntities.size() == 0) return totalSize;
        for (FileTitleEntity parent : fileTitleEntities) {
            totalSize = totalSize + parent.size;
        }
        return totalSize;
    }

    /**
     * Only selected children count, so a group's own size field plays no part here.
     */
    public final long sumSelectedSize() {
        long size = 0;
        List<FileTitleEntity> groups = adapter.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            FileTitleEntity titleEntity = groups.get(i);
            for (FileChildEntity fileChildEntity : titleEntity.lists) {
                if (fileChildEntity.isSelect) {
                    size = size + fileChildEntity.size;
                }
            }
        }
        return size;
    }


    /* 播放本地视频（调起系统支持的相关播放软件来播放） */
    public void playVideo(String filePath) {
        /*
         * 由于7.0以及以上uri的问题，在这里进行下修改；
         */
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs the policy from a fresh builder, which replaces the policy that was active
        // before the file URI is sent out.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file:///" + filePath);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showVideoInfo(String name, String path, long size) {
        // The duration text is worked out from the file path, while the last field is always the
        // literal "未知".
        VideoInfoDialogFragment videoInfoDialog = VideoInfoDialogFragment.create(name,
                FileSizeFormatter.format(size), "时长: " + DurationFormatter.format(path), "未知");
        videoInfoDialog.show(getActivity().getFragmentManager(), "");
        videoInfoDialog.setConfirmListener(new VideoInfoDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                //跳去播放
                playVideo(path);
            }
        });

    }

    public void scanFile(File file) {
        // Sends the media scanner a file URI for the absolute path, so the file can be indexed.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath()));
        getContext().sendBroadcast(intent);
    }

    //获取选中的视频
    public final List<File> getSelectedFiles() {
        // Wraps the path of each selected child in a File, in group order and then child order.
        List<File> selectedFiles = new ArrayList<File>();
        List<FileTitleEntity> groups = adapter.getGroups();
        Iterator<FileTitleEntity> iterator = groups.iterator();
        while (iterator.hasNext()) {
            FileTitleEntity title = iterator.next();
            for (FileChildEntity child : title.lists) {
                if (child.isSelect) {
                    selectedFiles.add(new File(child.path));
                }
            }
        }
        return selectedFiles;
    }

    public final List<FileEntity> getPreviewEntities(int groupPosition, int position) {
        // The size goes in as a string and the selection flag is copied, so the preview starts
        // with the same checks as the list.
        List<FileEntity> previewList = new ArrayList<FileEntity>();
        List<FileTitleEntity> groups = adapter.getGroups();
        if (groups.size() > 0) {//有分组数据
            // groupPosition must be a valid index whenever at least one group exists; the check
            // above covers only an empty list.
            FileTitleEntity titleEntity = groups.get(groupPosition);//分组数据
            for (FileChildEntity childEntity : titleEntity.lists) {
                FileEntity fileEntity = new FileEntity(String.valueOf(childEntity.size), childEntity.path);
                fileEntity.isSelect = childEntity.isSelect;//拷贝选择信息
                previewList.add(fileEntity);
            }
        }
        return previewList;
    }

    /**
     * Uses groupIndex from onPreview, so it must still point at the group that was previewed.
     */
    public final void applyPreviewResult(List<FileEntity> previewEntities) {
        List<FileTitleEntity> groups = adapter.getGroups();
        List<FileChildEntity> keptList = new ArrayList<FileChildEntity>();
        if (groups.size() > 0) {//有分组数据
            FileTitleEntity fileTitleEntity = groups.get(groupIndex);//分组数据
            // This edits the adapter's own child list in place. keptList collects the entries
            // the preview still returns, and only those remain in the group.
            List<FileChildEntity> reserveList = fileTitleEntity.lists;
            Iterator<FileChildEntity> fileChildIterator = reserveList.iterator();
            while (fileChildIterator.hasNext()) {
                FileChildEntity entity = fileChildIterator.next();
                boolean found = false;
                Iterator<FileEntity> iterator = previewEntities.iterator();
                while (iterator.hasNext()) {
                    FileEntity fileEntity = iterator.next();
                    // Matching is by path. If the group held A, B and C and the preview returned A
                    // as selected plus C, the group becomes A (selected) and C, and B is dropped.
                    if (fileEntity.path.equals(entity.path)) {
                        entity.isSelect = fileEntity.isSelect;//拷贝预览中的选择状态
                        found = true;
                    }
                }
                if (found) {//预览结果中仍存在的项保留
                    keptList.add(entity);
                }
            }
            reserveList.clear();//清空
            reserveList.addAll(keptList);
            // Group sizes are summed again because removed children no longer count, and the group
            // flag and delete button then follow the new list.
            presenter.computeFileSize(groups);//对分组重新求和
            adapter.notifyDataSetChanged();
            updateGroupSelectState(groupIndex);//更新选择状态
            refreshDeleteButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the group is rebuilt from PreviewHolder.files even
        // when the preview was cancelled.
        if (requestCode == 4129) {
            List<FileEntity> previewResult = new ArrayList<FileEntity>();
            // The holder's entries are copied into a new list before the group is rebuilt from
            // them.
            previewResult.addAll(PreviewHolder.files);
            applyPreviewResult(previewResult);
        }
    }

    /**
     * 显示等待对话框
     */
    public void showWaitDialog() {
        // Closes the save progress dialog, if one exists, before the wait dialog is shown in its
        // place.
        if (progressDialog != null) {//移除进度对话框
            progressDialog.dismissAllowingStateLoss();
        }
        FragmentManager fm = getActivity().getFragmentManager();
        WaitDialogFragment.create().show(fm, "");
    }
}
