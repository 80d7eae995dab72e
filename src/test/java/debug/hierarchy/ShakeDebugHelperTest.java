/*
 * Tests the shake-triggered fragment tree dialog on a screen built from BaseActivity with a
 * two-level tree, Outer holding Inner. setUp sets the app.debug property and adds an accelerometer
 * to the shadow sensor manager so listeners can register. shake feeds readings to those listeners
 * and idles the looper; lines then flattens the dialog into padding-and-text strings. One test
 * checks that only a strong reading opens the dialog. The other opens it from the floating button
 * and checks that destroying the activity removes every sensor listener.
 */
package debug.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;
import app.fragment.HierarchyVisibleFragment;
import me.yokeyword.fragmentation.debug.DebugHierarchyViewContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ShakeDebugHelperTest {

    /** A screen of the app's kind (BaseActivity) holding Outer, which holds Inner. */
    public static class HostActivity extends BaseActivity {
        /**
         * Both fragments are committed with commitNow, so the full tree exists by the time setup
         * returns.
         */
        @Override
        public void initData() {
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            getSupportFragmentManager().beginTransaction().add(content.getId(), new Outer()).commitNow();
        }

        @Override
        public void initViews() {
        }
    }

    public static class Outer extends HierarchyVisibleFragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(View.generateViewId());
            return frame;
        }

        /**
         * Adding Inner through the child manager into Outer's own view puts it one level below
         * Outer.
         */
        @Override
        public void onViewCreated(@NonNull View view, Bundle state) {
            getChildFragmentManager().beginTransaction().add(view.getId(), new Inner()).commitNow();
        }
    }

    public static class Inner extends HierarchyVisibleFragment {
    }

    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // The property is set for each test and cleared in tearDown so it does not reach other
        // test classes.
        System.setProperty("app.debug", "true");
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
    }

    @After
    public void tearDown() {
        System.clearProperty("app.debug");
    }

    /**
     * The idle lets anything the listener posts, such as showing the dialog, run before the caller
     * checks.
     */
    private void shake(float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build();
        sensors.sendSensorEventToListeners(event);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each row is rendered as left padding, a colon, then the text, so depth shows up as a number:
     * Outer at 16 and Inner one level in at 32.
     */
    private static List<String> lines(Dialog dialog) {
        DebugHierarchyViewContainer container = findContainer(dialog.getWindow().getDecorView());
        assertNotNull(container);
        LinearLayout list = (LinearLayout) container.getChildAt(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = (TextView) list.getChildAt(i);
            lines.add(line.getPaddingLeft() + ":" + line.getText());
        }
        return lines;
    }

    /**
     * Searches depth first and returns the first container found, or null when the tree has none,
     * which lines then fails on.
     */
    private static DebugHierarchyViewContainer findContainer(View view) {
        if (view instanceof DebugHierarchyViewContainer) {
            return (DebugHierarchyViewContainer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DebugHierarchyViewContainer found = findContainer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shakingShowsTheFragmentTree() {
        Robolectric.buildActivity(HostActivity.class).setup();

        // A reading of gravity alone, 9.8 on y, shows no dialog; adding 15 on x does.
        shake(0f, 9.8f, 0f);
        assertNull(ShadowDialog.getLatestDialog());

        shake(15f, 9.8f, 0f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> lines = lines(dialog);
        // Outer, then its child one level in; ImmersionBar's own fragment follows at the top level.
        assertEquals("16:Outer * ☀", lines.get(0));
        assertEquals("32:Inner * ☀", lines.get(1));
    }

    @Test
    public void floatingButtonOpensTheTreeAndDestroyStopsListening() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        // The button is added as the last child of the content frame, which is why the test takes
        // that child and checks it is an ImageView.
        new ShakeDebugHelper(activity).addDebugButton(2);
        FrameLayout content = activity.findViewById(android.R.id.content);
        View ball = content.getChildAt(content.getChildCount() - 1);
        assertTrue(ball instanceof ImageView);

        ball.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("32:Inner * ☀", lines(ShadowDialog.getLatestDialog()).get(1));

        // After the full lifecycle down to destroy, no listener is left on the sensor manager.
        controller.pause().stop().destroy();
        assertEquals(0, sensors.getListeners().size());
    }
}
