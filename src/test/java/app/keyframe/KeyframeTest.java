/*
 * Tests how a Keyframe maps its start and end frames onto the progress of its Composition. They
 * also cover keyframes with no end frame, static single-value keyframes, and a fixed
 * AnimatableValue that ignores the values it is asked to interpolate.
 */
package app.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import composition.Composition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    @Test
    public void keyframeCoversItsShareOfTheComposition() {
        // Frames 10..110; the keyframe runs 35..60, a quarter of the way in for a quarter.
        Composition composition = new Composition(10f, 110f);
        Keyframe<Float> keyframe = new Keyframe<>(composition, 2f, 4f, new LinearInterpolator(), 35f, 60f);

        // Progress is (frame - 10) / 100, so frame 35 gives 0.25 and frame 60 gives 0.5.
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.containsProgress(0.25f));
        // The range is half-open: the start progress counts as inside the keyframe and the end
        // progress does not.
        assertFalse(keyframe.containsProgress(0.5f));
        assertFalse(keyframe.isStatic());
        assertEquals(2f, keyframe.getStartValueFloat(), 0f);
        assertEquals(4f, keyframe.getEndValueFloat(), 0f);
    }

    @Test
    public void openEndedAndStaticKeyframes() {
        // A null end frame makes the keyframe run to the end of the composition, which is progress
        // 1.
        Keyframe<Float> openEnded = new Keyframe<>(new Composition(0f, 100f), 1f, null, null, 50f, null);
        assertEquals(1f, openEnded.getEndProgress(), 0f);

        // A keyframe built from one value is static and spans the whole range from 0 to 1.
        Keyframe<Integer> still = new Keyframe<>(7);
        assertTrue(still.isStatic());
        assertEquals(0f, still.getStartProgress(), 0f);
        assertEquals(1f, still.getEndProgress(), 0f);
        assertEquals(7, still.getEndValueInt());

        AnimatableValue<String> value = new AnimatableValue<>("v");
        // It returns its own value whatever the arguments are, yet the end value passed in is
        // still recorded in keyframeValues.
        assertEquals("v", value.getValueInternal(0f, 1f, "a", "b", 0.5f, 0.5f, 0.5f));
        assertEquals("b", value.keyframeValues.endValue);
    }
}
