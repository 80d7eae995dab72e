/*
 * Inflates activity_wx_video_chat and exposes its LinearLayout root. bind does only a cast, with
 * no child lookups, so any layout whose root is a LinearLayout binds.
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
 * View binding of the video tabs (layout activity_wx_video_chat); its views are looked up by id.
 */
public final class ActivityWxVideoChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Public, so an existing LinearLayout can be wrapped without bind.
     */
    public ActivityWxVideoChatBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, this path never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds the view when asked, so bind always receives the
        // layout root. A null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_wx_video_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWxVideoChatBinding bind(@NonNull View rootView) {
        // ClassCastException if the given view is not a LinearLayout.
        return new ActivityWxVideoChatBinding((LinearLayout) rootView);
    }
}
