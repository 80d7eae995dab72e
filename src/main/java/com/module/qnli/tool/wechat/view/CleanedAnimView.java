/*
 * Shows the finished state of the cleaning screen as a static view. It inflates its own layout
 * with a coordinator and app bar, opens the app bar expanded, and fills count texts from a
 * CountEntity. Back taps go to ClickListener, header taps go to the overridable onHeaderTap, and
 * showScrollView reveals the scrolling content when the caller chooses. Unlike CleanAnimView, it
 * runs no animations.
 */
package com.module.qnli.tool.wechat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.fowell.nopro.R;
import com.module.qnli.home.bean.CountEntity;

import listener.ColorChangeListener;

public class CleanedAnimView extends RelativeLayout {
    public int currentIndex = 0;
    public LottieAnimationView lottieView;
    public LottieAnimationView secondLottieView;
    public RelativeLayout expandLayout;
    public Context context;
    public ImageView backButton;
    public TextView unitText;
    public TextView totalText;
    public TextView unitLabel;
    public CoordinatorLayout coordinatorContainer;
    public TextView titleText;
    public ImageView iconImage;
    public ClickListener clickListener;
    public ColorChangeListener colorChangeListener;
    public ConstraintLayout constraintContainer;
    public TextView countText;
    public CountEntity countEntity;
    public ImageView topImage;
    public ImageView spinImage;
    public LinearLayout bottomLayout;
    public RelativeLayout bottomPanel;
    public LinearLayout colorBar;
    public NestedScrollView scrollView;
    /**
     * A clickable header whose taps reach onHeaderTap.
     */
    public LinearLayout headerLayout;
    public AppBarLayout appBarLayout;

    public interface ClickListener {
        void onClick();
    }

    public CleanedAnimView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Inflates the layout into this view and caches its children. setExpanded(true) is applied
     * right after the lookups, so the app bar starts open.
     */
    public void initView(final Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fjjgfgj, this, true);
        expandLayout = view.findViewById(R.id.rfijfiji);
        colorBar = view.findViewById(R.id.jigr);
        iconImage = view.findViewById(R.id.if__3);
        backButton = view.findViewById(R.id.ffjrrig);
        titleText = view.findViewById(R.id.ifirg);
        topImage = view.findViewById(R.id.rggrff);
        spinImage = view.findViewById(R.id.fj);
        bottomLayout = view.findViewById(R.id.ffrfjgrri);
        lottieView = view.findViewById(R.id.ggfjj);
        secondLottieView = view.findViewById(R.id.ggjirgfi);
        bottomPanel = view.findViewById(R.id.ifr);
        countText = view.findViewById(R.id.ggrf);
        unitText = view.findViewById(R.id.gf);
        totalText = view.findViewById(R.id.rggiirjji);
        unitLabel = view.findViewById(R.id.ijjrjj);
        coordinatorContainer = view.findViewById(R.id.jgfgrifi);
        constraintContainer = view.findViewById(R.id.firjgj);
        headerLayout = view.findViewById(R.id.igfgffr);
        scrollView = view.findViewById(R.id.iii);
        appBarLayout = view.findViewById(R.id.frjijjrjr);
        appBarLayout.setExpanded(true);

        backButton.setOnClickListener(this::onBackClick);
        headerLayout.setOnClickListener(this::onHeaderClick);
    }

    /**
     * Ignored when no listener is set.
     */
    private void onBackClick(View view) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    private void onHeaderClick(View view) {
        // Header taps go through the public onHeaderTap, so a subclass can override what
        // happens.
        onHeaderTap();
    }

    /**
     * Its body is empty, so by default a header tap has no visible effect.
     */
    public void onHeaderTap() {

    }

    /**
     * The cast requires the icon's parent to be a LinearLayout. Sizes are in pixels.
     */
    public void setIconResAndSize(int resId, int widthPx, int heightPx) {
        iconImage.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
        layoutParams.width = widthPx;
        layoutParams.height = heightPx;
        iconImage.setLayoutParams(layoutParams);
    }

    /**
     * A null entity is ignored, leaving earlier text in place. Unlike CleanAnimView.bindCount,
     * this does not fill unitLabel.
     */
    public void bindCount(CountEntity entity, int position) {
        if (entity == null) {
            return;
        }
        this.currentIndex = position;
        this.countEntity = entity;
        this.countText.setText(entity.getTotalSize());
        this.unitText.setText(this.countEntity.getUnit());
        this.totalText.setText(this.countEntity.getTotalSize());
    }

    public void showScrollView() {
        // Does nothing if the scroll view was not found in the inflated layout.
        if (this.scrollView == null) {
            return;
        }
        this.scrollView.setVisibility(View.VISIBLE);
    }

    public void setListener(ClickListener listener) {
        this.clickListener = listener;
    }


    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }


}
