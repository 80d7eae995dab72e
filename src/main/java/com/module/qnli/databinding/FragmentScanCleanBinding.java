/*
 * Inflates fragment_scan_clean and binds seven of its views: three dot texts, two Lottie
 * animations, a size text and a status text. bind looks each up by id in field order and throws on
 * the first one it cannot find, so a returned binding holds no null view. The root stays private
 * behind getRoot.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.fowell.nopro.R;

/**
 * 清理动画页的布局
 */
public final class FragmentScanCleanBinding implements ViewBinding {

    /**
     * Private, so other code reaches the FrameLayout root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The first of three separate dot TextViews, each looked up by its own id.
     */
    @NonNull
    public final TextView tvDotOne;

    @NonNull
    public final TextView tvDotTwo;

    @NonNull
    public final TextView tvDotThree;

    /**
     * Two separate Lottie views, bottom and top, each found by its own id.
     */
    @NonNull
    public final LottieAnimationView lottieBottom;

    @NonNull
    public final LottieAnimationView lottieTop;

    /**
     * tvSize and tvStatus are the last two lookups, so a layout missing them fails only after the
     * five views before them are found.
     */
    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so a binding always comes from bind and all seven views have passed its null
     * checks.
     */
    private FragmentScanCleanBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDotOne, @NonNull TextView tvDotTwo, @NonNull TextView tvDotThree, @NonNull LottieAnimationView lottieBottom, @NonNull LottieAnimationView lottieTop, @NonNull TextView tvSize, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvDotOne = tvDotOne;
        this.tvDotTwo = tvDotTwo;
        this.tvDotThree = tvDotThree;
        this.lottieBottom = lottieBottom;
        this.lottieTop = lottieTop;
        this.tvSize = tvSize;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach, so this path never calls addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches when asked, so bind receives the layout root.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_scan_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanCleanBinding bind(@NonNull View rootView) {
        // Holds the id being searched; it is set just before each lookup so the error below names
        // the view that was missing.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the error.
        missingId: {
            id = R.id.tv_dot_one;
            // findChildViewById searches below the root, not the root itself, and returns null if
            // no view has the id.
            TextView tvDotOne = ViewBindings.findChildViewById(rootView, id);
            if (tvDotOne == null) {
                break missingId;
            }
            id = R.id.tv_dot_two;
            TextView tvDotTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvDotTwo == null) {
                break missingId;
            }
            id = R.id.tv_dot_three;
            TextView tvDotThree = ViewBindings.findChildViewById(rootView, id);
            if (tvDotThree == null) {
                break missingId;
            }
            id = R.id.lottie_bottom;
            LottieAnimationView lottieBottom = ViewBindings.findChildViewById(rootView, id);
            if (lottieBottom == null) {
                break missingId;
            }
            // If a layout lacked both lottie_top and tv_status, the error would name lottie_top,
            // since it is looked up first.
            id = R.id.lottie_top;
            LottieAnimationView lottieTop = ViewBindings.findChildViewById(rootView, id);
            if (lottieTop == null) {
                break missingId;
            }
            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            // Reached only when all seven lookups found their views. The cast needs the root to be
            // a FrameLayout.
            return new FragmentScanCleanBinding((FrameLayout) rootView, tvDotOne, tvDotTwo, tvDotThree, lottieBottom, lottieTop, tvSize, tvStatus);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
