/*
 * Checks the speed-up list: installed apps are listed, a tapped app is kept, the others are
 * stopped when the count-up ends, and the result page shows the presenter's count. Rx io and
 * main-thread work runs synchronously through trampoline schedulers, which tearDown resets. The
 * second test holds io work on a TestScheduler to show that destroying the page before the list
 * loads reports nothing to the Rx error handler.
 */
package com.module.qnli.phacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.newclean.activity.SpeedUpResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PhoneAccessActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * applicationInfo is filled in, with nonLocalizedLabel, so the app has a label without any
     * resources.
     */
    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsInstalledAppsStopsTheSelectedOnesAndOpensTheResult() {
        install("com.example.maps", "Maps");
        install("com.example.game", "Game");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhoneAccessActivity.class)
                .putExtra("title_name", "手机加速");

        // Only create() runs here, so the tap below lands before start, resume and visible.
        ActivityController<PhoneAccessActivity> controller = Robolectric.buildActivity(PhoneAccessActivity.class, start).create();
        PhoneAccessActivity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.jj);
        // Two installed apps give two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 1080 × 2000 because it has no child views
        // until layout runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The user keeps the last app; the first is stopped when the count-up ends.
        list.getChildAt(1).performClick();
        // The items are read before the run because the stopped app is removed from the list.
        FirstJunkInfo first = activity.adapter.getData().get(0);
        FirstJunkInfo last = activity.adapter.getData().get(1);
        controller.start().resume().visible();
        // Ten seconds of looper time lets the count-up run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow ActivityManager records the package last passed to killBackgroundProcesses.
        assertEquals(first.getAppPackageName(), shadowOf(am).getBackgroundPackage());
        assertEquals(1, activity.adapter.getData().size());
        assertEquals(last, activity.adapter.getData().get(0));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(SpeedUpResultActivity.class.getName(), result.getComponent().getClassName());
        // The count reaches the result page in the speedup_app_size extra and appears there as
        // text.
        int count = activity.presenter.getJunkCount();
        assertEquals(count, result.getIntExtra("speedup_app_size", -1));
        SpeedUpResultActivity page = Robolectric.buildActivity(SpeedUpResultActivity.class, result).setup().get();
        assertEquals(String.valueOf(count),
                ((TextView) page.findViewById(R.id.speed_up_result_count)).getText().toString());
    }

    @Test
    public void leavingBeforeTheJunkListLoadsRaisesNoError() {
        TestScheduler io = new TestScheduler();
        // TestScheduler keeps the io work queued until triggerActions, so it runs only after
        // destroy.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<Throwable> errors = new ArrayList<>();
        // Errors that no subscriber receives go to this handler; the reset in tearDown removes it.
        RxJavaPlugins.setErrorHandler(errors::add);

        Robolectric.buildActivity(PhoneAccessActivity.class).create().destroy();
        io.triggerActions();
        // An empty list means nothing reached the handler.
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
