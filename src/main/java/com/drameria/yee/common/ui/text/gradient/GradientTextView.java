/*
 * Text view that paints its text with a horizontal color gradient and can draw a rounded outline
 * in the same gradient. The gradient and outline bounds are rebuilt whenever the view gets a
 * nonzero width. onDraw reuses them, switching the shared paint to stroke for the outline and then
 * back to fill.
 */
package com.drameria.yee.common.ui.text.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.TextView;

public class GradientTextView extends TextView {
 public LinearGradient gradient;

 public RectF bounds;

 protected GradientTextView(Context context) {
  super(context);
 }

 public int width;
 public int height;

 public float strokeWidth;

 public float cornerRadius;

 public int[] colors;

 public static final int[] DEFAULT_COLORS = {0xFFE64433, 0xFFFDB628};

 
 public final void updateGradient() {
  width = getWidth();
  height = getHeight();
  // Bounds are inset by the raw strokeWidth on each side, for example a 200x60 view with
  // strokeWidth 2 gives a rect from (2,2) to (198,58), while the stroke itself is drawn with the
  // dp2px value.
  bounds = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
  // The gradient spans the full width from left to right, and colors falls back to DEFAULT_COLORS
  // when unset.
  gradient = new LinearGradient(0F, 0F, width, 0F, colors != null ? colors : DEFAULT_COLORS, null, Shader.TileMode.MIRROR);
  getPaint().setShader(gradient);
 }
 

 
 public final float dp2px(float dp) {
  // The 0.5 is added for rounding when callers truncate, but the float is returned as is, so 2dp
  // at density 3 gives 6.5.
  return (dp * getResources().getDisplayMetrics().density + 0.5F);
 }


 @Override
 public void onDraw(Canvas canvas) {
  super.onDraw(canvas);
  // The outline is drawn only after a gradient has been built for a nonzero width, and only while
  // cornerRadius is positive.
  if (width > 0 && cornerRadius > 0) {
   TextPaint paint = getPaint();
   paint.setStyle(Paint.Style.STROKE);
   paint.setStrokeWidth(dp2px(strokeWidth));
   paint.setAntiAlias(true);

   float dpCornerRadius = dp2px(cornerRadius);
   canvas.drawRoundRect(bounds, dpCornerRadius, dpCornerRadius, paint);
   // The text is drawn with this paint too, so it goes back to filling.
   paint.setStyle(Paint.Style.FILL);
  }
 }


 @Override
 public void onSizeChanged(int w, int h, int oldw, int oldh) {
  super.onSizeChanged(w, h, oldw, oldh);
  // A zero width is skipped, so no gradient with no span is built.
  if (w > 0) updateGradient();
 }
}
