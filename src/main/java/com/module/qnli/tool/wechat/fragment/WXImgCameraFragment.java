/*
 * Shows image files, grouped under title entries, in an expandable list where the user can pick
 * single files, whole groups or everything, preview a group, and delete what is picked. Groups
 * reach the adapter through showFileTitles or the bus event, and each helper then changes the
 * adapter's own FileTitleEntity objects in place and calls notifyDataSetChanged. Preview hands a
 * group's files over through the static PreviewHolder and request code 0x1022, and
 * applySelectionResult merges them back when the preview returns. Loading adds the group sizes to
 * a stored preference total, and deletion subtracts the removed sizes from it.
 */
package com.module.qnli.tool.wechat.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.module.qnli.databinding.WxImgCameraBinding;
import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.notify.event.WXImgCameraEvent;
import com.module.qnli.tool.wechat.adapter.WXImgAdapter;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.dialog.CleanFileLoadingDialogFragment;

import eventbus.AppEventBus;
import eventbus.Subscribe;

import presenter.WxImgPresenter;

import app.common.FileSizeFormatter;

import storage.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

import dialogs.ConfirmDialogFragment;
import dialogs.ProgressDialogFragment;

public class WXImgCameraFragment extends BaseFragment {

    public WxImgCameraBinding binding;
    public ExpandableListView listView;
    public LinearLayout emptyView;
    public Button deleteButton;
    public LinearLayout selectAllView;
    public WXImgAdapter adapter;
    public WxImgPresenter presenter;
    public CleanFileLoadingDialogFragment loadingDialog;
    public ProgressDialogFragment progressDialog;
    /**
     * Index of the group last sent to preview; set in onPreview and read again when the preview
     * result comes back.
     */
    public int groupPosition;
    /**
     * Toggle state of the select-all control; it flips on each click and is not changed when
     * children are selected one by one.
     */
    public boolean allSelected;

