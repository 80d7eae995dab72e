/*
 * Mutable pair of horizontal and vertical scale factors, 1 each by default, that can be reset in
 * place and compared against raw values.
 */
package app.keyframe;

public class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY() {
        this(1f, 1f);
    }

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }


    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public boolean isEqualTo(float scaleX, float scaleY) {
        // Uses exact float equality, so 1.0 and 0.99999 count as different.
        return this.scaleX == scaleX && this.scaleY == scaleY;
    }

    public void set(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        return getScaleX() + "x" + getScaleY();
    }
}
