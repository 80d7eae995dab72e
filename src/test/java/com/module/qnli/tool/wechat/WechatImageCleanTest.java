/*
 * Checks the chat-app image screen's three tabs: chat images under image2, plus camera shots and
 * saved images under WeiXin. The test writes files of known sizes and opens the preview from the
 * chat tab. It deletes one image there and feeds the preview's result back by hand. It then saves
 * the remaining chat image to the album and deletes from each tab in turn. confirm, which the
 * video test also uses, waits for the latest dialog, presses its positive button and runs the work
 * that follows.
 */
package com.module.qnli.tool.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.tool.img.ImageToolTest;
import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.wechat.activity.WXCleanImgActivity;
import com.module.qnli.tool.wechat.fragment.WXImgCameraFragment;
import com.module.qnli.tool.wechat.fragment.WXImgChatFragment;
import com.module.qnli.tool.wechat.fragment.WXImgSaveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import app.context.AppContextHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import storage.prefs.PrefsHelper;

/**
 * The image tabs list the chat, camera and saved images; the chat tab saves the chosen ones to
 * the album and each tab deletes exactly the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatImageCleanTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PrefsHelper.prefs = null;
        // io work runs synchronously on the calling thread; tearDown resets this global hook.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The preview's delete also removes the image's media-store row.
        Robolectric.setupContentProvider(ImageToolTest.MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static void confirm() {
        // The first idle lets the dialog appear, so getLatestDialog returns this confirmation
        // rather than an older dialog; the second idle runs what the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageTabsListSaveAndDeleteTheChosenImages() throws IOException {
        File wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        File chat = WxTestFiles.write(new File(wx, WxTestFiles.ACCOUNT + "/image2/ab"), "c1.jpg", 1500);
        File older = WxTestFiles.write(new File(wx, WxTestFiles.ACCOUNT + "/image2/ab"), "c2.jpg", 2500);
        // c2 is made 1000 ms older than c1, so c1 is expected first in the chat list.
        older.setLastModified(chat.lastModified() - 1000);
        // A jpg in the video folder is checked further down to survive the chat tab's delete.
        File thumb = WxTestFiles.write(new File(wx, WxTestFiles.ACCOUNT + "/video"), "v.jpg", 100);
        File camera = WxTestFiles.write(new File(wx, "WeiXin"), "wx_camera_1.jpg", 2000);
        File saved = WxTestFiles.write(new File(wx, "WeiXin"), "mmexport1.png", 2500);

        WXCleanImgActivity images = Robolectric.buildActivity(WXCleanImgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WXImgChatFragment chatTab = (WXImgChatFragment) images.fragments.get(0);
        WXImgCameraFragment cameraTab = (WXImgCameraFragment) images.fragments.get(1);
        WXImgSaveListFragment savedTab = (WXImgSaveListFragment) images.fragments.get(2);
        // Each tab's first entry in its first group is the newest or only file written for it.
        assertEquals(chat.getPath(), chatTab.adapter.getGroups().get(0).lists.get(0).path);
        assertEquals(camera.getPath(), cameraTab.adapter.getData().get(0).lists.get(0).path);
        assertEquals(saved.getPath(), savedTab.adapter.getData().get(0).lists.get(0).path);

        // Chat tab: both chosen, the preview keeps the first and deletes the other; back in the list
        // the deleted image is gone from the list and from the chosen size.
        chatTab.selectAllLayout.performClick();
        // Opening group 0 places its grid as child 1 of the list, which is read after idling.
        chatTab.expandableListView.performItemClick(chatTab.expandableListView.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = chatTab.expandableListView.getChildAt(1).findViewById(R.id.rv_grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumb).performClick();
        // The preview is started for a result, so its request carries the intent used to build it.
        Intent open = shadowOf(images).getNextStartedActivityForResult().intent;
        ActivityController<PreviewImageActivity> previewPage = Robolectric.buildActivity(PreviewImageActivity.class, open).setup();
        PreviewImageActivity preview = previewPage.get();
        // The shown image starts selected, so one tap unselects it.
        preview.findViewById(R.id.igijjgri).performClick();
        preview.findViewById(R.id.fgggj).performClick();
        confirm();
        assertFalse(older.exists());
        preview.findViewById(R.id.ffjrrig).performClick();
        previewPage.pause().stop().destroy();
        // Robolectric does not deliver the preview's result on its own, so its code and intent are
        // read after destroy and handed to the list activity here.
        shadowOf(images).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Of the two chat images, only c1 remains.
        assertEquals(1, chatTab.adapter.getGroups().get(0).lists.size());
        // A label without a size shows that nothing is selected after returning.
        assertEquals("删除", chatTab.deleteButton.getText().toString());

        // Select all again, save to the album, then delete.
        chatTab.selectAllLayout.performClick();
        chatTab.selectAllLayout.performClick();
        // Two clicks on select all leave the one remaining image selected, as the 1500-byte label
        // shows.
        assertEquals("删除" + app.common.FileSizeFormatter.format(1500), chatTab.deleteButton.getText().toString());
        chatTab.getView().findViewById(R.id.ijfiirji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save must copy c1 into DCIM/img_cl under its own name with all 1500 bytes.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "img_cl/c1.jpg");
        assertEquals(1500, copy.length());
        chatTab.deleteButton.performClick();
        confirm();
        assertFalse(chat.exists());
        // The video-folder thumbnail must survive the chat tab's delete.
        assertTrue(thumb.exists());

        // Camera and saved tabs delete what they select.
        cameraTab.selectAllView.performClick();
        // Select all on the camera tab covers only wx_camera_1.jpg, 2000 bytes; the saved png in
        // the same folder is left.
        assertEquals("删除" + app.common.FileSizeFormatter.formatSize(2000), ((Button) cameraTab.deleteButton).getText().toString());
        cameraTab.deleteButton.performClick();
        confirm();
        assertFalse(camera.exists());
        assertTrue(saved.exists());
        savedTab.selectAllView.performClick();
        savedTab.deleteButton.performClick();
        confirm();
        assertFalse(saved.exists());
    }
}
