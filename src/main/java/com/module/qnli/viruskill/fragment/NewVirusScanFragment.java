/*
 * Runs a timed scan screen: initView binds the views, sets up a text list and a five-column icon
 * grid, and starts a 5-second countdown that drives the percentage label, passes progress to the
 * presenter and sweeps the radar. Public show methods update the status text, rows, risk count and
 * background color, and each returns early when isViewDestroyed reports no bound views. The first
 * showScanResult schedules the result for the listener one second later. stopScanAndFinish or
 * onDestroyView cancels the timer and that pending callback.
 */
package com.module.qnli.viruskill.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SpanUtils;
import app.time.StatusBarUtils;

import com.base.framework.base.BaseFragment;
import com.jess.arms.widget.LeiDaView;
import com.fowell.nopro.R;
import com.module.qnli.databinding.FragmentVirusKillScanLayoutBinding;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.viruskill.adapter.VirusScanIconItemAdapter;
import com.module.qnli.viruskill.adapter.VirusScanTextItemAdapter;
import scan.ScanItem;
import callback.ScanResultListener;
import com.module.qnli.viruskill.presenter.VirusScanPresenter;

import java.util.ArrayList;

public class NewVirusScanFragment extends BaseFragment {

    public LeiDaView radarView;
    public TextView percentText;
    public TextView statusText;
    public RecyclerView textList;
    public RecyclerView iconList;
    public ImageView statusIcon;
    public ViewGroup backgroundView;
    /**
     * Receives the safe and risky item lists at most once per view; it may stay null, and then the
     * result is dropped.
     */
    public ScanResultListener resultListener;
    public ImageView resultIcon;
    public LinearLayout headerLayout;
    public TextView titleText;
    public TextView riskCountText;
    public ImageView riskIcon;
    /**
     * Created in lazyLoad; onTick and initListeners both use it without a null check, so it must
     * exist before initListeners runs and before the first countdown tick.
     */
    public VirusScanPresenter presenter;
    /**
     * Posts the delayed result; it is created on demand in showScanResult and emptied by
     * onDestroyView and stopScanAndFinish.
     */
    public Handler handler;
    public VirusScanTextItemAdapter textAdapter;
    public VirusScanIconItemAdapter iconAdapter;
    public CountDownTimer countDownTimer;
    /**
     * Lets only the first showScanResult dispatch to resultListener; initView resets it so a
     * rebuilt view can dispatch once more.
     */
    public boolean firstResult;
    public NewVirusScanFragment() {
        this.handler = null;
        this.firstResult = true;
    }
    public static NewVirusScanFragment newInstance() {
        return new NewVirusScanFragment();
    }
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentVirusKillScanLayoutBinding binding = FragmentVirusKillScanLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView(View rootView) {
        firstResult = true;
        bindViews(rootView);
        initRecyclerViews();
        // startScan must come after bindViews, since the countdown writes percentText and starts
        // radarView.
        startScan();
        titleText.setText("病毒查杀");
        // Tapping the header acts as close: it stops the scan and finishes the hosting activity.
        headerLayout.setOnClickListener(v -> this.onCloseClicked(v));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        presenter.loadData();
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter = new VirusScanPresenter(this);

    }


    private void onCloseClicked(View v) {
        stopScanAndFinish();
    }

    public void showStatus(String msg) {
        if (isViewDestroyed()) {
            return;
        }
        statusText.setText(msg);
    }

    public void showTextList() {
        if (isViewDestroyed()) {
            return;
        }
        textAdapter.clearItems();
        textList.setVisibility(View.VISIBLE);
        iconList.setVisibility(View.GONE);
    }

    public void addTextItem(ScanItem item) {
        if (isViewDestroyed()) {
            return;
        }
        // Caps the visible rows at four by dropping the oldest before adding: rows A, B, C, D plus
        // E become B, C, D, E.
        if (textAdapter.getItemCount() == 4) {
            textAdapter.removeFirstItem();
        }
        textAdapter.addItem(item);
    }

    public void appendTextItem(ScanItem item) {
        if (isViewDestroyed()) {
            return;
        }
        if (textAdapter.getItemCount() == 4) {
            textAdapter.removeFirstItem();
        }
        textAdapter.addItem(item);
    }

    public void showRiskState() {
        if (isViewDestroyed()) {
            return;
        }
        statusIcon.setImageResource(R.drawable.rggrff);
        animateBackgroundAlert();
    }

    public void showIconList(ArrayList<FirstJunkInfo> icons) {
        if (isViewDestroyed()) {
            return;
        }
        textList.setVisibility(View.GONE);
        iconList.setVisibility(View.VISIBLE);
        iconAdapter.setItems(icons);
    }

    public void showRiskCount(int count) {
        if (isViewDestroyed()) {
            return;
        }
        riskCountText.setVisibility(View.VISIBLE);
        riskIcon.setVisibility(View.GONE);
        // Only the count is spanned: for 12 the text is "12项风险" and the span covers indices 0 to
        // 2, the digits.
        String prefix = String.valueOf(count);
        SpannableString text = SpanUtils.createSizeSpan(
                prefix + "项风险", 1.5f, 0, prefix.length());
        riskCountText.setText(text);
    }