    public static WXImgCameraFragment newInstance() {
        return new WXImgCameraFragment();
    }

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = WxImgCameraBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter = new WxImgPresenter(this);
    }

    @Override
    public void initView(@NonNull View view) {
        listView = view.findViewById(R.id.lv_file);
        emptyView = view.findViewById(R.id.ll_empty);
        deleteButton = view.findViewById(R.id.btn_delete);
        selectAllView = view.findViewById(R.id.ll_select_all);

        setupList();
        presenter.loadData(getContext());
    }

    public final void setupList() {
        loadingDialog = CleanFileLoadingDialogFragment.newInstance();
        progressDialog = ProgressDialogFragment.newInstance();

        adapter = new WXImgAdapter(getContext());
        listView.setAdapter(adapter);

        // The custom handler flips the group's isExpand flag, and returning false leaves the list
        // view to apply its own default group click handling as well.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {

            onGroupClick(parent, v, groupPosition, id);

            return false;
        });

        selectAllView.setOnClickListener((v) -> onSelectAllClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        // Whether one child or a whole group changes, the group's flag is worked out again from
        // its children and the button label is rebuilt from the new selected size.
        adapter.setOnImageActionListener(new WXImgAdapter.OnImageActionListener() {
            @Override
            public void onChildSelect(int groupPosition, int childPosition, boolean select) {
                updateGroupSelection(groupPosition);
                updateDeleteButton();
            }

            @Override
            public void onGroupSelect(int groupPosition, int childPosition, boolean select) {
                updateGroupSelection(groupPosition);
                updateDeleteButton();
            }

            @Override
            public void onPreview(int parentPosition, int childPosition) {
                groupPosition = parentPosition;
                Intent previewIntent = new Intent(getActivity(), PreviewImageActivity.class);
                previewIntent.putExtra("preview_image_position", childPosition);
                // The preview screen reads the group's files from this shared holder
                PreviewHolder.files = getChildFiles(parentPosition, childPosition);
                // The same request code is checked in onActivityResult to pick up the edited file
                // list.
                startActivityForResult(previewIntent, 0x1022);
            }
        });

    }

    private void onDeleteClick(View v) {
        // Gathers selected children from every group; this list is captured by the confirm
        // callback and passed unchanged to the presenter.
        List<FileChildEntity> selected = new ArrayList<>();
        for (FileTitleEntity group : adapter.getData()) {
            for (FileChildEntity child : group.lists) {
                if (child.isSelect) {
                    selected.add(child);
                }
            }
        }
        // The confirmation message includes the number of selected files; with nothing selected
        // the count is 0.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(String.format("确定删除这%s个图片?", selected.size()));
        dialog.show(getActivity().getFragmentManager(), "");
        dialog.setListener(() -> {
            // The loading dialog stays up until onFilesDeleted dismisses it.
            loadingDialog.show(getActivity().getSupportFragmentManager(), "");
            presenter.deleteFiles(selected);
        });
    }

    /**
     * The presenter has taken the files out of the groups; the list, the button and the stored
     * total follow.
     */
    public void onFilesDeleted(List<FileChildEntity> deleted) {
        loadingDialog.dismissAllowingStateLoss();
        // Each group's flag is worked out again, since removing children can leave a group empty
        // or with only selected children.
        for (int i = 0; i < adapter.getData().size(); i++) {
            updateGroupSelection(i);
        }
        updateDeleteButton();
        long size = 0;
        for (FileChildEntity child : deleted) {
            size += child.size;
        }
        // For example, a stored total of 5000 and deleted sizes 1200 and 800 leave 3000.
        PrefsHelper.putLong("wx_cache_size_img", PrefsHelper.getLong("wx_cache_size_img", 0L) - size);
    }

    /**
     * The loop only finds the clicked index; an index past the end changes nothing but the list is
     * still refreshed.
     */
    private boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        List<FileTitleEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == groupPosition) {
                FileTitleEntity entity = list.get(groupPosition);
                if (entity.isExpand) {
                    entity.isExpand = false;
                } else {
                    entity.isExpand = true;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    private void onSelectAllClick(View v) {
        allSelected = !allSelected;
        selectAllView.setSelected(allSelected);
        setAllChildrenSelected(allSelected);
        updateDeleteButton();
    }

    /**
     * Turns one group's children into FileEntity objects for preview, with the size passed as a
     * string and the selection flag copied, so preview edits do not touch the adapter's children
     * directly.
     */
    public final List<FileEntity> getChildFiles(int groupPosition, int childPosition) {
        List<FileEntity> entities = new ArrayList<>();
        List<FileTitleEntity> titleEntities = adapter.getData();
        if (titleEntities.size() > 0) {
            // groupPosition must be a valid group index; only an empty data list is guarded.
            List<FileChildEntity> childEntities = titleEntities.get(groupPosition).lists;
            for (FileChildEntity entity : childEntities) {
                FileEntity temp = new FileEntity(String.valueOf(entity.size), entity.path);
                temp.isSelect = entity.isSelect;
                entities.add(temp);
            }
        }
        return entities;
    }

    @Subscribe
    public void onEvent(WXImgCameraEvent event) {
        // Replaces the adapter's data with the event payload, which is expected to be a list of
        // FileTitleEntity.
        List<FileTitleEntity> result = (List<FileTitleEntity>) event.object;
        adapter.setData(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the holder's list is copied into a new list and merged
        // back whenever this request returns.
        if (requestCode == 0x1022) {
            List<FileEntity> entities = new ArrayList<>();
            entities.addAll(PreviewHolder.files);
            applySelectionResult(entities);
        }
    }

    /**
     * Keeps only the children still present after preview and takes over their selection state.
     */
    public final void applySelectionResult(List<FileEntity> selectedFiles) {
        List<FileTitleEntity> titleEntities = adapter.getData();
        List<FileChildEntity> childEntities = new ArrayList<>();
        if (titleEntities.size() > 0) {
            // For example, if the group holds A, B and C and preview returns A (selected) and C,
            // the group becomes A (selected) and C, and B is dropped.
            List<FileChildEntity> rawChildEntities = titleEntities.get(groupPosition).lists;
            for (FileChildEntity rawEntity : rawChildEntities) {
                boolean find = false;
                for (FileEntity selectFile : selectedFiles) {
                    // Every matching path is applied, so if a path appears twice the last entry's
                    // flag wins.
                    if (selectFile.path.equals(rawEntity.path)) {
                        rawEntity.isSelect = selectFile.isSelect;
                        find = true;
                    }
                }
                if (find) {
                    childEntities.add(rawEntity);
                }
            }
            // The same list object is refilled in place, so the adapter and the group keep sharing
            // it.
            rawChildEntities.clear();
            rawChildEntities.addAll(childEntities);

            presenter.updateData(titleEntities);
            adapter.notifyDataSetChanged();
            updateGroupSelection(groupPosition);
            updateDeleteButton();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the span in which onEvent can
        // receive events.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    public void showFileTitles(List<FileTitleEntity> result) {
        adapter.setData(result);
        // With groups present, the last group is expanded and the list is scrolled to the first.
        if (result.size() > 0) {
            listView.expandGroup(result.size() - 1);
            listView.setSelectedGroup(0);
        }
        long total = calculateTotalSize(result);
        // The empty view is only ever made visible here and is never hidden again.
        if (total == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        String key = "wx_cache_size_img";
        // The loaded groups' total size is added to the stored value, so each call raises it
        // again.
        PrefsHelper.putLong(key, PrefsHelper.getLong(key, 0L) + calculateListSize(result));

    }

    /**
     * Sums the group-level size fields, not the child sizes; null or empty input gives 0.
     */
    public long calculateTotalSize(List<FileTitleEntity> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        long total = 0;
        for (FileTitleEntity entity : list) {
            total += entity.size;
        }
        return total;
    }

    public long calculateListSize(List<FileTitleEntity> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        long total = 0;
        for (FileTitleEntity entity : list) {
            total += entity.size;
        }
        return total;
    }

    public final void setAllChildrenSelected(boolean select) {
        List<FileTitleEntity> list = adapter.getData();
        for (FileTitleEntity entity : list) {
            // Groups with no children keep their current flag, which matches
            // updateGroupSelection's rule that an empty group is never selected.
            if (entity.lists.size() > 0) {
                entity.isSelect = select;
                List<FileChildEntity> child = entity.lists;
                for (FileChildEntity item : child) {
                    item.isSelect = select;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Enables the delete button and shows the selected size when anything is selected.
     */
    public final void updateDeleteButton() {
        long size = getSelectedSize();
        // A selected size of 0, whether nothing is picked or the picked files are all 0 bytes,
        // leaves the button disabled with its plain label.
        if (size > 0) {
            deleteButton.setSelected(true);
            deleteButton.setEnabled(true);
            // When something is selected, the formatted size is added after the button's fixed
            // label.
            String text = "\u5220\u9664" + FileSizeFormatter.formatSize(size);
            deleteButton.setText(text);
        } else {
            deleteButton.setSelected(false);
            deleteButton.setEnabled(false);
            deleteButton.setText("\u5220\u9664");
        }
    }

    /**
     * Adds the size of each selected child across all groups; group flags are ignored, so only
     * child flags count.
     */
    public final long getSelectedSize() {
        long size = 0;
        List<FileTitleEntity> list = adapter.getData();
        for (FileTitleEntity entity : list) {
            List<FileChildEntity> children = entity.lists;
            for (FileChildEntity childEntity : children) {
                if (childEntity.isSelect) {
                    size = size + childEntity.size;
                }
            }
        }
        return size;
    }

    /**
     * Marks the group as selected only when all of its children are selected.
     */
    public final void updateGroupSelection(int groupPos) {
        List<FileTitleEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == groupPos) {
                FileTitleEntity entity = list.get(i);
                // An empty group is never selected, so a group emptied by preview or deletion is
                // cleared.
                if (entity.lists.size() == 0) {
                    entity.isSelect = false;
                } else {
                    // For example, children flagged true, false and true leave the group
                    // unselected, and only all true marks it selected.
                    boolean select = true;
                    List<FileChildEntity> childList = entity.lists;
                    for (FileChildEntity child : childList) {
                        if (!child.isSelect) {
                            select = false;
                        }
                    }
                    entity.isSelect = select;
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
