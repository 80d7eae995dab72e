/*
 * Keeps the voice screen's activity between handle and reset and shows a confirm dialog with the
 * count. On delete it removes each file, prunes the shared scan result, then lets the activity
 * refresh.
 */
package mvp;

import android.app.Activity;

import com.module.qnli.tool.wechat.activity.WechatCleanAudActivity;
import com.module.qnli.tool.wechat.bean.CleanWxItemInfo;

import java.util.List;

import app.events.Event;
import app.events.EventHandler;
import cache.WxScanCache;
import dialog.ConfirmDialog;

/**
 * Deletes the voice messages chosen on the voice screen.
 */
public class WechatCleanAudPresenter implements EventHandler {
    public WechatCleanAudActivity activity;

    @Override
    public void handle(Event view) {
        // Only a WechatCleanAudActivity may be passed here; anything else throws
        // ClassCastException.
        activity = (WechatCleanAudActivity) view;
    }

    @Override
    public void reset() {
        activity = null;
    }

    public void showDeleteDialog(Activity context, int count, ConfirmDialog.OnConfirmListener listener) {
        ConfirmDialog.show(context, "确定删除这" + count + "条语音?", listener);
    }

    /**
     * Deletes the files, drops them from the scan result and updates the list.
     */
    public void deleteFiles(List<CleanWxItemInfo> items) {
        for (CleanWxItemInfo item : items) {
            item.getFile().delete();
        }
        // The shared WxScanCache result is pruned even when no activity is attached, so it stops
        // listing the deleted items either way.
        WxScanCache.easyInfo.removeItems(items);
        if (activity != null) {
            activity.resetAfterDelete(items);
        }
    }
}
