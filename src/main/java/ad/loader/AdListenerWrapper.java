/*
 * Wraps an AdCallback so that ad events are logged with their feed config and then passed on to
 * the wrapped callback. The logging goes through AdLoader.logEvent. The wrapped callback may be
 * null, and each method checks for that before forwarding. onBidPrice also stores the bid on the
 * params, records a show for the slot in AdFeedManager and reports exposure through a new
 * AdViewModel. AdLoader.createListener builds one wrapper per request and attaches it to that
 * request's params.
 */
package ad.loader;

import com.common.ad.bean.AdRequestParams;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;
import com.module.cjing.api.AdViewModel;

import ads.callback.AdCallback;

import adslot.AdSlot;

import kotlin.jvm.internal.Intrinsics;

import rrigri.AdFeedManager;

public final class AdListenerWrapper implements AdCallback {
    private final AdCallback callback;
    private final WfConfigFeedList list;
    private final AdSlot slot;

    public AdListenerWrapper(AdCallback callback, WfConfigFeedList list, AdSlot slot) {
        this.callback = callback;
        this.list = list;
        this.slot = slot;
    }

    @Override
    public boolean canLoad(AdRequestParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        AdCallback next = callback;
        // With no wrapped callback, loading is allowed by default (true).
        boolean res = next != null ? next.canLoad(params) : true;
        return res;
    }

    @Override
    public void onLoadResult(boolean success, String msg) {
        AdLoader.logEvent(AdLoader.INSTANCE, "广告加载失败", list);
        AdCallback next = callback;
        if (next != null) {
            next.onLoadResult(success, msg);
        }
    }

    @Override
    public void onBidPrice(AdRequestParams params, double rev) {
        Intrinsics.checkNotNullParameter(params, "params");
        AdLoader.logEvent(AdLoader.INSTANCE, "广告曝光事件", list);
        // The ecpm is stored before forwarding, so the next callback and the exposure report both
        // see the bid value on params.
        params.setEcpm(rev);
        AdCallback next = callback;
        if (next != null) {
            next.onBidPrice(params, rev);
        }
        // The show record and exposure report run after forwarding, and they run whether or not a
        // wrapped callback exists.
        AdFeedManager.INSTANCE.recordShow(slot);
        new AdViewModel().reportExposure(params);
    }

    @Override
    public void onError(int code) {
        AdLoader.logEvent(AdLoader.INSTANCE, "广告视频播放" + code, list);
        AdCallback next = callback;
        if (next != null) {
            next.onError(code);
        }
    }

    @Override
    public void onAdShow(AdRequestParams params) {
        Intrinsics.checkNotNullParameter(params, "params");

        // Unlike the other events, this one is only forwarded, with no log entry.
        AdCallback next = callback;
        if (next != null) {
            next.onAdShow(params);
        }
    }

    @Override
    public void onAdClick() {
        AdLoader.logEvent(AdLoader.INSTANCE, "广告点击事件", list);
        AdCallback next = callback;
        if (next != null) {
            next.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        AdLoader.logEvent(AdLoader.INSTANCE, "广告关闭事件", list);
        AdCallback next = callback;
        if (next != null) {
            next.onAdClose();
        }
    }

    @Override
    public void onAdLoaded() {
        AdLoader.logEvent(AdLoader.INSTANCE, "广告加载成功", list);
        AdCallback next = callback;
        if (next != null) {
            next.onAdLoaded();
        }
    }
}
