/*
 * Runs the delete step once the user confirms in a ConfirmDialogFragment. It shows the fragment's
 * clean-loading dialog, collects the selected images from the fragment's adapter groups, and hands
 * them to the fragment's FileDataManager to delete.
 */
package com.module.qnli.tool.wechat.fragment;

import com.module.qnli.tool.wechat.bean.FileChildEntity;

import java.util.List;

import dialogs.ConfirmDialogFragment;

public class DeleteConfirmListener implements ConfirmDialogFragment.ConfirmListener {

    private final WXImgChatFragment fragment;

    public DeleteConfirmListener(WXImgChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.getCleanLoadingDialog().show(fragment.getActivity().getSupportFragmentManager(), "");
        List<FileChildEntity> childEntities = fragment.getSelectedChildEntities();
        fragment.getDataManager().delete(childEntities);
    }

}
