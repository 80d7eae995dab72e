/*
 * Plays a five-second cleaning animation. initView starts a radar sweep and a countdown timer that
 * drives a 0 to 100 number, a progress bar and a line naming the item being optimized. The items
 * come from the fragment arguments, which lazyLoad reads; lazyLoad also sets the step width. Each
 * tick turns progress into a slot index and takes the next item from the front of the list. When
 * the timer ends the registered listener is told cleaning is finished, and destroying the view
 * cancels the timer.
 */
package com.module.qnli.viruskill.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.framework.base.BaseFragment;
import com.jess.arms.widget.LeiDaView;
import com.fowell.nopro.R;
import com.module.qnli.databinding.FragmentViruskillCleanLayoutBinding;

import callback.ScanResultListener;

import java.util.ArrayList;

import scan.ScanItem;

public final class VirusCleanFragment extends BaseFragment {
    /**
     * Receives onCleanFinished when the countdown ends; while it is null, nothing is notified.
     */
    public ScanResultListener transfer;
    public CountDownTimer countDownTimer;
    public TextView progressText;
    public ProgressBar progressBar;
    public TextView cleanItemText;
    public ArrayList<ScanItem> items = new ArrayList<>();
    public int step;
    /**
     * Highest slot index that has already shown an item; starting at -1 lets slot 0 at progress 0
     * show the first item.
     */
    public int lastIndex = -1;
    public LeiDaView lottieView;

    public static final void updateProgress(VirusCleanFragment fragment, int progress) {
        fragment.updateCleanItem(progress);
    }

    public static final android.widget.ProgressBar getProgressBar(VirusCleanFragment fragment) {
        return fragment.progressBar;
    }

    public static final ScanResultListener getTransfer(VirusCleanFragment fragment) {
        return fragment.transfer;
    }

    public static final android.os.CountDownTimer getCountDownTimer(VirusCleanFragment fragment) {
        return fragment.countDownTimer;
    }

    public static final android.widget.TextView getProgressText(VirusCleanFragment fragment) {
        return fragment.progressText;
    }

    public final void setTransfer(ScanResultListener transfer) {
        this.transfer = transfer;
    }

    /**
     * Divides progress into slots of step width: with 4 items step is 25, so progress 0 to 24 is
     * slot 0 and 25 shows the second item. A slot shows once, and lastIndex moves only when an
     * item was taken, so an emptied list leaves the text unchanged. Needs step set to a nonzero
     * value by lazyLoad before the first tick.
     */
    public final void updateCleanItem(int progress) {
        int index = progress / step;
        if (index > lastIndex) {
            ScanItem item = takeNextItem();
            if (item != null) {
                cleanItemText.setText("优化" + item.title);
                lastIndex = index;
            }
        }
    }

    public final void startCountdown() {
        // Counts the progress from 0 to 100 over five seconds
        countDownTimer = new CountDownTimer(5000L, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field is nulled in onDestroyView, so a tick that lands after the view is
                // gone skips the widget updates.
                if (getCountDownTimer(VirusCleanFragment.this) != null) {
                    // Remaining time is counted in 50 ms units, so progress rises as it shrinks:
                    // 2500 ms left gives 100 - 50 = 50.
                    long progress = 100 - millisUntilFinished / 50;
                    getProgressText(VirusCleanFragment.this).setText(String.valueOf(progress));
                    getProgressBar(VirusCleanFragment.this).setProgress((int) progress);
                    updateProgress(VirusCleanFragment.this, (int) progress);
                }
            }

            @Override
            public void onFinish() {
                // Only the listener is called at the end; the bar and number keep the last tick's
                // value.
                if (getTransfer(VirusCleanFragment.this) != null) {
                    ScanResultListener scanResultListener = getTransfer(VirusCleanFragment.this);
                    if (scanResultListener != null) {
                        scanResultListener.onCleanFinished();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending ticks and the finish callback, so the listener is not called
        // after the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentViruskillCleanLayoutBinding binding = FragmentViruskillCleanLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView(View view) {
        progressText = view.findViewById(R.id.txtPro);
        progressBar = view.findViewById(R.id.progressBar);
        cleanItemText = view.findViewById(R.id.tv_clean_item);
        lottieView = view.findViewById(R.id.lottie);
        LeiDaView lottie = lottieView;
        lottie.startSweep();
        startCountdown();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        Bundle bundle = getArguments();
        // Items under P_LIST are queued before those under N_LIST, which sets the order they
        // appear in; a missing bundle or key adds nothing.
        ArrayList pList = bundle != null ? bundle.getParcelableArrayList("P_LIST") : null;
        ArrayList nList = bundle != null ? bundle.getParcelableArrayList("N_LIST") : null;
        if (pList != null) {
            this.items.addAll(pList);
        }
        if (nList != null) {
            this.items.addAll(nList);
        }
        // A single default entry keeps the list non-empty, so the step division below never
        // divides by zero; one item gives a step of 100.
        if (this.items.size() == 0) {
            addDefaultItem();
        }
        this.step = 100 / this.items.size();
    }

    public final void addDefaultItem() {
        ScanItem item = new ScanItem();
        item.title = "WIFI加密";
        this.items.add(item);
    }

    public final ScanItem takeNextItem() {
        // Removes from the front, so each item is shown once and the list shrinks as cleaning
        // advances; returns null when nothing is left.
        return this.items.size() > 0 ? this.items.remove(0) : null;
    }
}
