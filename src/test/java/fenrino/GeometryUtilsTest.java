/*
 * Exercises GeometryUtils in two ways. It turns a two-segment CurvePath into an android Path and
 * reads the end point the call leaves in the static lastPoint. It also checks category matching
 * and integer helpers, whose expected results pin down floor rules for negative operands, dropping
 * of fractions and inclusive range ends.
 */
package fenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import element.NamedItem;
import model.Category;
import model.CurveSegment;
import shape.CurvePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometryUtilsTest {

    @Test
    public void curvePathBecomesAPathOverItsPoints() {
        PointF start = new PointF(0, 0);
        PointF corner = new PointF(10, 0);
        // First segment is straight (control points on its ends), the second a cubic.
        CurvePath curvePath = new CurvePath(start, true, Arrays.asList(
                new CurveSegment(new PointF(0, 0), new PointF(10, 0), corner),
                new CurveSegment(new PointF(10, 5), new PointF(5, 10), new PointF(0, 10))));
        Path path = new Path();
        GeometryUtils.appendCurveToPath(curvePath, path);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The bounds are 0..10 on both axes: a straight edge runs to (10,0), then a cubic runs to
        // (0,10), and its control points (10,5) and (5,10) stay inside that box.
        assertEquals(new RectF(0, 0, 10, 10), bounds);
        // lastPoint is static state left by appendCurveToPath, so it must be read after that call.
        assertEquals(new PointF(0, 10), GeometryUtils.lastPoint);
    }

    @Test
    public void categoriesAndIntegerRules() {
        NamedItem fill = () -> "fill";
        List<Category> found = new ArrayList<>();
        // The test expects the "*" category to match the item named fill and the "stroke" one not
        // to, which leaves a single entry in found.
        GeometryUtils.addIfMatches(new Category("layer", "*"), 1, found, new Category("layer"), fill);
        GeometryUtils.addIfMatches(new Category("layer", "stroke"), 1, found, new Category("layer"), fill);
        assertEquals(1, found.size());
        assertTrue(found.get(0).matches("fill", 1));

        // -7 floorMod 3 is 2: the floor of -7/3 is -3, and -7 - (-9) = 2. floorDiv(-7, 2) gives
        // -4, rounding toward negative infinity rather than to -3.
        assertEquals(2, GeometryUtils.floorMod(-7, 3));
        assertEquals(-4, GeometryUtils.floorDiv(-7, 2));
        // An integer 1 is expected here, not the float remainder 0.5.
        assertEquals(1, GeometryUtils.floorModOfFloats(5.9f, 2.7f));
        // 0 + 0.55 * 10 = 5.5, and the expected 5 shows the fraction is dropped rather than
        // rounded up to 6.
        assertEquals(5, GeometryUtils.lerpInt(0, 10, 0.55f));
        assertEquals(3, GeometryUtils.clampInt(7, 0, 3));
        // The upper end is inclusive: 1 counts as inside 0..1.
        assertTrue(GeometryUtils.inRange(1f, 0f, 1f));
    }
}
