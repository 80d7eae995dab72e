/*
 * Displays a screen for a given function id, with a title from FunctionTitles, a header view and
 * two cards, each filled from a PopModel whose tap opens that model's function. Companion.start
 * puts the id and a used flag into the intent; initViews reads them back, and for the uninstall id
 * it also shows confirm and cancel controls. The hooks depend on order: initViews needs the
 * binding from initData, and afterInit needs the presenter from initSavedState. When used is true,
 * afterInit requests an ad whose bid callback requests a second one. A card tap goes through
 * openFunction, which sets a skip flag, may start another screen and usually closes this one.
 */
package com.module.qnli.finish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.framework.base.BaseActivity;
import com.common.ad.bean.AdRequestParams;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityNewCleanFinishPlusLayoutBinding;
import com.module.qnli.finish.event.FunctionCompleteEvent;
import com.module.qnli.finish.presenter.CleanFinishPlusPresenter;
import com.module.qnli.finish.view.FinishCardView;
import com.module.qnli.finish.view.FinishHeadView;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;
import com.module.qnli.viruskill.VirusKillActivity;
import com.module.qnli.viruskilloverall.VirusKillOverallActivity;

import java.util.Objects;

import ads.callback.AdCallback;
import ad.loader.AdLoader;
import adslot.AdSlot;
import appcheck.AppInstallChecker;
import app.context.AppContextHolder;
import eventbus.AppEventBus;
import kotlin.Unit;
import navigation.SettingsNavigator;
import recommend.FunctionConfig;
import recommend.FunctionTitles;
import security.scan.PopModel;
import security.scan.SecurityCheckProvider;
import app.time.ToastUtils;
import ffjrrig.ClickUtils;

