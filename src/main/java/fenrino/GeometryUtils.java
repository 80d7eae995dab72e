/*
 * Holds static helpers for drawing and math: it converts a CurvePath into an
 * android.graphics.Path, and it provides interpolation, clamping, floor division and floor modulo,
 * and a conditional category add. appendCurveToPath tracks the current pen position in the static
 * lastPoint, which each call overwrites.
 */
package fenrino;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import model.Category;
import model.CurveSegment;

import shape.CurvePath;

import java.util.List;

import element.NamedItem;

public class GeometryUtils {
    /**
     * Shared by all calls, because it is static and mutated in place during appendCurveToPath.
     */
    public static PointF lastPoint = new PointF();

    public static void addIfMatches(Category activeCategory, int condition, List<Category> existingCategories,
                                    Category pathHelper, NamedItem item) {
        // Adds the item only when activeCategory matches its name under the given condition, and
        // then adds the result of pathHelper.addName(name).resolve(item).
        if (activeCategory.matches(item.getName(), condition)) {
            existingCategories.add(pathHelper.addName(item.getName()).resolve(item));
        }
    }

    // 范围检查
    public static boolean inRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /**
     * 转换 CurvePath 为 Android Path
     */
    public static void appendCurveToPath(CurvePath curvePath, Path path) {
        // Reset first, so the Path holds only this curve and not earlier contents.
        path.reset();
        PointF moveTo = curvePath.getInitialPoint();
        path.moveTo(moveTo.x, moveTo.y);
        lastPoint.set(moveTo.x, moveTo.y);

        for (int i = 0; i < curvePath.getCurves().size(); i++) {
            CurveSegment curve = curvePath.getCurves().get(i);
            PointF control1 = curve.getControlPoint1();
            PointF control2 = curve.getControlPoint2();
            PointF target = curve.getTarget();

            // A segment whose first control equals the current point and whose second control
            // equals the target is straight, so it is drawn as lineTo.
            if (control1.equals(lastPoint) && control2.equals(target)) {
                path.lineTo(target.x, target.y);
            } else {
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, target.x, target.y);
            }
            // The pen position is updated after each segment so the straight-line test compares
            // against the true start.
            lastPoint.set(target.x, target.y);
        }

        if (curvePath.isClosed()) {
            path.close();
        }
    }

    // 通用工具方法
    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    public static double lerpDouble(double start, double end, @FloatRange(from = 0.0, to = 1.0) double progress) {
        return start + progress * (end - start);
    }

    public static float lerpFloat(float start, float end, @FloatRange(from = 0.0, to = 1.0) float progress) {
        return start + progress * (end - start);
    }

    public static int lerpInt(int start, int end, @FloatRange(from = 0.0, to = 1.0) float progress) {
        // Truncates toward zero: lerpInt(0, 10, 0.55f) gives 5.
        return (int) (start + progress * (end - start));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int floorMod(int x, int y) {
        // With floorDiv, the result takes the divisor's sign: floorMod(-7, 2) = -7 − (-8) = 1.
        return x - (floorDiv(x, y) * y);
    }

    public static int floorDiv(int x, int y) {
        int value = x / y;
        // Division truncates toward zero, so when the signs differ and there is a remainder, one
        // is subtracted: -7 / 2 gives -3, which becomes -4.
        if ((x ^ y) < 0 && (value * y != x)) {
            value--;
        }
        return value;
    }

    public static int floorModOfFloats(float x, float y) {
        // Both arguments are truncated to int first: 5.9 and 2.5 become 5 and 2, giving 1.
        int ix = (int) x;
        int iy = (int) y;
        return floorMod(ix, iy);
    }
}
