/*
 * Shows scanned chat images as expandable groups that the user can select, preview, save and
 * delete. initView binds the views and starts FileDataManager load and scan. onImagesLoaded then
 * gives the adapter copies of each group holding at most 30 children, and loadNextPage appends
 * later pages from dataManager.titles while scrolling. Selection lives in two lists, the adapter's
 * paged groups and dataManager.titles, and each method reads or writes one or both of them.
 * Adapter refreshes go through RefreshHandler messages, and a stored cache size in PrefsHelper is
 * raised on load and lowered after deletes.
 */
package com.module.qnli.tool.wechat.fragment;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.module.qnli.databinding.ActivityWxImgChatBinding;
import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.wechat.adapter.WXImgAdapter;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.dialog.CleanFileLoadingDialogFragment;
import com.module.qnli.tool.wechat.dialog.CommonLoadingDialogFragment;

import utils.JunkListUtils;
import data.FileDataManager;
import dialogs.ConfirmDialogFragment;
import dialogs.ProgressDialogFragment;
import dialogs.ResultDialogFragment;
import dialogs.WaitDialogFragment;
import app.common.FileSizeFormatter;
import storage.prefs.PrefsHelper;
import preview.PreviewHolder;
import app.time.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WXImgChatFragment extends BaseFragment {

    public ExpandableListView expandableListView;
    public LinearLayout selectAllLayout;
    public Button deleteButton;
    /**
     * Toggled by the select-all row and mirrored into that row's selected state.
     */
    public boolean allSelected;
    /**
     * Group whose children were last sent to preview; applyPreviewSelection writes the returned
     * selection back into this group.
     */
    public int currentGroup;
    public CommonLoadingDialogFragment loadingDialog;
    public WXImgAdapter adapter;
    public CleanFileLoadingDialogFragment cleanLoadingDialog;
    public ProgressDialogFragment progressDialog;
    public LinearLayout emptyLayout;
    /**
     * 1 when the list's end is visible, -1 otherwise, and 0 before any scroll; only a positive
     * value lets ScrollPositionListener page in more items.
     */
    public int scrollDirection = 0;
    /**
     * Set while a page is being appended so that scroll events arriving before refreshGroupItems
     * runs add nothing more.
     */
    public boolean pageLoading;
    public ActivityWxImgChatBinding binding;
    public RefreshHandler refreshHandler;
    public FileDataManager dataManager;

    public static WXImgChatFragment newInstance() {
        return new WXImgChatFragment();
    }

    @Override
    public void initView(@NonNull View view) {
        // Created first because load and scan below use it, and later selection code reads its
        // titles.
        dataManager = new FileDataManager(this);
        expandableListView = view.findViewById(R.id.jjrjj);
        selectAllLayout = view.findViewById(R.id.jigfi);
        deleteButton = view.findViewById(R.id.fjffjfg);
        emptyLayout = view.findViewById(R.id.irfgrj);
        // Views are bound and the adapter attached before load and scan start; the loading dialog
        // shown in setupViews stays up until onImagesLoaded dismisses it.
        setupViews();
        bindClickListeners(view);
        dataManager.load(getContext());
        dataManager.scan();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityWxImgChatBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Refreshes the adapter only for message code 1; other codes only reach the base Handler. The
     * no-argument Handler constructor binds to the looper of the thread that creates it, which
     * here is the one running setupViews.
     */
    public class RefreshHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    adapter.notifyDataSetChanged();
                }
            }
    }
    public void setupViews() {
        refreshHandler = new RefreshHandler();
        loadingDialog = CommonLoadingDialogFragment.newInstance();
        // Shown before any data arrives and dismissed in onImagesLoaded.
        loadingDialog.show(getFragmentManager(), "");
        adapter = new WXImgAdapter(getContext());
        expandableListView.setAdapter(adapter);
        cleanLoadingDialog = CleanFileLoadingDialogFragment.newInstance();
        progressDialog = ProgressDialogFragment.newInstance();
        expandableListView.setOnGroupCollapseListener(groupPosition -> onGroupCollapsed(groupPosition));
        expandableListView.setOnGroupExpandListener(groupPosition -> onGroupExpanded(groupPosition));
        selectAllLayout.setOnClickListener(v -> onSelectAllClick(v));
        adapter.setOnImageActionListener(new WXImgAdapter.OnImageActionListener() {
            @Override
            public void onPreview(int groupPosition, int childPosition) {
                // Remembered so onActivityResult applies the preview result to the same group.
                currentGroup = groupPosition;
                Intent intent = new Intent(getActivity(), PreviewImageActivity.class);
                intent.putExtra("preview_image_position", childPosition);
                // Passed through the static PreviewHolder rather than the intent; only the group's
                // currently paged-in children are included.
                PreviewHolder.files = getFileEntities(groupPosition, childPosition);
                // Request code 4129 is matched again in onActivityResult.
                startActivityForResult(intent, 4129);
            }

            @Override
            public void onGroupSelect(int groupPosition, int childPosition, boolean isSelected) {
                // The outer loop index is not used; each pass sets every child of groupPosition in
                // dataManager.titles to isSelected.
                List<FileTitleEntity> fileTitleEntities = dataManager.titles;
                for (int i = 0; i < fileTitleEntities.size(); i++) {
                    List<FileChildEntity> lists = fileTitleEntities.get(groupPosition).lists;
                    Iterator<FileChildEntity> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        FileChildEntity next = iterator.next();
                        next.isSelect = isSelected;
                    }
                }
                // Recomputes the group's own checkbox from its adapter children, then the delete
                // button total.
                setGroupSelectState(groupPosition);
                refreshDeleteButton();
            }

            @Override
            public void onChildSelect(int groupPosition, int childPosition, boolean isSelected) {
                // The child's flag is not set here; only the group checkbox and the button are
                // recomputed.
                setGroupSelectState(groupPosition);
                refreshDeleteButton();
            }
        });
    }

    public CleanFileLoadingDialogFragment getCleanLoadingDialog() {
        return cleanLoadingDialog;
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public final void bindClickListeners(View view) {
        view.findViewById(R.id.fjffjfg).setOnClickListener(v -> onDeleteClick(v));
        view.findViewById(R.id.ijfiirji).setOnClickListener(v -> onSaveClick(v));
    }
    /**
     * Adds each group's recorded size, not the sizes of its children; a null or empty list gives
     * 0, the same as sumGroupsSize.
     */
    public long sumGroupSize(List<FileTitleEntity> titles) {
        long sum = 0L;
        if (titles != null) {
            if (titles.size() != 0) {
                Iterator<FileTitleEntity> iterator = titles.iterator();

                while (iterator.hasNext()) {
                    FileTitleEntity fileTitleEntity = iterator.next();
                    sum += fileTitleEntity.size;
                }
            }
            return sum;
        }
        return sum;
    }

    /**
     * A group is checked only if it has children and all of them are selected, and an empty group
     * is unchecked. The loop only locates groupPosition, so an index outside the list changes
     * nothing and sends no refresh.
     */
    public final void setGroupSelectState(int groupPosition) {
        List<FileTitleEntity> data = adapter.getGroups();
        for (int i = 0; i < data.size(); i++) {
            if (i == groupPosition) {
                FileTitleEntity fileTitleEntity = data.get(groupPosition);
                if (fileTitleEntity.lists.size() == 0) {
                    fileTitleEntity.isSelect = false;
                } else {
                    boolean isAllSelected = true;
                    for (FileChildEntity childEntity : fileTitleEntity.lists) {
                        if (!childEntity.isSelect) {
                            isAllSelected = false;
                        }
                    }
                    fileTitleEntity.isSelect = isAllSelected;
                }
                refreshHandler.sendEmptyMessage(1);
                break;
            }
        }
    }

    /**
     * At 100 or more a toast is shown and the dialog closes, so every later call at 100 shows the
     * toast again.
     */
    public void onSaveProgress(int percent) {
        progressDialog.setProgress(percent);
        if (percent >= 100) {
            // 完成
            ToastUtils.showShort("保存成功，请至手机相册查看");
            progressDialog.dismissAllowingStateLoss();
        }
    }

    public void notifyMediaScan(File file) {
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
    }

    /**
     * An empty list gives 0; a null list throws, because the for-each dereferences it.
     */
    public long sumChildrenSize(List<FileChildEntity> data) {
        long sum = 0L;
        for (FileChildEntity childEntity : data) {
            sum += childEntity.size;
        }
        return sum;
    }

    /**
     * Closes the progress dialog if there is one, then shows a WaitDialogFragment through the
     * activity's framework FragmentManager.
     */
    public void showResultDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        FragmentManager fm = getActivity().getFragmentManager();
        WaitDialogFragment waitDialog = WaitDialogFragment.newInstance();
        waitDialog.show(fm, "");
    }

    public void onImagesLoaded(List<FileTitleEntity> result) {
        // Returns early, leaving the loading dialog on screen, when the views are not bound or
        // there is no result.
        if (expandableListView == null || result == null) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }

        List<FileTitleEntity> list = new ArrayList<>();

        // each group first shows at most 30 images, the rest is paged in while scrolling
        int i = 0;
        while (i < result.size()) {
            FileTitleEntity item = result.get(i);
            // Each group is copied so paging can grow the adapter's list without touching result.
            // The children are added by reference, so their isSelect flags are shared with result.
            FileTitleEntity fileTitleEntity = FileTitleEntity.copyObject(item.id, item.title, item.type, item.size, item.isExpand, item.isSelect);
            List<FileChildEntity> temList = new ArrayList<>();
            // For example, a group of 75 images starts with children 0 to 29, and a group of 12
            // keeps all 12.
            int max = item.lists.size() > 30 ? 30 : item.lists.size();
            for (int p = 0; p < max; p++) {
                temList.add(item.lists.get(p));
            }
            fileTitleEntity.lists.addAll(temList);
            list.add(fileTitleEntity);
            i++;
        }

        adapter.setGroups(list);
        if (list.size() > 0) {
            // Opens the last group and scrolls to the first one.
            expandableListView.expandGroup(list.size() - 1);
            expandableListView.setSelectedGroup(0);
        }

        // The empty view depends on the groups' recorded sizes, not on how many children they
        // hold.
        if (sumGroupsSize(result) == 0L) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Adds this load's total to the stored value, so each call to onImagesLoaded raises it
        // again.
        long perSize = PrefsHelper.getLong("wx_cache_size_img", 0L);
        PrefsHelper.putLong("wx_cache_size_img", perSize + sumGroupSize(result));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Flips the chosen group's isExpand, collapses every other group, and installs a new
     * ScrollPositionListener so that paging targets this group.
     */
    private void onGroupExpanded(int groupPosition) {
        List<FileTitleEntity> data = adapter.getGroups();
        for (int i = 0; i < data.size(); i++) {
            if (i == groupPosition) {
                FileTitleEntity fileTitleEntity = data.get(groupPosition);
                if (fileTitleEntity.isExpand) {
                    fileTitleEntity.isExpand = false;
                } else {
                    fileTitleEntity.isExpand = true;
                }
            } else {
                expandableListView.collapseGroup(i);
            }
        }
        adapter.notifyDataSetChanged();
        expandableListView.setSelectedGroup(groupPosition);
        expandableListView.setOnScrollListener(new ScrollPositionListener(this, groupPosition));
    }

    /**
     * Appends up to 30 more children from the full list in dataManager.titles to the adapter's
     * copy of the group. Example: with 30 of 75 shown it adds 30 to 59, and the next call adds 60
     * to 74. Once all 75 are shown it only clears pageLoading.
     */
    public final void loadNextPage(int groupPosition) {
        if (pageLoading) {
            return;
        }
        pageLoading = true;
        Log.i("test", "scollPage()");
        List<FileTitleEntity> data = adapter.getGroups();
        List<FileChildEntity> list = dataManager.titles.get(groupPosition).lists;
        int currentSize = adapter.getGroups().get(groupPosition).lists.size();
        final int pageSize = 30;
        if (currentSize < list.size()) {
            int max = list.size();
            for (int p = currentSize; p < max; p++) {
                // Stops after pageSize items, so p reaches at most currentSize + 29.
                if (p > currentSize + pageSize - 1) {
                    break;
                }
                data.get(groupPosition).lists.add(list.get(p));
            }
            // The inner adapter is told about the new items afterwards on the handler's thread,
            // and pageLoading stays true until then.
            refreshHandler.postDelayed(() -> refreshGroupItems(data, groupPosition, currentSize), 0);
        } else {
            pageLoading = false;
        }
    }

    private void refreshGroupItems(List<FileTitleEntity> data, int groupPosition, int currentSize) {
        int size = data.get(groupPosition).lists.size();
        // Reports only the new range; growing from 30 to 60 inserts 30 items starting at 30.
        adapter.getInnerAdapter().notifyItemRangeInserted(currentSize, size - currentSize);
        pageLoading = false;
    }

    /**
     * Flips isExpand for the collapsed group, then redraws.
     */
    private void onGroupCollapsed(int groupPosition) {
        List<FileTitleEntity> data = adapter.getGroups();
        for (int i = 0; i < data.size(); i++) {
            if (i == groupPosition) {
                FileTitleEntity fileTitleEntity = data.get(groupPosition);
                if (fileTitleEntity.isExpand) {
                    fileTitleEntity.isExpand = false;
                } else {
                    fileTitleEntity.isExpand = true;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the selected images from the full lists in dataManager.titles, including ones not yet
     * paged in; with nothing selected only a toast is shown.
     */
    private void onSaveClick(View v) {
        List<File> files = getSelectedFiles();
        if (files.size() == 0) {
            ToastUtils.showShort("未选中照片");
            return;
        }
        FragmentManager fm = getActivity().getFragmentManager();
        // The progress dialog opens before saving starts, and onSaveProgress closes it at 100.
        progressDialog.show(fm, "");
        dataManager.save(files);
    }

    private void onDeleteClick(View v) {
        // Counts selections in dataManager.titles, while DeleteConfirmListener later passes the
        // selections found in the adapter's groups.
        int count = countSelectedImages();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(String.format("确定删除这%s个图片?", count));
        fragment.show(getActivity().getFragmentManager(), "");
        // The listener is attached after show; confirming runs DeleteConfirmListener.onConfirm.
        fragment.setListener(new DeleteConfirmListener(this));
    }

    private void onSelectAllClick(View v) {
        // Each click flips select-all, applies it to both lists, then updates the button.
        allSelected = !allSelected;
        selectAllLayout.setSelected(allSelected);
        setAllSelected(allSelected);
        refreshDeleteButton();
    }

    /**
     * Enabled only when the selected bytes are above zero. For example, one selected image gives
     * 删除 followed by FileSizeFormatter's text for its size, while selected files of size 0 leave
     * the button disabled.
     */
    public final void refreshDeleteButton() {
        long size = getSelectedSize();
        if (size > 0) {
            deleteButton.setSelected(true);
            deleteButton.setEnabled(true);
            deleteButton.setText("删除" + FileSizeFormatter.format(size));
        } else {
            deleteButton.setSelected(false);
            deleteButton.setEnabled(false);
            deleteButton.setText("删除");
        }
    }

    /**
     * Walks dataManager.titles, so selected children not yet paged in are counted too.
     */
    public final int countSelectedImages() {
        List<FileTitleEntity> titles = dataManager.titles;
        int count = 0;
        for (FileTitleEntity group : titles) {
            List<FileChildEntity> lists = group.lists;
            Iterator<FileChildEntity> iterator = lists.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSelect) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same walk as countSelectedImages but sums bytes; the long total avoids overflow on large
     * caches.
     */
    public final long getSelectedSize() {
        List<FileTitleEntity> titles = dataManager.titles;
        long size = 0;
        for (FileTitleEntity group : titles) {
            List<FileChildEntity> lists = group.lists;
            Iterator<FileChildEntity> iterator = lists.iterator();
            while (iterator.hasNext()) {
                FileChildEntity child = iterator.next();
                if (child.isSelect) {
                    size += child.size;
                }
            }
        }
        return size;
    }

    /**
     * Writes both the adapter's paged groups and the full lists, since other methods read one or
     * the other. Groups with no children keep their previous flag.
     */
    public final void setAllSelected(boolean selected) {
        List<FileTitleEntity> pageData = adapter.getGroups();
        List<FileTitleEntity> resource = dataManager.titles;
        for (FileTitleEntity group : pageData) {
            if (group.lists.size() > 0) {
                group.isSelect = selected;
                Iterator<FileChildEntity> iterator = group.lists.iterator();
                while (iterator.hasNext()) {
                    FileChildEntity child = iterator.next();
                    child.isSelect = selected;
                }
            }
        }

        for (FileTitleEntity group : resource) {
            if (group.lists.size() > 0) {
                group.isSelect = selected;
                Iterator<FileChildEntity> iterator = group.lists.iterator();
                while (iterator.hasNext()) {
                    FileChildEntity child = iterator.next();
                    child.isSelect = selected;
                }
            }
        }
        refreshHandler.sendEmptyMessage(1);
    }

    public long sumGroupsSize(List<FileTitleEntity> list) {
        long sum = 0;
        if (list == null || list.size() == 0) {
            return sum;
        }
        for (FileTitleEntity fileTitleEntity : list) {
            sum += fileTitleEntity.size;
        }
        return sum;
    }

    /**
     * Removes the deleted paths from dataManager.titles, rebuilds the adapter groups from their
     * unselected children, and reports the freed size.
     */
    public void onDeleteFinished(List<FileChildEntity> deleteFiles) {
        removeFromGroups(deleteFiles);
        List<FileTitleEntity> data = new ArrayList<FileTitleEntity>();
        List<FileTitleEntity> currentData = adapter.getGroups();
        for (int i = 0; i < currentData.size(); i++) {
            FileTitleEntity group = currentData.get(i);
            // The copy keeps the group's old size, so the test below and the empty view use the
            // size recorded before the delete.
            FileTitleEntity fileTitleEntity = FileTitleEntity.copyObject(group.id, group.title, group.type, group.size, group.isExpand, group.isSelect);
            for (FileChildEntity fileChildEntity : group.lists) {
                if (fileChildEntity.isSelect == false) {
                    fileTitleEntity.lists.add(fileChildEntity);
                }
            }
            // A group is dropped only if its recorded size was 0, not when it has no children
            // left.
            if (group.size != 0) {
                data.add(fileTitleEntity);
            }
        }

        cleanLoadingDialog.dismissAllowingStateLoss();
        // The rebuilt groups, which hold only children that were paged in, are passed to
        // dataManager.update.
        dataManager.update(data);
        adapter.clearGroups();
        adapter.setGroups(data);
        refreshDeleteButton();
        updateAllSelectState();
        if (sumGroupsSize(adapter.getGroups()) == 0L) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        FragmentManager fm = getActivity().getFragmentManager();
        // The reported total comes from deleteFiles; for example, files of 1 MB and 3 MB report 4
        // MB and a count of 2.
        long deleteSize = sumChildrenSize(deleteFiles);
        ResultDialogFragment resultDialogFragment = ResultDialogFragment.newInstance(
                FileSizeFormatter.format(deleteSize),
                String.valueOf(deleteFiles.size()));
        resultDialogFragment.show(fm, "");

        long history = PrefsHelper.getLong("wx_cache_size_img", 0L);
        // Lowers the stored total by the freed bytes.
        PrefsHelper.putLong("wx_cache_size_img", history - deleteSize);
    }

    /**
     * Applies the setGroupSelectState rule to every group, then posts a single refresh.
     */
    public final void updateAllSelectState() {
        List<FileTitleEntity> data = adapter.getGroups();
        for (int i = 0; i < data.size(); i++) {
            FileTitleEntity fileTitleEntity = data.get(i);
            if (fileTitleEntity.lists.size() == 0) {
                fileTitleEntity.isSelect = false;
            } else {
                boolean isAllSelected = true;
                for (FileChildEntity childEntity : fileTitleEntity.lists) {
                    if (!childEntity.isSelect) {
                        isAllSelected = false;
                    }
                }
                fileTitleEntity.isSelect = isAllSelected;
            }
        }
        refreshHandler.sendEmptyMessage(1);
    }

    /**
     * Removes children from dataManager.titles whose path string equals the path of a deleted
     * file.
     */
    public void removeFromGroups(List<FileChildEntity> deleteFiles) {
        List<FileTitleEntity> titles = dataManager.titles;
        for (FileChildEntity file : deleteFiles) {
            for (FileTitleEntity fileTitleEntity : titles) {
                for (int i = 0; i < fileTitleEntity.lists.size(); i++) {
                    FileChildEntity childEntity = fileTitleEntity.lists.get(i);
                    if (file.path.equals(childEntity.path)) {
                        fileTitleEntity.lists.remove(childEntity);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4129 is the request code used by onPreview.
        if (requestCode == 4129) {
            List<FileEntity> startFiles = new ArrayList<>();
            if (!JunkListUtils.isEmpty(PreviewHolder.files)) {
                startFiles.addAll(PreviewHolder.files);
            }
            // If PreviewHolder.files is empty, startFiles stays empty and applyPreviewSelection
            // clears the current group's list.
            applyPreviewSelection(startFiles);
        }
    }

    /**
     * Builds preview entries with the size as text, the path and the selection for the group's
     * loaded children. childPosition is not used, and an empty group list gives an empty result.
     */
    public final List<FileEntity> getFileEntities(int groupPosition, int childPosition) {
        List<FileEntity> list = new ArrayList<>();
        List<FileTitleEntity> fileTitleEntities = adapter.getGroups();
        if (fileTitleEntities.size() > 0) {
            List<FileChildEntity> childEntities = fileTitleEntities.get(groupPosition).lists;
            for (FileChildEntity childEntity : childEntities) {
                FileEntity fileEntity = new FileEntity(String.valueOf(childEntity.size), childEntity.path);
                fileEntity.isSelect = childEntity.isSelect;
                list.add(fileEntity);
            }
        }
        return list;
    }

    /**
     * Keeps only the children of currentGroup whose path comes back from preview and copies their
     * selection. Example: for A, B, C, a preview returning A selected and C unselected leaves A
     * selected and C, and B is removed from the list.
     */
    public final void applyPreviewSelection(List<FileEntity> files) {
        List<FileTitleEntity> groups = adapter.getGroups();
        List<FileChildEntity> newList = new ArrayList<>();
        if (groups.size() > 0) {
            List<FileChildEntity> list = groups.get(currentGroup).lists;
            for (FileChildEntity childEntity : list) {
                boolean find = false;
                for (FileEntity file : files) {
                    if (file.path.equals(childEntity.path)) {
                        find = true;
                        childEntity.isSelect = file.isSelect;
                    }
                }
                if (find) {
                    newList.add(childEntity);
                }
            }
            list.clear();
            list.addAll(newList);
            // All adapter groups, holding only their paged children, are passed to
            // dataManager.update.
            dataManager.update(groups);
            refreshHandler.sendEmptyMessage(1);
            setGroupSelectState(currentGroup);
            refreshDeleteButton();
        }
    }

    /**
     * Only the adapter's groups are walked, so children not yet paged in are never returned.
     */
    public List<FileChildEntity> getSelectedChildEntities() {
        List<FileChildEntity> deleteFiles = new ArrayList<>();
        List<FileTitleEntity> cleanGroups = adapter.getGroups();
        for (FileTitleEntity groupEntity : cleanGroups) {
            List<FileChildEntity> childEntities = groupEntity.lists;
            for (FileChildEntity childEntity : childEntities) {
                if (childEntity.isSelect) {
                    deleteFiles.add(childEntity);
                }
            }
        }
        return deleteFiles;
    }

    public FileDataManager getDataManager() {
        return dataManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a File for every selected child in dataManager.titles, whether or not it has been
     * paged in.
     */
    public final List<File> getSelectedFiles() {
        List<FileTitleEntity> titles = dataManager.titles;
        List<File> files = new ArrayList<>();
        for (FileTitleEntity group : titles) {
            List<FileChildEntity> childEntities = group.lists;
            for (FileChildEntity childEntity : childEntities) {
                if (childEntity.isSelect) {
                    files.add(new File(childEntity.path));
                }
            }
        }
        return files;
    }
}
