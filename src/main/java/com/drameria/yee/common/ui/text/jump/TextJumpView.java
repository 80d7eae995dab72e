/*
 * Text view that runs a Marker animation over the whole range of its text. XML attributes set auto
 * start, looping and duration. The Marker is built on start and stopped by cancel or when the view
 * leaves the window.
 */
package com.drameria.yee.common.ui.text.jump;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fowell.nopro.R;

public class TextJumpView extends AppCompatTextView {
 public Marker timer;
 public boolean loop;

 public TextJumpView(@NonNull Context context, @Nullable AttributeSet attrs) {
  super(context, attrs);
  loop = false;
  initAttrs(attrs);
 }

 public void start() {
  // start keeps the loop value from XML but always uses 1000 ms, not the XML duration.
  startTimer(loop, 1000);
 }


 public void startTimer(boolean loop, int ms) {
  CharSequence text = getText();
  if (text == null) return;
  int length = text.length();
  // Empty or null text starts nothing and leaves any earlier timer as it was.
  if (length <= 0) return;

  // The new Marker replaces timer, and an earlier one is not stopped here, so cancel reaches only
  // the latest.
  timer = Marker.of(this)
          .range(0, length)
          .autoStart(true)
          .loop(loop)
          .duration(ms)
          .build();
 }

 public final void initAttrs(AttributeSet attrs) {
  boolean autoStart = false;
  int duration = 1000;
  boolean _loop = false;
  if (attrs != null) {
   TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextJumpView);
   autoStart = typedArray.getBoolean(R.styleable.TextJumpView_autoStart, false);
   _loop = typedArray.getBoolean(R.styleable.TextJumpView_loop, false);
   // These defaults match the code path with no attributes: no auto start, no loop and 1000 ms.
   duration = typedArray.getInteger(R.styleable.TextJumpView_duration, 1000);

   typedArray.recycle();
  }
  loop = _loop;

  // This runs from the constructor after the superclass has read the XML, so auto start animates
  // the text set in XML.
  if (autoStart) startTimer(loop, duration);
 }



 public void cancel() {
  // This does nothing if no timer has been built yet.
  if (timer != null) timer.stop();
 }

 @Override
 public void onDetachedFromWindow() {
  super.onDetachedFromWindow();
  cancel();
 }
}
