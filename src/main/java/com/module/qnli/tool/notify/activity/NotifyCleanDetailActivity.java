/*
 * Shows the notifications held in NotificationStore as a list, with a header that shows their
 * count, and lets the user clear them all at once. A clean click empties the store and the list,
 * hides the content and plays animView. When that animation ends, goToFinishPage records the clean
 * in CleanSettings, opens the shared finish screen and closes this one. While the activity is
 * registered on AppEventBus (from initSavedState to onDestroy), NotificationCleanEvent refreshes
 * the list and a disabled NotificationSetEvent clears everything and moves on. An empty list, at
 * start or after a refresh, also goes straight to the finish page, unless the user has already
 * backed out.
 */
package com.module.qnli.tool.notify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.framework.base.BaseActivity;
import com.jess.arms.widget.xrecyclerview.XRecyclerView;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityNotifactionCleanBinding;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.finish.event.ResidentUpdateEvent;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.tool.event.NotificationCleanEvent;
import com.module.qnli.tool.event.NotificationSetEvent;
import com.module.qnli.tool.notify.adapter.NotifyCleanAdapter;
import com.module.qnli.tool.notify.fragment.NotifyCleanSetFragment;
import com.module.qnli.tool.notify.view.NotityCleanAnimView;

import eventbus.Subscribe;
import eventbus.AppEventBus;

import app.common.JunkSizeFormatter;
import app.common.CleanSettings;

import app.data.NotificationStore;

import app.animation.AnimationCallback;

import java.util.ArrayList;

public class NotifyCleanDetailActivity extends BaseActivity {

    /**
     * Inflated in initData and set as the content view; the view fields below are looked up by id
     * rather than read from the binding.
     */
    public ActivityNotifactionCleanBinding binding;

    public LinearLayout contentLayout;
    public XRecyclerView recyclerView;
    public TextView cleanButton;
    public ImageView backButton;
    public ImageView settingsButton;
    public NotifyCleanAdapter adapter;
    public TextView countText;
    public NotityCleanAnimView animView;

    /**
     * Set by the back button and by system back; once true, goToFinishPage returns at once, so an
     * animation that ends after leaving does not open the finish screen.
     */
    public boolean userExited;
    /**
     * Set when cleaning starts and never cleared here; while true, NotificationCleanEvent is
     * ignored so the list is not refilled during the animation.
     */
    public boolean cleaning;

    private void openSettings(View view) {
        NotifyCleanSetFragment.start(this);
    }

    /**
     * A null context is ignored. NEW_TASK lets callers without an activity context start this
     * screen. Any exception from startActivity is only printed.
     */
    public static void launch(Context context) {
        if (context == null) return;

        try {
            Intent intent = new Intent(context, NotifyCleanDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        userExited = true;
        finish();
    }

    /**
     * animView is released here, after super.finish, so its resources are freed on every path that
     * calls finish. The null check covers a finish before initViews has assigned it.
     */
    @Override
    public void finish() {
        super.finish();
        if (animView != null) {
            animView.release();
        }
    }

    public void bindClickListeners() {
        backButton.setOnClickListener(view -> onBackClick(view));
        settingsButton.setOnClickListener(view -> openSettings(view));
        cleanButton.setOnClickListener(view -> onCleanClick(view));
    }

    /**
     * The store is cleared before the list so that any later read sees it empty. The flow only
     * continues when animView reports its end to the listener set in initViews.
     */
    private void onCleanClick(View view) {
        cleaning = true;
        NotificationStore.getInstance().clearNotifications();
        AppEventBus.getDefault().post(new ResidentUpdateEvent(true));

        adapter.clear();

        animView.bind(JunkSizeFormatter.format(100L), 0);
        animView.setVisibility(View.VISIBLE);
        animView.animateHeight(false);

        contentLayout.setVisibility(View.GONE);
    }

    public static void finishAfterAnimation(NotifyCleanDetailActivity activity) {
        activity.goToFinishPage();
    }

    public final void goToFinishPage() {
        if (userExited) return;

        CleanSettings.updateNotificationTime();
        CleanSettings.setNotifyUsed(true);

        AppEventBus.getDefault().post(new FinishCleanFinishActivityEvent());
        NewCleanFinishPlusActivity.Companion.start(NotifyCleanDetailActivity.this, FunctionIndentity.NOTIFY_CLEAN, true);
        finish();
    }

    @Override
    public void afterInit() {
        ArrayList data = NotificationStore.getInstance().getNotifications();

        adapter = new NotifyCleanAdapter(NotifyCleanDetailActivity.this);
        adapter.setData(data);
        recyclerView.setAdapter(adapter);

        // Converts the count to a String, because TextView.setText(int) would treat a bare int as
        // a string resource id.
        countText.setText("" + data.size());

        // For example, a store with 0 entries shows "0" and then skips straight to the finish
        // page.
        if (data.size() <= 0) {
            goToFinishPage();
        }
    }

    /**
     * Relies on initData having already set the content view; otherwise findViewById returns null.
     * The header is inflated without a parent, supplies countText, and is attached as the list
     * header.
     */
    @Override
    public void initViews() {
        contentLayout = findViewById(R.id.igjgfrifi);
        recyclerView = findViewById(R.id.jrjfgrii);
        cleanButton = findViewById(R.id.fgggj);
        backButton = findViewById(R.id.gjjgiiigi);
        settingsButton = findViewById(R.id.rjgfigi);

        View rootView = LayoutInflater.from(this).inflate(R.layout.ifif, null);
        countText = rootView.findViewById(R.id.gjjfj);
        rootView.findViewById(R.id.iijririr).setVisibility(View.VISIBLE);
        recyclerView.setHeaderView(rootView);

        animView = findViewById(R.id.rffirijgj);
        // Only the end callback matters: it hands off to goToFinishPage, which still checks
        // userExited.
        animView.setAnimationStateListener(new AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                finishAfterAnimation(NotifyCleanDetailActivity.this);
            }
        });

        bindClickListeners();
    }

    @Override
    public void initData() {
        binding = ActivityNotifactionCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initSavedState(@Nullable Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);

        // Paired with the unregister in onDestroy, so both subscriber methods receive events for
        // the whole life of the activity.
        AppEventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        userExited = true;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppEventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotificationCleanEvent event) {
        if (cleaning || event == null) return;

        final ArrayList dataList = NotificationStore.getInstance().getNotifications();
        adapter.setData(dataList);
        countText.setText("" + dataList.size());

        if (dataList.size() <= 0) {
            goToFinishPage();
        }
    }

    /**
     * Enabled events do nothing. A disabled event clears the store, posts
     * ResidentUpdateEvent(false) rather than the true sent by a user clean, empties the list and
     * goes to the finish page.
     */
    @Subscribe
    public void onEventMainThread(NotificationSetEvent event) {
        if (event == null) return;

        if (!event.isEnable()) {
            NotificationStore.getInstance().clearNotifications();
            AppEventBus.getDefault().post(new ResidentUpdateEvent(false));

            adapter.clear();

            goToFinishPage();
        }
    }

}
