package com.common.ad.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.common.ad.view.AdContainerVieww;

import ads.callback.AdCallback;

import app.adtype.AdType;
import app.context.AppContextHolder;
import app.lifecycle2.ActivityTracker;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 广告请求参数
 */
@Keep
public final class AdRequestParams {
    private AdType adType;
    private String adPosition;
    private String allianceType;
    private String allianceId;
    private Double ecpm;

    private WeakReference<Context> activityWef;
    private AdCallback listener;
    private AdContainerVieww atNativeView;
    /**
     * Set once at construction; isExpire measures age from it.
     */
    private final long ms;

    private boolean isAutoNext = false;
    private boolean isCache;

    public AdRequestParams(AdType adType, String adPosition, String allianceType, String allianceId) {
        this.ms = System.currentTimeMillis();
        this.adType = adType;
        this.adPosition = adPosition;
        this.allianceType = allianceType;
        this.allianceId = allianceId;
    }

    /**
     * Prefers the tracked current activity over the stored context, and returns null when neither
     * is alive (finishing or destroyed).
     */
    public final Activity getActivity() {
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            return currentActivity;
        }

        Context context = activityWef != null ? activityWef.get() : null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * If no live Activity exists, retries once after 500 ms and calls the listener even if the
     * result is still null. That path needs a Looper on the calling thread, or requireNonNull
     * throws.
     */
    public final void getActivity(AdActivityListener listener) {
        Activity activity = getActivity();
        if (activity != null) {
            if (listener != null) listener.onActivity(activity);
        } else {
            new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(() -> {
                Activity activity1 = getActivity();
                if (listener != null) listener.onActivity(activity1);
            }, 500);
        }
    }

    public final WeakReference<Context> getActivityWef() {
        return activityWef;
    }

    public final String getAdPosition() {
        return adPosition;
    }

    public final AdType getAdType() {
        return adType;
    }

    public final String getAllianceId() {
        return allianceId;
    }

    public final String getAllianceType() {
        return allianceType;
    }

    public final AdContainerVieww getAtNativeView() {
        return atNativeView;
    }

    /**
     * Checks in the reverse order of getActivity: stored Activity first, then the tracked
     * activity, then the application context. It never returns null. A stored non-Activity context
     * is skipped.
     */
    public final Context getContext() {
        Context context = activityWef != null ? activityWef.get() : null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return context;
            }
        }

        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            return currentActivity;
        }

        Context context2 = AppContextHolder.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        return context2;
    }

    public final Double getEcpm() {
        return ecpm;
    }

    public final int getEcpmInt() {
        Double ecpm = this.ecpm;
        // Scales by 1000 and truncates, so 1.2345 gives 1234. A null ecpm gives 0.
        return ecpm != null ? (int) (ecpm.doubleValue() * 1000) : 0;
    }

    public final AdCallback getListener() {
        return listener;
    }

    public final boolean isAutoNext() {
        return isAutoNext;
    }

    public final boolean isCache() {
        return isCache;
    }

    public final boolean isExpire() {
        // 900000 ms is 15 minutes since this object was built.
        return System.currentTimeMillis() - this.ms > 900000; // 15分钟
    }

    /**
     * The set* methods return this for chaining. The update* methods make the same assignment
     * without a return value.
     */
    public final AdRequestParams setAdPosition(String adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public final void updateAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public final void setAdType(AdType adType) {
        this.adType = adType;
    }

    public final AdRequestParams setAllianceId(String allianceId) {
        this.allianceId = allianceId;
        return this;
    }

    public final void updateAllianceId(String allianceId) {
        this.allianceId = allianceId;
    }

    public final AdRequestParams setAllianceType(String allianceType) {
        this.allianceType = allianceType;
        return this;
    }

    public final void updateAllianceType(String allianceType) {
        this.allianceType = allianceType;
    }

    public final AdRequestParams setAtNativeView(AdContainerVieww adContainerView) {
        this.atNativeView = adContainerView;
        return this;
    }

    public final void updateAtNativeView(AdContainerVieww adContainerView) {
        this.atNativeView = adContainerView;
    }

    public final AdRequestParams setAutoNext(boolean autoNext) {
        this.isAutoNext = autoNext;
        return this;
    }

    public final AdRequestParams setCache(boolean isCache) {
        this.isCache = isCache;
        return this;
    }

    /**
     * Only a weak reference is kept, so the context can be collected later. A null context throws.
     */
    public final AdRequestParams setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.activityWef = new WeakReference<>(context);
        return this;
    }

    public final void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public final AdRequestParams setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }
}
