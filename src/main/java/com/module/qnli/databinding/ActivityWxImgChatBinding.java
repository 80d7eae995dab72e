/*
 * Inflates activity_wx_img_chat and exposes its LinearLayout root. bind wraps the root after a
 * cast and checks no child ids, so it can fail only on the root's type.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * View binding of the chat images tab (layout activity_wx_img_chat); its views are looked up by id.
 */
public final class ActivityWxImgChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Public, so a caller holding a LinearLayout can wrap it without bind.
     */
    public ActivityWxImgChatBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxImgChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so this overload never calls addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxImgChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view by hand when asked, so bind sees the layout
        // root. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_wx_img_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWxImgChatBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ActivityWxImgChatBinding((LinearLayout) rootView);
    }
}
