/*
 * The "mine" tab. createView inflates the binding, and initView points five rows at the report
 * screen, the two agreement pages, privacy settings and the settings screen. Each resume requests
 * a native ad, and the ad is placed into centerLayout once it is shown. The binding must exist
 * before initView or the ad's show callback runs, because both dereference it.
 */
package com.velnonex.ding.mine.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ad.loader.AdLoader;

import adslot.AdSlot;

import ads.callback.AdCallback;

import com.base.framework.base.BaseFragment;
import com.common.ad.bean.AdRequestParams;
import com.velnonex.ding.mine.databinding.MineFragmentBinding;
import com.velnonex.ding.mine.ui.report.ReportActivity;
import com.velnonex.ding.mine.ui.set.PrivateSetActivity;
import com.velnonex.ding.mine.ui.set.SetActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * <p>Description: 我的Fragment</p>
 *
 */

public final class MineFragment extends BaseFragment {

    public static final Factory Factory = new Factory(null);

    public MineFragmentBinding binding;
    public boolean firstResume = true;


    public static final class Factory {

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments bundle attached.
         */
        public final MineFragment newInstance() {
            return new MineFragment();
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = MineFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Called from every onResume, so each return to this tab makes a new request for the
     * AdSlot.C_IN_NA slot. requireActivity throws IllegalStateException if the fragment is not
     * attached.
     */
    public final void loadAd() {
        AdLoader.INSTANCE.loadAd(requireActivity(), AdSlot.C_IN_NA, new AdCallback() {
            @Override
            public boolean canLoad(AdRequestParams adRequestParams) {
                return true;
            }

            @Override
            public void onLoadResult(boolean isSuccess, String errorCode) {

            }

            @Override
            public void onBidPrice(AdRequestParams adRequestParams, double price) {

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow(AdRequestParams adRequestParams) {
                // The ad is attached to centerLayout only when it is shown, not when it loads.
                adRequestParams.setAtNativeView(binding.centerLayout);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onError(int code) {

            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView(View view) {
        // getActivity may return null if the fragment is detached, and each launcher below
        // receives that value as it is.
        binding.fragmentLayout2.setOnClickListener(v -> {
            ReportActivity.Companion.launch(getActivity());
        });
        binding.fragmentLayout1.setOnClickListener(v -> {
            // The flags match SetActivity: false here and on its setLayout1, true on
            // fragmentLayout3 and on its setLayout2.
            WebActivity.companion.openAgreement(getActivity(), false);
        });
        binding.fragmentLayout3.setOnClickListener(v -> {
            WebActivity.companion.openAgreement(getActivity(), true);
        });
        binding.fragmentLayout4.setOnClickListener(v -> {
            PrivateSetActivity.Companion.start(getActivity());
        });
        binding.fragmentLayout5.setOnClickListener(v -> {
            // SetActivity.Companion.start ignores a null context, so a tap made while the fragment
            // is detached does nothing.
            SetActivity.Companion.start(getActivity());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume runs first, so BaseFragment's resume handling finishes before the ad
        // request starts.
        loadAd();
    }
}
