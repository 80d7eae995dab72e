/*
 * Checks the chat-app video screen, whose three tabs are all WXVideoChatFragment instances fed
 * from different folders. The first test saves the chat video to the album, deletes the chat and
 * camera videos, and leaves the saved one. The second rescans and expects each video listed once.
 * It then removes a file before saving, to check that one failed copy stops the rest. confirm from
 * WechatImageCleanTest answers each delete dialog.
 */
package com.module.qnli.tool.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.activity.WXCleanVideoActivity;
import com.module.qnli.tool.wechat.fragment.WXVideoChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.context.AppContextHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import storage.prefs.PrefsHelper;

/**
 * The video tabs list the chat, camera and saved videos; the chat tab saves the chosen ones to
 * the album and each tab deletes exactly the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatVideoCleanTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PrefsHelper.prefs = null;
        // io work runs synchronously on the calling thread; tearDown resets this global hook.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void videoTabsListSaveAndDeleteTheChosenVideos() throws IOException {
        File wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        File chat = WxTestFiles.write(new File(wx, WxTestFiles.ACCOUNT + "/video"), "v1.mp4", 4000);
        File camera = WxTestFiles.write(new File(wx, "WeiXin"), "wx_camera_2.mp4", 3000);
        File saved = WxTestFiles.write(new File(wx, "WeiXin"), "saved.mp4", 2000);

        WXCleanVideoActivity videos = Robolectric.buildActivity(WXCleanVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WXVideoChatFragment chatTab = (WXVideoChatFragment) videos.fragments.get(0);
        WXVideoChatFragment cameraTab = (WXVideoChatFragment) videos.fragments.get(1);
        WXVideoChatFragment savedTab = (WXVideoChatFragment) videos.fragments.get(2);
        // The chat tab files today's videos in its group 1, the others in group 0.
        assertEquals(chat.getPath(), chatTab.adapter.getGroups().get(1).lists.get(0).path);
        // Camera and saved videos both sit in WeiXin, but the tabs split them: wx_camera_2.mp4
        // goes to the camera tab and saved.mp4 to the saved tab.
        assertEquals(camera.getPath(), cameraTab.adapter.getGroups().get(0).lists.get(0).path);
        assertEquals(saved.getPath(), savedTab.adapter.getGroups().get(0).lists.get(0).path);

        chatTab.selectAllLayout.performClick();
        chatTab.getView().findViewById(R.id.ijfiirji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "img_cl/v1.mp4");
        // The album copy must keep all 4000 bytes.
        assertEquals(4000, copy.length());

        for (WXVideoChatFragment tab : new WXVideoChatFragment[]{chatTab, cameraTab}) {
            // The chat tab is still selected from the save, so select all is clicked only on the
            // camera tab.
            if (tab != chatTab) {
                tab.selectAllLayout.performClick();
            }
            tab.deleteButton.performClick();
            WechatImageCleanTest.confirm();
        }
        assertFalse(chat.exists());
        assertFalse(camera.exists());
        // The saved tab is never touched, so its video stays.
        assertTrue(saved.exists());
    }

    @Test
    public void rescanListsEachVideoOnceAndAFailedCopyEndsTheSave() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/" + WxTestFiles.ACCOUNT + "/video");
        File today = WxTestFiles.write(dir, "today.mp4", 4000);
        // The old video gets a fixed modification time far in the past, so it falls outside
        // today's group.
        WxTestFiles.write(dir, "old.mp4", 2000).setLastModified(1000000000000L);
        WXCleanVideoActivity videos = Robolectric.buildActivity(WXCleanVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WXVideoChatFragment chatTab = (WXVideoChatFragment) videos.fragments.get(0);

        // refresh scans the folder again while the videos are already listed.
        chatTab.presenter.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chatTab.adapter.getGroups().get(1).lists.size());
        // Groups 1 and 4 each hold one video after the rescan, so the second scan added no
        // duplicates.
        assertEquals(1, chatTab.adapter.getGroups().get(4).lists.size());

        // Today's video is gone by the time both are saved: its copy fails and the save stops.
        chatTab.selectAllLayout.performClick();
        // delete returns true only if the file existed and was removed, so the save starts with
        // one chosen video missing.
        assertTrue(today.delete());
        chatTab.getView().findViewById(R.id.ijfiirji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No copy of old.mp4 exists, so the save stopped at the failed copy before reaching it.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "img_cl/old.mp4").exists());
    }
}
