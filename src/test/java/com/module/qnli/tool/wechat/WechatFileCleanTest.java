/*
 * Checks the received-files screen. Two downloads, one fresh and one back-dated 40 days, must land
 * in a today group and an older group. Selection must update the delete label, and closing the
 * screen must report the selected total back to the home screen. The home activity stays alive
 * while the files activity runs, so its label can still be read after the files screen finishes.
 */
package com.module.qnli.tool.wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.activity.WechatCleanFileActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;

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
 * The files screen lists the received files by day with their selection and sizes; leaving it
 * shows their total as the home screen's pending size.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatFileCleanTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PrefsHelper.prefs = null;
        // io work runs synchronously on the calling thread during the scan; tearDown resets this
        // global hook.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void filesScreenListsReceivedFilesByDay() throws IOException {
        File download = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/Download");
        WxTestFiles.write(download, "today.pdf", 900);
        File old = WxTestFiles.write(download, "old.zip", 400);
        // 40L forces long arithmetic: 40 * 24 * 60 * 60 * 1000 is 3,456,000,000, beyond the int
        // range, so an int product would overflow.
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000);

        WechatCleanHomeActivity home = Robolectric.buildActivity(WechatCleanHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.iifrig).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WechatCleanFileActivity.class.getName(), next.getComponent().getClassName());

        WechatCleanFileActivity files = Robolectric.buildActivity(WechatCleanFileActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = files.findViewById(R.id.jirf);
        // "今天" with its file, then "更早" with its file.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("今天", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_group_title)).getText().toString());
        assertEquals("old.zip", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_file_name)).getText().toString());

        // Selecting the today header selects only today.pdf, so the label shows 900.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_group_select).performClick();
        assertEquals("删除 " + PreviewHolder.formatSize(900), ((TextView) files.findViewById(R.id.fgggj)).getText().toString());
        files.findViewById(R.id.giirjg).performClick();
        // This control adds old.zip to the selection: 900 + 400 = 1300.
        assertEquals("删除 " + PreviewHolder.formatSize(1300), ((TextView) files.findViewById(R.id.fgggj)).getText().toString());

        files.finish();
        // Idling runs the work queued by finish before the home label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen shows the files' selected total, 1300, as its pending size.
        assertEquals(PreviewHolder.formatSize(1300), ((TextView) home.findViewById(R.id.grjjfj)).getText().toString());
    }
}
