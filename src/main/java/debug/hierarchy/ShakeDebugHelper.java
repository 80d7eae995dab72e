/*
 * Shows the activity's fragment hierarchy in a dialog, opened either by shaking the device (mode 1
 * of startShakeListener) or by tapping a draggable floating button (mode 2 of addDebugButton).
 * collectActiveFragments starts at the activity's fragment manager, and addFragmentNode labels
 * each fragment and recurses through collectChildFragments, producing the TreeNode lists that
 * DebugHierarchyViewContainer displays. Labels get " *" for fragments not found on their back
 * stack and " ☀" for visible ones. Accelerometer events arrive from the registration made in
 * startShakeListener until stopShakeListener removes it.
 */
package debug.hierarchy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentationMagician;

import app.fragment.HierarchyVisibleFragment;

import java.util.ArrayList;
import java.util.List;

import com.fowell.nopro.R;
import me.yokeyword.fragmentation.debug.DebugHierarchyViewContainer;

public class ShakeDebugHelper implements SensorEventListener {
    public FragmentActivity activity;
    public SensorManager sensorManager;
    /**
     * Kept so a second dialog is not built while one is already showing.
     */
    public AlertDialog hierarchyDialog;

    public ShakeDebugHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null rather than an empty list when the activity has no active fragments; top-level
     * fragments are visited in list order.
     */
    public final List<TreeNode> collectActiveFragments() {//添加各个等级的fragment
        List<TreeNode> currentActiveNodes = new ArrayList<>();
        List<Fragment> activeFragments = FragmentationMagician.getActiveFragments(activity.getSupportFragmentManager());

        if (activeFragments == null || activeFragments.size() < 1) return null;
        for (Fragment fragment : activeFragments) {
            addFragmentNode(currentActiveNodes, fragment);
        }
        return currentActiveNodes;
    }

    public final void addFragmentNode(List<TreeNode> currentActiveNodes, Fragment fragment) {
        if (fragment == null) return;
        int backStackCount = fragment.getFragmentManager().getBackStackEntryCount();
        CharSequence name = fragment.getClass().getSimpleName();
        // " *" is added when the back stack is empty or no entry name matches the tag, where names
        // match if equal or both null; tag "home" with entries "a", "home" stops at index 1 with
        // no suffix.
        if (backStackCount != 0) {//不为0，当前为回退栈位置
            for (int i = 0; i < backStackCount; i++) {
                FragmentManager.BackStackEntry entry = fragment.getFragmentManager().getBackStackEntryAt(i);
                if ((entry.getName() != null && entry.getName().equals(fragment.getTag()))
                        || (entry.getName() == null && fragment.getTag() == null)) {//查找对应的fragment
                    break;
                } else {
                    if (i == backStackCount - 1) {
                        name = appendSuffix(name, " *");//遍历完没有找到，添加标识
                    }
                }
            }
        } else {
            name = appendSuffix(name, " *");//添加标识
        }

        // " ☀" is added only for HierarchyVisibleFragment instances that report being visible, so
        // a visible fragment off the back stack reads "Name * ☀".
        if (fragment instanceof HierarchyVisibleFragment) {
            if (((HierarchyVisibleFragment) fragment).isVisibleToUser()) {//当前fragment用户可见
                name = appendSuffix(name, " ☀");
            }
        }

        // Recursion into child fragments; children is null when the fragment has none.
        currentActiveNodes.add(new TreeNode(name, collectChildFragments(fragment)));

    }

    @NonNull
    public final CharSequence appendSuffix(CharSequence name, String suffix) {
        return name + suffix;
    }

    /**
     * Only mode 1 registers the accelerometer and other values do nothing; stopShakeListener must
     * be called later to remove this listener.
     */
    public void startShakeListener(int debugHierarchy) {
        switch (debugHierarchy) {
            case 1://摇一摇调试
                sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                break;
        }
    }

