/*
 * Drives the chat-app voice cleaner from start to end. Two .amr files are written under the
 * account's voice2 folder and scanned by the home screen, whose entry view opens the voice screen.
 * There one row is selected and deleted through the confirm dialog, and going back shows what
 * remains on the home screen. Because of the scheduler swap in setUp, background Rx work runs
 * inline, so each step's result is ready once the main looper is idled.
 */
package com.module.qnli.tool.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.activity.WechatCleanAudActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.context.AppContextHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import preview.PreviewHolder;
import storage.prefs.PrefsHelper;

/**
 * The voice screen lists the .amr files of the scan and deletes the chosen ones; the home
 * screen then shows the voice left.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatVoiceCleanTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // Clears the static prefs before each test so nothing stored by an earlier test is reused.
        PrefsHelper.prefs = null;
        // Io work runs on the calling thread, so scanning and deleting finish before the next
        // assertion; tearDown restores the real schedulers for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void voiceScreenDeletesTheChosenVoiceMessages() throws IOException {
        File voices = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/" + WxTestFiles.ACCOUNT + "/voice2/a1");
        File newer = WxTestFiles.write(voices, "one.amr", 700);
        File older = WxTestFiles.write(voices, "two.amr", 300);
        // The older file is dated one minute earlier, and row 0 then holds the newer 700-byte
        // file, as the size check on the delete label confirms.
        older.setLastModified(newer.lastModified() - 60_000);

        WechatCleanHomeActivity home = Robolectric.buildActivity(WechatCleanHomeActivity.class).setup().get();
        // Two seconds of main-looper time let the home screen's scan and any delayed posts finish
        // before its entry view is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.fiifiirff).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WechatCleanAudActivity.class.getName(), next.getComponent().getClassName());

        // Building with the captured intent gives the voice screen the same extras the home screen
        // sent.
        WechatCleanAudActivity voice = Robolectric.buildActivity(WechatCleanAudActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = voice.findViewById(R.id.rv_audio);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select).performClick();
        // Selecting row 0 puts that file's formatted size, 700 bytes, after the fixed prefix in
        // the delete button's text.
        assertEquals("删除 " + PreviewHolder.formatSize(700), ((TextView) voice.findViewById(R.id.tv_delete)).getText().toString());
        voice.findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the file is gone and the list has shrunk before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        voice.findViewById(R.id.iv_title_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the 700-byte file deleted, the home screen's iifjirg view reports only the 300
        // bytes left.
        assertEquals(PreviewHolder.formatSize(300), ((TextView) home.findViewById(R.id.iifjirg)).getText().toString());
    }
}
