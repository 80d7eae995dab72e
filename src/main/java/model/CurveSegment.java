package model;

import android.graphics.PointF;

/**
 * One cubic segment of a CurvePath: two control points and the point it ends at.
 */
public class CurveSegment {
    private final PointF controlPoint1;
    private final PointF controlPoint2;
    private final PointF target;

    public CurveSegment(PointF controlPoint1, PointF controlPoint2, PointF target) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.target = target;
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public PointF getTarget() {
        return target;
    }
}
