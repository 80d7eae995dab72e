/*
 * Tests the finish page shown after a feature runs: its title and result for the function id, its
 * two recommendation cards, its uninstall prompt and where each card leads. Which cards appear
 * depends on cool-down times stored under PrefsHelper.prefsName, on the FunctionConfig skip flags
 * and on cards already tapped. setUp therefore clears the prefs binding and the
 * SecurityCheckProvider instance and turns every skip flag off before each test. open starts the
 * page the way a feature does and returns it once the main looper has run.
 */
package com.module.qnli.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fowell.nopro.R;
import com.module.qnli.finish.event.FunctionCompleteEvent;
import com.module.qnli.finish.view.FinishCardView;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;
import eventbus.AppEventBus;
import eventbus.Subscribe;
import recommend.FunctionConfig;
import security.scan.SecurityCheckProvider;
import storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class NewCleanFinishPlusActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        PrefsHelper.prefs = null;
        SecurityCheckProvider.instance = null;
        // The config is a shared singleton, so flags set by one test, as
        // wechatCardNeedsWechatInstalled does, would otherwise carry into the next.
        FunctionConfig.Config config = FunctionConfig.INSTANCE.getConfig();
        config.setCleanSkipped(false);
        config.setSettingsSkipped(false);
        config.setVirusSkipped(false);
        config.setPermissionSkipped(false);
        config.setWechatSkipped(false);
        config.setPhoneSkipped(false);
        config.setBatterySkipped(false);
    }

    /** Starts the page from a screen, the way the features do, and returns it, shown. */
    private NewCleanFinishPlusActivity open(int functionId, boolean used) {
        // Any started activity can launch the page; its recorded intent is checked and then built
        // into the page.
        Activity feature = Robolectric.buildActivity(Activity.class).setup().get();
        NewCleanFinishPlusActivity.Companion.start(feature, functionId, used);
        Intent intent = shadowOf(feature).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewCleanFinishPlusActivity> controller =
                Robolectric.buildActivity(NewCleanFinishPlusActivity.class, intent).setup();
        // Runs the work the page posted during setup before the caller reads its views.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static String title(FinishCardView card) {
        return ((TextView) card.findViewById(R.id.finish_card_title)).getText().toString();
    }

    /**
     * An event-bus subscriber that records the function id of each FunctionCompleteEvent in
     * arrival order.
     */
    public static class Completions {
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void onComplete(FunctionCompleteEvent event) {
            ids.add(event.getFunctionId());
        }
    }

    @Test
    public void powerSavingFinishShowsResultAndCardsAndACardOpensItsFunction() {
        Completions completions = new Completions();
        // Registered only around open, so the list holds only what opening the page posts: [4] for
        // function 4.
        AppEventBus.getInstance().register(completions);
        NewCleanFinishPlusActivity page = open(4, true);
        AppEventBus.getInstance().unregister(completions);

        assertEquals("[4]", completions.ids.toString());
        assertEquals("超强省电", ((TextView) page.findViewById(R.id.ffj)).getText().toString());
        assertEquals("延长待机20分钟",
                ((TextView) page.findViewById(R.id.finish_head_result)).getText().toString());
        FinishCardView first = page.findViewById(R.id.frfjgirfj);
        FinishCardView second = page.findViewById(R.id.gff);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("垃圾未清理", title(first));
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("全盘杀毒未检测", title(second));
        assertEquals(View.GONE, page.findViewById(R.id.layoutUnInstall).getVisibility());

        first.findViewById(R.id.finish_card_button).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NowCleanActivity.class.getName(), next.getComponent().getClassName());
        // The started screen is marked with fromRecommend, and the page finishes once it has sent
        // the user on.
        assertTrue(next.getBooleanExtra("fromRecommend", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void cardsFollowCoolDownsAndSkippedCards() {
        // Clean ran within its cool-down, so the first card is the next one due: the battery page.
        app.getSharedPreferences(PrefsHelper.prefsName, 0).edit()
                .putLong("now_clean_time", System.currentTimeMillis()).commit();
        NewCleanFinishPlusActivity page = open(1, true);
        assertEquals("垃圾清理", ((TextView) page.findViewById(R.id.ffj)).getText().toString());
        FinishCardView battery = page.findViewById(R.id.frfjgirfj);
        assertEquals("电池耗电未查看", title(battery));
        assertEquals("全盘杀毒未检测", title(page.findViewById(R.id.gff)));
        // Tapping the whole card, not just its button, starts the system power-usage screen.
        battery.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(page).getNextStartedActivity().getAction());

        // A tapped card is not offered again; the next one takes its place.
        page = open(1, false);
        assertEquals("手机未杀毒", title(page.findViewById(R.id.frfjgirfj)));
        FinishCardView security = page.findViewById(R.id.gff);
        // Tapping the second card finishes the page. On the next open that card is dropped and
        // another takes the second slot.
        security.performClick();
        assertTrue(page.isFinishing());
        page = open(1, false);
        assertEquals("微信账号未检测", title(page.findViewById(R.id.gff)));
    }

    @Test
    public void wechatCardNeedsWechatInstalled() {
        long now = System.currentTimeMillis();
        // With clean and virus both inside their cool-downs and settings and permission skipped,
        // the package-dependent card comes first for function 9.
        app.getSharedPreferences(PrefsHelper.prefsName, 0).edit().putLong("now_clean_time", now)
                .putLong("virus_time", now).commit();
        FunctionConfig.INSTANCE.getConfig().setSettingsSkipped(true);
        FunctionConfig.INSTANCE.getConfig().setPermissionSkipped(true);
        NewCleanFinishPlusActivity page = open(9, true);
        FinishCardView card = page.findViewById(R.id.frfjgirfj);
        assertEquals("微信垃圾未清理", title(card));

        // Without the required package the card only shows a toast; the page stays open and
        // nothing is started.
        card.performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once the package the card looks for is in the shadow package manager, the same tap opens
        // WechatCleanHomeActivity.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        card.performClick();
        assertEquals(WechatCleanHomeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void uninstallPromptOnlyForItsIdAndOpensTheSystemUninstaller() {
        // The uninstall row shows for id 110; the power-saving test checks that it is hidden for
        // id 4.
        NewCleanFinishPlusActivity page = open(110, false);
        assertEquals("一键卸载", ((TextView) page.findViewById(R.id.ffj)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutUnInstall).getVisibility());

        page.findViewById(R.id.tvUnInstallSure).performClick();
        // The confirm button raises an AlertDialog. Its positive button leads, after the looper
        // idles, to an ACTION_DELETE intent for this app's own package.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent delete = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
    }
}