public final class NewCleanFinishPlusActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The completion event is posted only when used is true, and it is posted even when
         * context is null and nothing starts.
         */
        public final void start(Context context, int functionId, boolean used) {
            // The extra keys "used" and "function_id" must match the keys initViews reads; if
            // either side changes, the screen falls back to its defaults of true and 2.
            Intent intent = new Intent(context, NewCleanFinishPlusActivity.class);
            intent.putExtra("used", used);
            intent.putExtra("function_id", functionId);
            if (context != null) {
                context.startActivity(intent);
            }
            if (used) {
                // startActivity returns before the new screen runs any hook, so the event is
                // posted before that screen has read its extras.
                AppEventBus.getInstance().post(new FunctionCompleteEvent(functionId));
            }
        }
    }

    /**
     * Also the back control: bindLeftTitleClick makes a tap call onBackPressed.
     */
    public TextView leftTitle;
    public FinishHeadView headView;
    /**
     * Filled by bindFirstCard and bindSecondCard; hideCards sets both cards to GONE during
     * initViews.
     */
    public FinishCardView card1;
    public FinishCardView card2;
    public CleanFinishPlusPresenter presenter;
    public ActivityNewCleanFinishPlusLayoutBinding binding;
    /**
     * Id read from the intent, default 2; getFunctionId exposes it.
     */
    public int functionId;
    public String titleText = "";
    /**
     * Copied from the intent extra; when false, afterInit requests no ad.
     */
    public boolean used = true;
    public boolean cardsHidden = true;

    @Override
    public void initData() {
        // Must run before initViews, which reads binding.layoutUnInstall and its two buttons.
        binding = ActivityNewCleanFinishPlusLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        // These lookups search the content view set in initData, so setContentView has to run
        // first or they return null.
        card1 = findViewById(R.id.frfjgirfj);
        card2 = findViewById(R.id.gff);
        headView = findViewById(R.id.gj);
        leftTitle = findViewById(R.id.ffj);
        // Defaults apply when the extras are absent, e.g. an intent not built by Companion.start
        // gives id 2 and used true.
        functionId = getIntent().getIntExtra("function_id", 2);
        used = getIntent().getBooleanExtra("used", true);
        titleText = FunctionTitles.INSTANCE.getTitle(this, functionId);
        // Function 110 shows the uninstall prompt
        if (functionId == FunctionIndentity.UN_INSTALL) {
            // Confirm opens the uninstall dialog and cancel acts like back; both taps go through
            // ClickUtils with its default interval.
            binding.layoutUnInstall.setVisibility(View.VISIBLE);
            ClickUtils.setThrottledClickListener(binding.tvUnInstallSure, ClickUtils.DEFAULT_INTERVAL, ignored -> {
                showUninstallDialog();
                return Unit.INSTANCE;
            });
            ClickUtils.setThrottledClickListener(binding.tvUnInstallCancel, ClickUtils.DEFAULT_INTERVAL, ignored -> {
                onBackPressed();
                return Unit.INSTANCE;
            });
        }
        // Cards are hidden before the presenter has supplied any data.
        hideCards();
        bindTitle();
        bindHeadView();
        bindLeftTitleClick();
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Created here so that afterInit can call loadData on it; if afterInit ran first,
        // presenter would still be null.
        presenter = new CleanFinishPlusPresenter();
        presenter.attach(this);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        presenter.loadData();
        if (used) {
            // Ads load only for screens started with used true, which is also the default.
            loadAd();
        }
    }

    /**
     * The two card entry points differ only in which view they pass to bindCard.
     */
    public final void bindFirstCard(PopModel firstCard) {
        bindCard(card1, firstCard);
    }

    public final void bindSecondCard(PopModel secondCard) {
        bindCard(card2, secondCard);
    }

    public final void loadAd() {
        // Requests an ad for slot C_IN_CP; the only callback with a body is onBidPrice, which
        // starts a second request for the same slot. canLoad returns true for every request, and
        // results, errors, shows, closes and clicks are ignored.
        AdLoader.INSTANCE.loadAd(this,
                AdSlot.C_IN_CP,
                new AdCallback() {
                    @Override
                    public boolean canLoad(AdRequestParams adRequestParams) {
                        return true;
                    }

                    @Override
                    public void onLoadResult(boolean isFinish, String msg) {

                    }

                    @Override
                    public void onBidPrice(AdRequestParams adRequestParams, double price) {
                        // Runs whatever the price, so every bid report on this request starts
                        // another load.
                        loadFinishAd();
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShow(AdRequestParams adRequestParams) {

                    }

                    @Override
                    public void onError(int code) {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdClick() {

                    }
                });
    }

    public final void bindCard(FinishCardView card, PopModel item) {
        // The listener uses the item captured here, so rebinding a card replaces both its content
        // and its target. Example: an item with function id 3 sets the virus flag, starts
        // VirusKillActivity and closes this screen.
        card.setData(item);
        card.setOnClickListener(ignored -> openFunction(item.getFunctionId()));
    }

    public final void bindHeadView() {
        headView.setFunctionId(functionId);
    }


    public final void bindLeftTitleClick() {
        leftTitle.setOnClickListener(ignored -> onBackPressed());
    }

    public final void loadFinishAd() {
        // Uses the same slot as loadAd but is reached only from its bid callback; it starts no
        // further load, and when an ad shows it sets that request's cache flag to true.
        AdLoader.INSTANCE.loadAd(this,
                AdSlot.C_IN_CP,
                new AdCallback() {
                    @Override
                    public boolean canLoad(AdRequestParams adRequestParams) {
                        return true;
                    }

                    @Override
                    public void onLoadResult(boolean isFinish, String msg) {

                    }

                    @Override
                    public void onBidPrice(AdRequestParams adRequestParams, double price) {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShow(AdRequestParams adRequestParams) {
                        adRequestParams.setCache(true);
                    }

                    @Override
                    public void onError(int code) {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdClick() {

                    }
                });
    }

    public final void bindTitle() {
        leftTitle.setText(titleText);
    }

    public final void showUninstallDialog() {
        // Positive button goes to uninstallApp, negative to onUninstallCancel, which behaves like
        // back.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定是要卸载这个应用吗？");
        builder.setPositiveButton("确定", (dialog, which) -> uninstallApp(dialog, which));
        builder.setNegativeButton("取消", (dialog, which) -> onUninstallCancel(dialog, which));
        builder.show();
    }

    /**
     * Each known id records its skip flag and, for some ids, opens a screen. Ids 6, 7 and 101 to
     * 105 only set the flag; 107 also opens the full-disk scan. Unknown ids only finish. Every path closes this screen except the
     * WeChat case when WeChat is missing.
     */
    public final void openFunction(int functionId) {
        Intent intent;
        switch (functionId) {
            // Example: id 1 sets the clean flag, starts NowCleanActivity with fromRecommend true,
            // then breaks to finish.
            case 1:
                FunctionConfig.INSTANCE.getConfig().setCleanSkipped(true);
                intent = new Intent(this, NowCleanActivity.class);
                intent.putExtra("fromRecommend", true);
                startActivity(intent);
                break;
            case 2:
                FunctionConfig.INSTANCE.getConfig().setSettingsSkipped(true);
                // Ids 2 and 4 leave the app for system settings through SettingsNavigator, the
                // battery page and the app settings page.
                SettingsNavigator.Companion.openBattery(this);
                break;
            case 5:
                FunctionConfig.INSTANCE.getConfig().setWechatSkipped(true);
                // The flag is set before this check, so it stays set even when the toast shows and
                // the method returns early.
                if (!AppInstallChecker.isWechatInstalled(this)) {
                    ToastUtils.showShort(getString(R.string.grgjgrri));
                    return;
                }
                intent = new Intent(this, WechatCleanHomeActivity.class);
                startActivity(intent);
                break;
            case 7:
                FunctionConfig.INSTANCE.getConfig().setBatterySkipped(true);
                break;
            case 3:
                FunctionConfig.INSTANCE.getConfig().setVirusSkipped(true);
                intent = new Intent(this, VirusKillActivity.class);
                startActivity(intent);
                break;
            case 4:
                FunctionConfig.INSTANCE.getConfig().setPermissionSkipped(true);
                SettingsNavigator.Companion.openAppSettings(this);
                break;
            case 6:
                FunctionConfig.INSTANCE.getConfig().setPhoneSkipped(true);
                break;
            case 107:
                // Ids from 101 up store their flags in SecurityCheckProvider instead of
                // FunctionConfig.
                SecurityCheckProvider.Companion.getInstance().setFullScanSkipped(true);
                startActivity(new Intent(this, VirusKillOverallActivity.class));
                break;
            case 105:
                SecurityCheckProvider.Companion.getInstance().setWifiSkipped(true);
                break;
                case 104:
                    SecurityCheckProvider.Companion.getInstance().setSoftwareSkipped(true);
                    break;
                case 103:
                SecurityCheckProvider.Companion.getInstance().setAutoKillSkipped(true);
                break;
                case 102:
                    SecurityCheckProvider.Companion.getInstance().setPaymentSkipped(true);
                    break;
            case 101:
                SecurityCheckProvider.Companion.getInstance().setAccountSkipped(true);
                break;
            default:
                break;
        }
        // Every case that breaks reaches this line, unknown ids included, so the screen closes
        // right after starting the next one.
        finish();
    }


    private void uninstallApp(DialogInterface dialog, int which) {
        ToastUtils.showShort("卸载中...");
        // Builds a package URI for this app's own package; ACTION_DELETE with it asks the system
        // to uninstall that package.
        Uri packageURI = Uri.fromParts("package", AppContextHolder.getApplication().getPackageName(), null);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        startActivity(intent);
        // Binds to the current thread's looper; requireNonNull throws on a thread without one,
        // which a dialog button callback on the main thread does not hit.
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        // After 3000 ms the screen closes unless it is already finishing or destroyed, so a close
        // that happened in the meantime is not repeated.
        handler.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        }, 3000);
    }

    private void onUninstallCancel(DialogInterface dialog, int which) {
        onBackPressed();
    }

    public final void hideCards() {
        // GONE rather than INVISIBLE, so the hidden cards take no layout space.
        card1.setVisibility(View.GONE);
        card2.setVisibility(View.GONE);
        cardsHidden = true;
    }

    public final int getFunctionId() {
        return functionId;
    }
}
