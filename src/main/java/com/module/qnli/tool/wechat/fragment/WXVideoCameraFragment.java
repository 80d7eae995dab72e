package com.module.qnli.tool.wechat.fragment;

import com.module.qnli.tool.wechat.bean.FileTitleEntity;

import java.util.List;

import bravevel.WeChatVideoScanner;

/**
 * The camera videos tab: the chat tab's list over what WeChatVideoScanner finds
 * (tencent/MicroMsg/WeiXin, wx_camera*.mp4).
 */
public class WXVideoCameraFragment extends WXVideoChatFragment {

    public static WXVideoCameraFragment newInstance() {
        return new WXVideoCameraFragment();
    }

    @Override
    public void loadVideos() {
        new WeChatVideoScanner(this).initTitles(getContext());
    }

    public void updateTitles(List<FileTitleEntity> titles) {
        onDataLoaded(titles);
    }
}
