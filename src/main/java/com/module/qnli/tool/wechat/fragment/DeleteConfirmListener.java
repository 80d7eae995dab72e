package com.module.qnli.tool.wechat.fragment;

import com.module.qnli.tool.wechat.bean.FileChildEntity;

import java.util.List;

import dialogs.ConfirmDialogFragment;

public class DeleteConfirmListener implements ConfirmDialogFragment.ConfirmListener {

    private final WXImgChatFragment outerClass;

    public DeleteConfirmListener(WXImgChatFragment outerClass) {
        this.outerClass = outerClass;
    }

    /**
     * Shows the cleaning dialog, which onDeleteFinished later dismisses. Only the adapter's
     * selected children are deleted.
     */
    @Override
    public void onConfirm() {
        outerClass.getCleanLoadingDialog().show(outerClass.getActivity().getSupportFragmentManager(), "");
        List<FileChildEntity> childEntities = outerClass.getSelectedChildEntities();
        outerClass.getDataManager().delete(childEntities);
    }

}
