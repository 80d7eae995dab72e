/*
 * Base DialogFragment whose subclasses supply the content view and override hook methods to choose
 * a theme, size, cancel behaviour, dimming and gravity. onCreate maps getStyle to one of three
 * theme styles, and onCreateView returns createView. onStart applies the window settings once the
 * dialog exists, and onViewCreated calls initEvents after the view is built. show adds the
 * fragment through its own transaction instead of the superclass one.
 */
package com.base.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.framework.R$style;

import java.lang.reflect.Field;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Each value maps to one theme constant in onCreate; STYLE_BOTTOM is the value getStyle
     * returns by default.
     */
    public enum DialogStyle{

        STYLE_NORMAL,
        STYLE_BOTTOM,
        STYLE_LEFT_TOP;

        /**
         * Returns a new array on each call, so a caller may change it without affecting other
         * callers.
         */
        public static final DialogStyle[] allStyles(){
            return new DialogStyle[] {
                    STYLE_NORMAL,
                    STYLE_BOTTOM,
                    STYLE_LEFT_TOP
            };
        }
    };

    public void initEvents() { }

    /**
     * These hooks default to a cancelable, wrap-height, undimmed dialog; onStart reads them each
     * time the dialog starts.
     */
    public boolean isDialogCancelable() { return true; }

    public boolean isFullScreen() { return false; }

    public boolean isDimBehind() { return false; }

    public DialogStyle getStyle() { return DialogStyle.STYLE_BOTTOM; }

    public boolean isGravityBottom() { return false; }

    public abstract View createView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int themeStyle;

        DialogStyle style = this.getStyle();
        if (style == DialogStyle.STYLE_NORMAL) {
            themeStyle = R$style.styleDialogNormal;
        } else if (style == DialogStyle.STYLE_BOTTOM) {
            themeStyle = R$style.styleDialogBottom;
        } else if (style == DialogStyle.STYLE_LEFT_TOP){
            themeStyle = R$style.styleDialogLeftTop;
        } else {
            // Reached only when getStyle returns null, since the three branches cover every enum
            // value; setStyle is then skipped and the default theme stays.
            return;
        }

        // setStyle takes effect here because onCreate runs before the dialog is created.
        this.setStyle(DialogFragment.STYLE_NORMAL, themeStyle);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return createView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog can return null; window then stays null and every window step below is
        // skipped.
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        // Width is always MATCH_PARENT; isFullScreen only switches the height between MATCH_PARENT
        // and WRAP_CONTENT.
        if (this.isFullScreen()) {
            if (window != null) {
                window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
            }
        } else {
            if (window != null) {
                window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        }

        // Cancel on back and cancel on touch outside are always set together, to the same value.
        if (this.isDialogCancelable()) {
            Dialog getDialog = this.getDialog();
            if (getDialog != null) {
                getDialog.setCancelable(true);
            }

            getDialog = this.getDialog();
            if (getDialog != null) {
                getDialog.setCanceledOnTouchOutside(true);
            }
        } else {
            Dialog getDialog = this.getDialog();
            if (getDialog != null) {
                getDialog.setCancelable(false);
            }

            getDialog = this.getDialog();
            if (getDialog != null) {
                getDialog.setCanceledOnTouchOutside(false);
            }
        }

        WindowManager.LayoutParams windowLayoutParams = null;
        if (window != null) {
            windowLayoutParams = window.getAttributes();
        }
        if (windowLayoutParams != null) {
            // Sets FLAG_DIM_BEHIND with a zero dim amount, so the content behind stays
            // undimmed.
            if (this.isDimBehind()) {
                windowLayoutParams.dimAmount = 0.0F;
                windowLayoutParams.flags = windowLayoutParams.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }

            // When this returns false, gravity keeps whatever the window attributes already held.
            if (this.isGravityBottom()) {
                windowLayoutParams.gravity = Gravity.BOTTOM;
            }

            // Changes to the attributes object apply only once they are written back with
            // setAttributes.
            window.setAttributes(windowLayoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEvents runs after the view from createView exists, so it can attach listeners to
        // that view.
        initEvents();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Mark the dialog as shown before adding it, so the commit may happen after state is saved
        try {
            // The names must match the private fields of the DialogFragment library in use; if a
            // lookup fails, the stack trace is printed and the dialog is still added below.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
            field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException noSuchFieldException) {
            noSuchFieldException.printStackTrace();
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
