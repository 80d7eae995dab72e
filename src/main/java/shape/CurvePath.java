package shape;

import android.graphics.PointF;

import java.util.List;

import model.CurveSegment;

/**
 * A shape outline: a start point, the segments after it, and whether it closes.
 */
public class CurvePath {
    private final PointF initialPoint;
    private final List<CurveSegment> curves;
    private final boolean closed;

    public CurvePath(PointF initialPoint, boolean closed, List<CurveSegment> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = curves;
    }

    public PointF getInitialPoint() {
        return initialPoint;
    }

    public List<CurveSegment> getCurves() {
        return curves;
    }

    public boolean isClosed() {
        return closed;
    }
}
