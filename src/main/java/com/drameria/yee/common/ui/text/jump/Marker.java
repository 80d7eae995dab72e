/*
 * Animates a jumping wave over a character range of a TextView's text. start wraps the text in a
 * SpannableString with one JumpSpan per character and runs a ValueAnimator that moves the shared
 * wave position and redraws the view; each span reads wave at draw time to lift its character.
 * Builder collects the range and timing and can start the marker while building it.
 */
package com.drameria.yee.common.ui.text.jump;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

/**
 * Makes the characters of a TextView in [start, end) jump one after another: each rises a quarter
 * of the text size and falls back while the wave passes it.
 */
public final class Marker {
    public final TextView textView;
    public final int start;
    public final int end;
    public final boolean loop;
    public final int duration;
    public ValueAnimator animator;
    /**
     * Position of the wave, in characters from start.
     */
    public float wave = -1;

    public Marker(TextView textView, int start, int end, boolean loop, int duration) {
        this.textView = textView;
        this.start = start;
        this.end = end;
        this.loop = loop;
        this.duration = duration;
    }

    public static Builder of(TextView textView) {
        return new Builder(textView);
    }

    public void start() {
        // Cancelling any running animation first keeps two animators from driving wave at once.
        stop();
        SpannableString text = new SpannableString(textView.getText());
        // The end is clamped to the text length: range(7, 20) on a ten-character text spans
        // characters 7, 8 and 9 with indexes 0 to 2.
        int last = Math.min(end, text.length());
        for (int i = start; i < last; i++) {
            text.setSpan(new JumpSpan(i - start), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // The wave runs one character past each end, so the first and last characters land too.
        animator = ValueAnimator.ofFloat(-1, last - start + 1);
        animator.setDuration(duration);
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(animation -> {
            wave = (float) animation.getAnimatedValue();
            // Spans are read only while drawing, so the view must be invalidated for a new wave
            // value to show.
            textView.invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // At -1 every span's height is zero, since each index is at least 0 and so a full
        // character or more from the wave.
        wave = -1;
        textView.invalidate();
    }

    public final class JumpSpan extends MetricAffectingSpan {
        public final int index;

        public JumpSpan(int index) {
            this.index = index;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Height falls linearly from 1 with the wave on this character to 0 one character
            // away: text size 40 px, wave 1.5 and index 1 give height 0.5 and a lift of 5 px.
            float height = Math.max(0f, 1f - Math.abs(wave - index));
            // Lowering baselineShift draws the character higher.
            paint.baselineShift -= (int) (height * paint.getTextSize() / 4);
        }

        /**
         * Measurement is left unchanged, so the jump moves only the drawn glyphs and never line
         * heights or wrapping.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
        }
    }

    public static final class Builder {
        public final TextView textView;
        public int start;
        public int end;
        public boolean autoStart;
        public boolean loop;
        /**
         * Other defaults: a range from 0 to 0, which marks nothing, no looping and no auto start.
         */
        public int duration = 1000;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder range(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder autoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder loop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Marker build() {
            Marker marker = new Marker(textView, start, end, loop, duration);
            if (autoStart) {
                marker.start();
            }
            return marker;
        }
    }
}
