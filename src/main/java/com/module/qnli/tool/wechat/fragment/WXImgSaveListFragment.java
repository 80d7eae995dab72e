/*
 * Shows saved chat images grouped under title entries in an expandable list, and lets the user
 * select, preview and delete them. A presenter loads the groups and calls showCacheFiles. After a
 * confirmed delete it calls onFilesDeleted. Selection lives as isSelect flags on the adapter's
 * group and child objects, which refreshGroup, updateDeleteButton and getSelectedSize read back.
 * Preview hands a group's files to another activity through the static PreviewHolder.files and
 * reads them back in onActivityResult under request code 4130. A running byte total is kept in
 * preferences under one key; it rises on load and falls on delete.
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
import com.module.qnli.databinding.WxImgSaveListBinding;
import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.wechat.adapter.WXImgAdapter;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.dialog.CleanFileLoadingDialogFragment;

import bravevel.WxImgCleanPresenter;

import app.common.FileSizeFormatter;

import storage.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

import dialogs.ConfirmDialogFragment;
import dialogs.ProgressDialogFragment;

public class WXImgSaveListFragment extends BaseFragment {
    public WxImgSaveListBinding binding;

    public LinearLayout selectAllView;
    public Button deleteButton;
    public ExpandableListView expandableList;
    public LinearLayout emptyView;
    public WXImgAdapter adapter;
    public WxImgCleanPresenter cleanPresenter;
    /**
     * Mirrors the select-all view's selected state. It flips only on that view's clicks and is not
     * recomputed when single children change.
     */
    public boolean selectAll;
    /**
     * Group whose children were last sent to preview; applySelection writes the returned selection
     * back into this group.
     */
    public int groupIndex;

    public CleanFileLoadingDialogFragment cleanLoadingDialog;
    public ProgressDialogFragment progressDialog;

    public WXImgSaveListFragment() {
    }

    public static WXImgSaveListFragment newInstance() {
      return new WXImgSaveListFragment();
    }

    /**
     * Expects setupViews to have created the adapter. The stored total is added to, not replaced:
     * a stored 0 plus groups of 300 and 200 bytes stores 500.
     */
    public void showCacheFiles(List<FileTitleEntity> list) {
        // Update adapter with file list

        adapter.setData(list);

        if (list.size() > 0) {
            // Expand the last group and select the first one
            expandableList.expandGroup(list.size() - 1);
            expandableList.setSelectedGroup(0);
        }

        // Show empty view if no files found
        if (calcTotalSize(list) == 0) {
            // Judged by summed group sizes rather than group count, so groups that total zero
            // bytes still show the empty view; nothing here hides it again.
            emptyView.setVisibility(View.VISIBLE);
        }

        // Update cache size in preferences
        PrefsHelper.putLong("wx_cache_size_img", PrefsHelper.getLong("wx_cache_size_img", 0L) + calcListSize(list));
    }

    /**
     * Creates the dialogs and adapter and wires the listeners; it must run after initView binds
     * the four views, since it dereferences them.
     */
    public void setupViews() {
        cleanLoadingDialog = CleanFileLoadingDialogFragment.newInstance();
        progressDialog = ProgressDialogFragment.newInstance();

        adapter = new WXImgAdapter(getContext());
        expandableList.setAdapter(adapter);

        // Flips the clicked group's isExpand flag to track its state, then returns false so the
        // list still performs its own expand or collapse.
        expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            List<FileTitleEntity> adapterList = adapter.getData();

            for (int i = 0; i < adapterList.size(); i++) {
                if (i == groupPosition) {
                    FileTitleEntity fileTitleEntity = adapterList.get(groupPosition);
                    if (fileTitleEntity.isExpand) {
                        fileTitleEntity.isExpand = false;
                    } else {
                        fileTitleEntity.isExpand = true;
                    }
                }
            }

            adapter.notifyDataSetChanged();
            return false;
        });

        // Applies the new state to every non-empty group and all its children, then recomputes the
        // button from the selected sizes.
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll = !selectAll;
                selectAllView.setSelected(selectAll);
                selectAllChildren(selectAll);
                updateDeleteButton();
            }
        });

        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        // Both selection callbacks recompute the touched group's flag from its children before
        // updating the button.
        adapter.setOnImageActionListener(new WXImgAdapter.OnImageActionListener() {
            @Override
            public void onPreview(int groupPosition, int childPosition) {
                groupIndex = groupPosition;
                Intent intent = new Intent(getActivity(), PreviewImageActivity.class);
                intent.putExtra("preview_image_position", childPosition);
                // The preview activity reads this static list, so it must be set before starting;
                // onActivityResult later reads the same holder back.
                PreviewHolder.files = getChildFiles(groupPosition, childPosition);
                // Request code 4130 links this launch to the matching branch in onActivityResult.
                startActivityForResult(intent, 4130);
            }

            @Override
            public void onGroupSelect(int groupPosition, int childPosition, boolean isSelectAll) {
                refreshGroup(groupPosition);
                updateDeleteButton();
            }

            @Override
            public void onChildSelect(int groupPosition, int childPosition, boolean isSelect) {
                refreshGroup(groupPosition);
                updateDeleteButton();
            }
        });
    }

    /**
     * Collects every selected child across all groups and asks for confirmation, showing that
     * count. Only on confirmation is the loading dialog shown and the presenter asked to delete
     * them.
     */
    private void onDeleteClick(View v) {
        List<FileChildEntity> selected = new ArrayList<>();
        for (FileTitleEntity group : adapter.getData()) {
            for (FileChildEntity child : group.lists) {
                if (child.isSelect) {
                    selected.add(child);
                }
            }
        }
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(String.format("确定删除这%s个图片?", selected.size()));
        dialog.show(getActivity().getFragmentManager(), "");
        dialog.setListener(() -> {
            cleanLoadingDialog.show(getActivity().getSupportFragmentManager(), "");
            cleanPresenter.deleteFiles(selected);
        });
    }

    /**
     * The presenter has taken the files out of the groups; the list, the button and the stored
     * total follow.
     */
    public void onFilesDeleted(List<FileChildEntity> deleted) {
        // Every group is re-evaluated because deleted children may have come from any of them; an
        // emptied group becomes unselected.
        cleanLoadingDialog.dismissAllowingStateLoss();
        for (int i = 0; i < adapter.getData().size(); i++) {
            refreshGroup(i);
        }
        updateDeleteButton();
        long size = 0;
        for (FileChildEntity child : deleted) {
            size += child.size;
        }
        // Subtracts the deleted bytes from the stored total: 500 minus a deleted 120 leaves 380.
        PrefsHelper.putLong("wx_cache_size_img", PrefsHelper.getLong("wx_cache_size_img", 0L) - size);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = WxImgSaveListBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Sums the group sizes; null or empty input gives 0.
     */
    public long calcTotalSize(List<FileTitleEntity> adapterList) {
        long size = 0;
        if (adapterList == null || adapterList.size() == 0) {
            return size;
        }

        for (FileTitleEntity fileTitleEntity : adapterList) {
            size += fileTitleEntity.size;
        }

        return size;
    }

    /**
     * Computes the same sum as calcTotalSize and feeds the stored total.
     */
    public long calcListSize(List<FileTitleEntity> adapterList) {
        long size = 0;
        if (adapterList == null || adapterList.size() == 0) {
            return size;
        }

        for (FileTitleEntity fileTitleEntity : adapterList) {
            size += fileTitleEntity.size;
        }

        return size;
    }

    /**
     * Builds the preview list from one group's children, copying each path, selection flag and
     * size (as a string). Returns an empty list when the adapter has no groups.
     */
    public final List<FileEntity> getChildFiles(int groupPosition, int position) {
        List<FileEntity> files = new ArrayList<>();

        List<FileTitleEntity> adapterList = adapter.getData();
        if (adapterList.size() > 0) {
            FileTitleEntity fileTitleEntity = adapterList.get(groupPosition);

            for (FileChildEntity child : fileTitleEntity.lists) {
                FileEntity fileEntity = new FileEntity(String.valueOf(child.size), child.path);
                fileEntity.isSelect = child.isSelect;
                files.add(fileEntity);
            }
        }

        return files;
    }

    /**
     * Each child of the group at groupIndex whose path is among the returned entries takes that
     * entry's selection. Any child whose path is absent is removed. For children a, b, c with a
     * (selected) and c returned, a ends selected, c unselected, and b is dropped.
     */
    public final void applySelection(List<FileEntity> fileEntities) {
        List<FileTitleEntity> adapterList = adapter.getData();
        List<FileChildEntity> lists = new ArrayList<>();

        if (adapterList.size() > 0) {
            FileTitleEntity fileTitleEntity = adapterList.get(groupIndex);

            for (FileChildEntity child : fileTitleEntity.lists) {
                boolean existsInFileEntities = false;
                for (FileEntity fileEntity : fileEntities) {
                    if (fileEntity.path.equals(child.path)) {
                        // If several entries share a path, the last one's flag wins.
                        child.isSelect = fileEntity.isSelect;
                        existsInFileEntities = true;

                    }
                }

                if (existsInFileEntities) {
                    lists.add(child);
                }
            }

            // Refills in place so the group object held by the adapter sees the filtered children.
            fileTitleEntity.lists.clear();
            fileTitleEntity.lists.addAll(lists);

            // The presenter is given the filtered groups before the list redraws.
            cleanPresenter.updateFileList(adapterList);
            adapter.notifyDataSetChanged();

            refreshGroup(groupIndex);

            // Update the delete button
            updateDeleteButton();
        }
    }

    /**
     * Empty groups are skipped, so their isSelect flag keeps whatever value it had.
     */
    public final void selectAllChildren(boolean selectAll) {
        List<FileTitleEntity> adapterList = adapter.getData();

        for (FileTitleEntity fileTitleEntity : adapterList) {
            if (fileTitleEntity.lists.size() > 0) {
                fileTitleEntity.isSelect = selectAll;
                for (FileChildEntity child : fileTitleEntity.lists) {
                    child.isSelect = selectAll;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The presenter is created here and used in initView, so lazyLoad must run before
        // initView.
        cleanPresenter = new WxImgCleanPresenter(this);
    }

    @Override
    public void initView(@NonNull View view) {
        expandableList = view.findViewById(R.id.frjr);
        selectAllView = view.findViewById(R.id.jigfi);
        deleteButton = view.findViewById(R.id.fjffjfg);
        emptyView = view.findViewById(R.id.irfgrj);

        // The adapter must exist before files are loaded, since showCacheFiles writes into it.
        setupViews();

        cleanPresenter.init(getContext());
        cleanPresenter.loadFiles();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4130) {
            List<FileEntity> fileEntities = new ArrayList<>();
            // Copies the holder's current contents into a new list before applying them.
            fileEntities.addAll(PreviewHolder.files);
            applySelection(fileEntities);
        }
    }

    /**
     * A group is selected only when it has children and every child is selected. Two of three
     * selected leaves it unselected, and an empty group is always unselected. A position outside
     * the list changes nothing but still redraws.
     */
    public final void refreshGroup(int position) {
        List<FileTitleEntity> adapterList = adapter.getData();
        for (int i = 0; i < adapterList.size(); i++) {
            if (i == position) {
                FileTitleEntity fileTitleEntity = adapterList.get(position);
                if (fileTitleEntity.lists.size() == 0) {
                    fileTitleEntity.isSelect = false;
                } else {
                    boolean isSelectAll = true;
                    for (FileChildEntity child : fileTitleEntity.lists) {
                        if (!child.isSelect) {
                            isSelectAll = false;
                        }
                    }
                    fileTitleEntity.isSelect = isSelectAll;
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Enabled and labelled with the formatted byte sum only when the selected size is positive;
     * children of 1024 and 2048 bytes pass 3072 to the formatter. Selected zero-byte files alone
     * leave the button disabled.
     */
    public final void updateDeleteButton() {
        long selectedSize = getSelectedSize();
        if (selectedSize > 0) {
            deleteButton.setSelected(true);
            deleteButton.setEnabled(true);
            deleteButton.setText("删除" + FileSizeFormatter.formatSize(selectedSize));
        } else {
            deleteButton.setSelected(false);
            deleteButton.setEnabled(false);
            deleteButton.setText("删除");
        }
    }

    /**
     * Sums the sizes of selected children across all groups, ignoring group flags.
     */
    public final long getSelectedSize() {
        List<FileTitleEntity> adapterList = adapter.getData();
        long selectedSize = 0;
        for (FileTitleEntity fileTitleEntity : adapterList) {
            for (FileChildEntity child : fileTitleEntity.lists) {
                if (child.isSelect) {
                    selectedSize += child.size;
                }
            }
        }
        return selectedSize;
    }
}
