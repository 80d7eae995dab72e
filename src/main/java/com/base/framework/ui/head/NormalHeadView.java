/*
 * A header bar that inflates one of three layouts, fills in the title and wires its back area and
 * right icon to a click listener. applyAttributes runs from the constructor and reads the XML
 * flags. In immersive mode it pushes the content down by the status bar height instead of applying
 * those flags. Both static fields are shared by every instance. immersive must be set before a
 * header is built, because the layout is chosen during construction. The hasMargin flag is stored
 * during construction and only takes effect later, in the setLayoutParams override.
 */
package com.base.framework.ui.head;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.framework.R$styleable;
import com.fowell.nopro.R;
import com.gyf.immersionbar.ImmersionBar;

public class NormalHeadView extends LinearLayout implements View.OnClickListener {
    /**
     * Cached across all headers; 0 means not measured yet, so it is read from ImmersionBar once,
     * by the first immersive header whose context is an Activity.
     */
    public static int statusBarHeight = 0;
    /**
     * Read only inside applyAttributes, so changing it affects headers constructed afterwards, not
     * existing ones.
     */
    public static boolean immersive = false;
    /**
     * When null, a back click finishes the hosting Activity and a right-icon click does nothing.
     */
    public HeadClickListener listener;
    /**
     * False clears the top margin the host layout gives this view.
     */
    public boolean hasMargin = true;
    public TextView titleText;
    public TextView rightText;
    public ImageView rightIcon;

    public interface HeadClickListener {
        void onBackClick();

        void onRightClick();
    }

    public NormalHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * Without attrs the defaults apply: no title, back and extra areas shown, margin kept, default
     * text colours and no right icon. In the layout choice, immersive wins over leftLayout; with
     * both true the StylePaint layout is used.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        String titleText = null;
        boolean hasRightIcon = false;
        boolean hasBack = true;
        boolean hasExtra = true;
        boolean hasMargin = true;
        boolean lightTheme = false;
        boolean leftLayout = false;
        int rightIcon = 0;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.attrsTen);
            titleText = typedArray.getString(R$styleable.indexEight);
            hasRightIcon = typedArray.getBoolean(R$styleable.indexSeptenary, false);
            hasBack = typedArray.getBoolean(R$styleable.indexZeroAlt, true);
            hasExtra = typedArray.getBoolean(R$styleable.indexFive, true);
            typedArray.getBoolean(R$styleable.indexThree, true);
            hasMargin = typedArray.getBoolean(R$styleable.indexSenary, true);
            lightTheme = typedArray.getBoolean(R$styleable.indexNine, false);
            leftLayout = typedArray.getBoolean(R$styleable.indexFour, false);
            rightIcon = typedArray.getResourceId(R$styleable.indexTwo, 0);
            typedArray.recycle();
        }
        int layoutId = R.layout.layoutHeadNormal;
        if (immersive) {
            layoutId = R.layout.layoutHeadNormalStylePaint;
        } else if (leftLayout) {
            layoutId = R.layout.layoutHeadNormalLeft;
        }
        inflate(getContext(), layoutId, this);

        this.titleText = findViewById(R.id.idQuinary);
        this.rightText = findViewById(R.id.idSeptenary);
        this.rightIcon = findViewById(R.id.idPrimary);
        // A missing title attribute leaves titleText null, and TextView shows empty text for null.
        this.titleText.setText(titleText);

        View contentLayout = findViewById(R.id.idTertiary);

        View backLayout = findViewById(R.id.idOctonary);
        backLayout.setOnClickListener(this);

        ImageView rightExtra = findViewById(R.id.idQuaternary);
        // Resource id 0 means the attribute was absent, so the image defined in the layout stays.
        if (rightIcon != 0) {
            rightExtra.setImageResource(rightIcon);
        }

        // The right icon is only made visible and clickable when the flag is set; otherwise its
        // visibility stays as the layout defines it.
        if (hasRightIcon) {
            this.rightIcon.setVisibility(VISIBLE);
            this.rightIcon.setOnClickListener(this);
        }
        // In immersive mode hasBack, hasExtra, lightTheme and hasMargin are all ignored, and the
        // hasMargin field keeps its default of true.
        if (!immersive) {
            // The parent hands over the layout params after construction: setLayoutParams applies it.
            this.hasMargin = hasMargin;
            if (!hasBack) {
                backLayout.setVisibility(View.GONE);
            }
            if (!hasExtra) {
                View extraLayout = findViewById(R.id.idNonary);
                extraLayout.setVisibility(View.GONE);
            }
            if (lightTheme) {
                this.titleText.setTextColor(Color.WHITE);
                rightText.setTextColor(Color.WHITE);
                rightExtra.setColorFilter(Color.WHITE);
            }
        } else {
            // Push the content below the status bar in immersive mode
            if (statusBarHeight == 0 && context instanceof Activity) {
                statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);
            }
            if (statusBarHeight > 0) {
                ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                // Only these three parameter types get the margin; any other parent type leaves
                // the content where the layout puts it.
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).topMargin = statusBarHeight;
                } else if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).topMargin = statusBarHeight;
                } else if (params instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) params).topMargin = statusBarHeight;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a back click requires the view's context to be an Activity,
        // because it is cast and finished.
        if (v.getId() == R.id.idOctonary) {
            if (listener != null) listener.onBackClick();
            else ((Activity) getContext()).finish();
        } else if (v.getId() == R.id.idPrimary) {
            if (listener != null) listener.onRightClick();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only the top margin is cleared; for example a topMargin of 16 becomes 0 while the side
        // and bottom margins are kept.
        if (!hasMargin && params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = 0;
        }
        super.setLayoutParams(params);
    }

    public void setListener(HeadClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any title given through the XML attribute.
     */
    public void setTitle(CharSequence title) {
        this.titleText.setText(title);
    }

    public void setTitleListener(OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }
}