    public void showHierarchyDialog() {
        // Shake events keep arriving while the dialog is open, and this guard keeps it to one
        // dialog at a time.
        if (hierarchyDialog != null && hierarchyDialog.isShowing()) return;
        DebugHierarchyViewContainer debugHierarchyViewContainer = new DebugHierarchyViewContainer(activity);
        // The tree is rebuilt each time the dialog opens, so it shows the fragments present at
        // that moment.
        debugHierarchyViewContainer.bindFragmentRecords(collectActiveFragments());

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        debugHierarchyViewContainer.setLayoutParams(layoutParams);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(debugHierarchyViewContainer)
                .setPositiveButton(android.R.string.cancel, null)
                .setCancelable(true);

        hierarchyDialog = builder.create();
        hierarchyDialog.show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        // 12 m/s² on any single axis counts as a shake; at rest gravity puts about 9.8 on one
        // axis, so extra motion is needed to trigger it.
        int SENSOR_SHAKE = 12;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            if ((Math.abs(values[0]) >= SENSOR_SHAKE || Math.abs(values[1]) >= SENSOR_SHAKE || Math.abs(values[2]) >= SENSOR_SHAKE)) {
                showHierarchyDialog();
            }
        }
    }

    public void stopShakeListener() {
        // sensorManager is set only by mode 1 of startShakeListener, so without that call this
        // does nothing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public final List<TreeNode> collectChildFragments(Fragment parentFragment) {
        List<TreeNode> currentActiveNodes = new ArrayList<>();
        List<Fragment> activeFragments = FragmentationMagician.getActiveFragments(parentFragment.getChildFragmentManager());

        if (activeFragments == null || activeFragments.size() < 1) return null;
        // Children are visited from the last active fragment to the first, the reverse of the
        // top-level order.
        for (int i = activeFragments.size() - 1; i >= 0; i--) {
            addFragmentNode(currentActiveNodes, activeFragments.get(i));
        }
        return currentActiveNodes;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void addDebugButton(int debugHierarchy) {
        switch (debugHierarchy) {
            case 2:
                View rootView = activity.findViewById(android.R.id.content);
                // The button is added only when the content root is a FrameLayout; otherwise
                // nothing is added.
                if (rootView instanceof FrameLayout) {
                    FrameLayout rootContent = (FrameLayout) rootView;

                    ImageView debugBall = new ImageView(activity);
                    debugBall.setImageResource(R.drawable.jjrijrij);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.gravity = Gravity.END;

                    // 18dp converted to pixels: at density 2.0 that is 36 px, giving a 252 px top
                    // margin, a 36 px right margin and a 9 px drag slop.
                    int dp18 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            18, activity.getResources().getDisplayMetrics());

                    layoutParams.topMargin = dp18 * 7;
                    layoutParams.rightMargin = dp18;
                    debugBall.setLayoutParams(layoutParams);

                    rootContent.addView(debugBall);

                    // The touch listener consumes down, move, up and cancel events, so the click
                    // listener below runs only through its performClick call.
                    debugBall.setOnTouchListener(new DraggableTouchListener(debugBall, dp18 / 4));

                    debugBall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHierarchyDialog();
                        }
                    });
                }
                break;
        }
    }

    //可拖动的视图
    public class DraggableTouchListener implements View.OnTouchListener {
        public View view;
        /**
         * Stays true from ACTION_DOWN until the finger moves at least slop pixels on either axis;
         * once false it stays false for that gesture.
         */
        public boolean isClick;
        public float offsetX, offsetY = 0;
        /**
         * Pixel distance below which finger movement still counts as a tap.
         */
        public int slop;
        public float downX = 0, downY = 0;

        public DraggableTouchListener(View view, int slop) {
            this.view = view;
            this.slop = slop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            float touchX = event.getRawX();
            float touchY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isClick = true;
                    downX = touchX;
                    downY = touchY;
                    // Offset between the view's position and the finger in screen coordinates, so
                    // dragging keeps the grab point under the finger.
                    offsetX = view.getX() - event.getRawX();
                    offsetY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Within slop on both axes the view does not move; with slop 9, a 5 px wobble
                    // leaves it in place and the gesture still counts as a tap.
                    if (Math.abs(touchX - downX) < slop && Math.abs(touchY - downY) < slop && isClick) {//点击
                        isClick = true;
                        break;
                    }
                    isClick = false;
                    view.setX(event.getRawX() + offsetX);
                    view.setY(event.getRawY() + offsetY);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Only horizontal displacement is rechecked here and a cancel is handled like
                    // a lift, so a gesture that never became a drag fires the click.
                    if (touchX - downX < slop && isClick) {
                        view.performClick();
                    }
                    break;
                default:
                    // Other actions are not consumed.
                    return false;
            }
            return true;
        }
    }
}
