/*
 * Checks the chat-app home screen's scan and clean. The test writes six files of known sizes under
 * the MicroMsg folder, builds the home activity and lets the scan finish. It then compares each
 * group's size label, unchecks the video group, cleans, and follows the result page to the finish
 * page. setUp routes RxJava io work onto the trampoline scheduler so the scan runs on the calling
 * thread, and tearDown restores the default schedulers.
 */
package com.module.qnli.tool.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.context.AppContextHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import preview.PreviewHolder;
import storage.prefs.PrefsHelper;

/**
 * The chat-app home screen scans tencent/MicroMsg, shows each group's size and cleans the
 * checked groups, then the result page hands over to the finish page.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatCleanTest {
    /**
     * The MicroMsg folder on external storage; every test file is written under it.
     */
    File root;

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PrefsHelper.prefs = null;
        // Every io scheduler request gets the trampoline, so io work runs synchronously, and
        // results then wait only on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
    }

    @After
    public void tearDown() {
        // RxJavaPlugins hooks are global, so leaving the override in place would affect later
        // tests in the same JVM.
        RxJavaPlugins.reset();
    }

    static String text(WechatCleanHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsGroupSizesAndCleansTheCheckedGroups() throws IOException {
        // The byte counts passed to write are the sizes that the labels below add up.
        File image = WxTestFiles.write(new File(root, WxTestFiles.ACCOUNT + "/image2/ab"), "a.jpg", 3000);
        File temp = WxTestFiles.write(new File(root, WxTestFiles.ACCOUNT + "/cache"), "x.tmp", 1000);
        File video = WxTestFiles.write(new File(root, WxTestFiles.ACCOUNT + "/video"), "v.mp4", 5000);
        File voice = WxTestFiles.write(new File(root, WxTestFiles.ACCOUNT + "/voice2/aa"), "m.amr", 700);
        File doc = WxTestFiles.write(new File(root, "Download"), "report.pdf", 900);
        File camera = WxTestFiles.write(new File(root, "WeiXin"), "wx_camera_1.jpg", 2000);

        WechatCleanHomeActivity home = Robolectric.buildActivity(WechatCleanHomeActivity.class).setup().get();
        // Two seconds of looper time let the scan deliver its results to the labels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The image under image2 (3000) and the cache file (1000) form one group: 3000 + 1000 =
        // 4000.
        assertEquals("已选" + PreviewHolder.formatSize(4000), text(home, R.id.ggijj));
        assertEquals("已选" + PreviewHolder.formatSize(5000), text(home, R.id.iijfj));
        assertEquals(PreviewHolder.formatSize(700), text(home, R.id.iifjirg));
        assertEquals(PreviewHolder.formatSize(900), text(home, R.id.grjjfj));

        // Videos unchecked: only the cache group goes.
        home.findViewById(R.id.fifij).performClick();
        // With videos unchecked, the clean label leaves out their 5000 bytes and shows only 4000.
        assertEquals("清理 " + PreviewHolder.formatSize(4000), text(home, R.id.fgggj));
        home.findViewById(R.id.fgggj).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only files of the checked group are deleted; the video, voice, download and camera files
        // must survive.
        assertFalse(image.exists());
        assertFalse(temp.exists());
        assertTrue(video.exists());
        assertTrue(voice.exists());
        assertTrue(doc.exists());
        assertTrue(camera.exists());
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(WechatCleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page receives the cleaned total, 4000, as the long extra data.
        assertEquals(4000L, result.getLongExtra("data", 0));

        WechatCleanResultActivity resultPage = Robolectric.buildActivity(WechatCleanResultActivity.class, result).setup().get();
        // Thirty seconds of looper time cover the result page's timed handover to the finish page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent finish = shadowOf(resultPage).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(resultPage.isFinishing());
    }
}