    public void showScanResult(ArrayList<ScanItem> safeItems, ArrayList<ScanItem> riskItems) {
        if (isViewDestroyed()) {
            return;
        }
        // Closes out the last text row and sets the label to 100 %, even if the countdown has not
        // reached it yet.
        textAdapter.updateCurrentItemState();
        percentText.setText(formatPercentText(100));
        resultIcon.setImageResource(R.drawable.irrgf);

        if (firstResult) {
            firstResult = false;
            // Looper.myLooper() is the calling thread's looper, so the delayed result runs on the
            // thread that called showScanResult.
            handler = new Handler(Looper.myLooper());
            // Only the first call sends the result, after 1000 ms; later calls refresh the views
            // but send nothing.
            handler.postDelayed(() -> notifyResult(safeItems, riskItems), 1000);
        }
    }

    private void notifyResult(ArrayList<ScanItem> safeItems, ArrayList<ScanItem> riskItems) {
        dispatchResult(safeItems, riskItems);
    }

    public void onPrivacyScanFinished() {
        if (isViewDestroyed()) {
            return;
        }
        textAdapter.updateCurrentItemState();
        animateBackgroundReset();
    }

    public final void bindViews(View view) {
        backgroundView = view.findViewById(R.id.gjiij);
        radarView = view.findViewById(R.id.ijr);
        percentText = view.findViewById(R.id.rjrjjf);
        statusText = view.findViewById(R.id.firffgf);
        textList = view.findViewById(R.id.grfgiig);
        iconList = view.findViewById(R.id.fjrrfrgg);
        riskCountText = view.findViewById(R.id.rffrgjig);
        riskIcon = view.findViewById(R.id.girf);
        statusIcon = view.findViewById(R.id.ifif);
        resultIcon = view.findViewById(R.id.frfir);
        headerLayout = view.findViewById(R.id.rrjijgjgg);
        titleText = view.findViewById(R.id.grgfi);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                headerLayout.getLayoutParams();
        // Pushes the header below the status bar; the cast needs the header's parent to be a
        // LinearLayout, otherwise it throws ClassCastException.
        params.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
    }

    public final void initRecyclerViews() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        textList.setLayoutManager(llm);
        textAdapter = new VirusScanTextItemAdapter();
        textList.setAdapter(textAdapter);

        GridLayoutManager glm = new GridLayoutManager(getContext(), 5);
        iconList.setLayoutManager(glm);
        iconAdapter = new VirusScanIconItemAdapter();
        iconList.setAdapter(iconAdapter);
    }

    public final void animateBackgroundAlert() {
        if (isViewDestroyed()) {
            return;
        }
        ValueAnimator animator = ObjectAnimator.ofInt(backgroundView, "backgroundColor",
                new int[]{0xFFFFAD00, 0xFFFF6D58});
        // ArgbEvaluator blends each color channel separately; without it ofInt would interpolate
        // the packed int as a single number and pass through unrelated colors.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(500);
        animator.start();
    }

    public final void animateBackgroundReset() {
        if (isViewDestroyed()) {
            return;
        }
        ValueAnimator animator = ObjectAnimator.ofInt(backgroundView, "backgroundColor",
                new int[]{0xFF02D086, 0xFFFFAD00});
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(500);
        animator.start();
    }

    public final void startScan() {
        startCountdown();
        radarView.startSweep();
    }

    public final void startCountdown() {
        countDownTimer = new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isViewDestroyed()) {
                    return;
                }
                if (percentText != null) {
                    // Each 50 ms tick maps time left to progress: 5000 ms left gives 100 - 100 =
                    // 0, 2500 ms gives 50, and 50 ms gives 99. Integer division truncates, so 2549
                    // ms also gives 50.
                    int progress = (int) (100 - millisUntilFinished / 50);
                    percentText.setText(formatPercentText(progress));
                    presenter.onProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                // onFinish stops only the radar; it does not touch the label or the presenter.
                if (radarView != null) {
                    radarView.stopSweep();
                }
            }
        };
        countDownTimer.start();
    }

    public final SpannableString formatPercentText(int progress) {
        String value = String.valueOf(progress);
        // For 42 the label is "42 %" and the span covers indices 0 to 2, the number without the
        // percent sign.
        return SpanUtils.createSizeSpan(value + " %", 4, 0, value.length());
    }

    public final void dispatchResult(ArrayList<ScanItem> safeItems, ArrayList<ScanItem> riskItems) {
        if (resultListener != null) {
            resultListener.onScanResult(safeItems, riskItems);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving by back navigation skips stopScanAndFinish, so the timer and the delayed result
        // stop here.
        if (countDownTimer != null) countDownTimer.cancel();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public void setResultListener(ScanResultListener listener) {
        this.resultListener = listener;
    }

    public final boolean isViewDestroyed() {
        // Treats a null statusText as having no views to update, which holds before bindViews
        // runs.
        return statusText == null;
    }

    public final void stopScanAndFinish() {
        if (countDownTimer != null) {
            // Nulling after cancel lets a later onDestroyView skip the timer that is already
            // cancelled.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (handler != null) {
            // Drops the pending result so the listener is not called after the activity has begun
            // finishing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
