/*
 * Splash screen that reads an ad configuration stored as JSON in preferences, matches its scene
 * code to an AdSlot and requests an ad for that slot. It closes itself when the ad is closed,
 * clicked or fails to load, or when no config or slot is found. initData arms a 30 second timeout
 * that also closes the page, and finish cancels it and resets the shared feed manager. isLoading
 * records that a bid arrived, so a later resume does not start a second request, and onNewIntent
 * clears it so a new launch loads again. Each exit path reports its own mark to EventReporter.
 */
package app.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.kotlin.jvm.KeepActivity;

import com.common.ad.bean.AdRequestParams;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import adslot.AdSlot;
import analytics.Analytics;
import app.activity.BaseSceneActivity;
import app.keepalive.EventReporter;
import app.time.JsonUtils;
import rrigri.AdFeedManager;
import ads.callback.AdCallback;
import ad.loader.AdLoader;
import scene.SceneCodes;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;

public class SplashActivity extends BaseSceneActivity {

    /**
     * Created in initData on the current looper and nulled in finish; the timeout lambda checks
     * it, so after finish the timeout does nothing.
     */
    public Handler mHandler;
    public String AdID = "";
    public String source = "";
    public boolean isLoading;


    @Override
    public void finish() {
        super.finish();
        isLoading = false;
        if (mHandler != null) {
            // Removes every pending callback, including the timeout, so it cannot call finish a
            // second time.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        AdFeedManager.INSTANCE.reset();
    }

    @Override
    public void initData() {
        isLoading = false;
        // Keeps an existing handler, but each call still posts a new 30 second timeout.
        if (mHandler == null) {
            mHandler = new Handler(Looper.myLooper());
        }
        if (mHandler!= null) {
            // Give up on the splash page after 30 seconds.
            mHandler.postDelayed(() -> {
                if (mHandler != null) {
                    finish();
                    EventReporter.mark(1);
                }
            }, 30000);
        }

        KeepActivity.Companion.setStarted(true);
    }

    @Override
    public void initResume() {
        EventReporter.reportScreen(this);
        EventReporter.reportMark(8);
        Analytics.onPageResume();
        // A request starts only when no bid has arrived since the last start or new intent;
        // otherwise resuming only reports the screen again.
        if (!isLoading) {
            startLoadAdOrFinish();
            SceneCodes.INSTANCE.record(AdID);
        }else {
            EventReporter.reportScreen(this);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isLoading = false;
    }


    public final void startLoadAdOrFinish() {
        EventReporter.reportStart();
        WfConfigFeedList configFeedList = readConfig();
        // When the config is null or isEffect is false, the page closes with mark 2.
        if (configFeedList != null && isEffect()) {
            AdSlot activeSlot = findScene(configFeedList);
            if (activeSlot != null) {
                // Picks the ad ID and source recorded for the matched slot; any other slot gets
                // the same placeholder string for both.
                switch (activeSlot) {
                    case C_JS:
                        AdID = SceneCodes.INSTANCE.getJsAdId();
                        source = SceneCodes.INSTANCE.getJsSource();
                        break;
                    case C_TI:
                        AdID = SceneCodes.INSTANCE.getTiAdId();
                        source = SceneCodes.INSTANCE.getTiSource();
                        break;
                    case C_ZM:
                        AdID = SceneCodes.INSTANCE.getZmAdId();
                        source = SceneCodes.INSTANCE.getZmSource();
                        break;
                    default:
                        AdID ="unkonw";
                        source = "unkonw";
                }
                AdLoader.INSTANCE.requestAd(activeSlot, true, configFeedList, new AdCallback() {

                    @Override
                    public void onAdLoaded() {
                        EventReporter.reportTrack(1);
                    }

                    @Override
                    public void onAdClose() {
                        EventReporter.mark(6);
                        finish();
                    }

                    @Override
                    public void onAdClick() {
                        EventReporter.mark(5);
                        finish();
                    }


                    @Override
                    public void onBidPrice(AdRequestParams fmInfoV2, double price) {
                        // A bid sets isLoading so the next resume will not request again; if the
                        // page is not in the foreground at that moment it closes instead.
                        isLoading = true;
                        SceneCodes.INSTANCE.record(source);
                        if (!isPageResumed()) {
                            finish();
                        }
                    }

                    @Override
                    public void onLoadResult(boolean isFinish, String errorMsg) {
                        // Every load result ends the page after reporting mark 4, whatever
                        // isFinish and errorMsg hold.
                        EventReporter.reportMark(7);
                        EventReporter.reportTrack(-1);
                        EventReporter.mark(4);
                        finish();
                    }


                    @Override
                    public boolean canLoad(AdRequestParams fmInfoV2) {
                        // While the page is not resumed, loading is refused and a relaunch is
                        // attempted through retryLoad.
                        if (!isPageResumed()) {
                            retryLoad(activeSlot, configFeedList);
                        }
                        return isPageResumed();
                    }

                    @Override
                    public void onError(int state) {
                    }

                    @Override
                    public void onAdShow(AdRequestParams params) {
                    }
                });
            } else {
                // A config whose scene code matches no slot closes the page with mark 3.
                EventReporter.mark(3);
                finish();
            }
        } else {
            EventReporter.mark(2);
            finish();
        }
    }

    public final void retryLoad(AdSlot slot, WfConfigFeedList configFeedList) {
        // Allows at most two relaunches: the counter kept on the passed config goes from 0 to 1 to
        // 2, after which calls do nothing.
        if (configFeedList.getLocalReCount() < 2) {
            configFeedList.setLocalReCount(configFeedList.getLocalReCount() + 1);
            AdFeedManager.INSTANCE.launchActivity(this, slot, configFeedList);
        }
    }

    @Nullable
    public final AdSlot findScene(WfConfigFeedList configFeedList) {
        // A null config or scene code matches no slot unless some slot's code is also null, since
        // TextUtils.equals treats two nulls as equal.
        String sceneCode = configFeedList != null ? configFeedList.getSceneCode() : null;
        for (AdSlot adSlot : AdSlot.values()) {
            if (TextUtils.equals(adSlot.getCode(), sceneCode)) {
                return adSlot;
            }
        }
        return null;
    }

    @Nullable
    public final WfConfigFeedList readConfig() {
        String config = PrefsHelper.getString(PrefKeys.cjItemKey, "");
        // The parsed result may be null, which startLoadAdOrFinish treats the same as a missing
        // config.
        return JsonUtils.fromJson(config, WfConfigFeedList.class);
    }
}
