/*
 * Settings screen: it shows the company name and, when one is set, an app filing number that opens
 * a web page. It also links to the two agreement pages and to privacy settings, and has logout and
 * account-cancel rows that depend on login state. initSavedState creates SetViewModel and observes
 * its cancel result, which logs the user out. onResume reloads the avatar, nickname and logout-row
 * label from UserManager every time the screen comes back.
 */
package com.velnonex.ding.mine.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.time.AppInfo;

import ffjrrig.ClickUtils;

import com.base.framework.base.BaseActivity;
import com.velnonex.ding.mine.databinding.MineActivitySetBinding;
import com.velnonex.ding.mine.ui.web.WebActivity;
import com.fowell.nopro.R;

import image.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.time.ToastUtils;

import user.UserManager;

/**
 * <p>Description: 应用设置</p>
 *
 */

public final class SetActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public SetViewModel viewModel;
    public MineActivitySetBinding viewBinding;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored. Otherwise the activity starts with no extras, so everything
         * it shows comes from AppInfo and UserManager.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SetActivity.class));
            }
        }
    }

    @Override
    public void initViews() {
        // The label is the company name from AppInfo followed by the company_suffix string
        // resource.
        viewBinding.setPre4.setText(AppInfo.INSTANCE.getCompanyName() + getString(R.string.company_suffix));
        // The filing row is shown and clickable only when the number is neither null nor empty.
        // Otherwise it is set to GONE so it takes no space in the layout.
        String icpNumber = AppInfo.INSTANCE.getIcpNumber();
        if (!TextUtils.isEmpty(icpNumber)) {
            viewBinding.setPre3.setVisibility(View.VISIBLE);
            viewBinding.setPre3.setText("APP备案号：" + icpNumber);
            // Mask 1 leaves the click interval at its default value
            ClickUtils.setThrottledClickListener$default(viewBinding.setPre3, 0L, v -> {
                WebActivity.companion.startWebPage(this, AppInfo.INSTANCE.getIcpUrl(), "");
                return Unit.INSTANCE;
            }, 1, null);
        } else {
            viewBinding.setPre3.setVisibility(View.GONE);
        }
        // The boolean selects which page WebActivity.companion.openAgreement shows. MineFragment uses the same flags
        // for its rows.
        viewBinding.setLayout2.setOnClickListener(v -> {
            WebActivity.companion.openAgreement(this, true);
        });
        viewBinding.setLayout1.setOnClickListener(v -> {
            WebActivity.companion.openAgreement(this, false);
        });
        viewBinding.setLayout3.setOnClickListener(v -> {
            PrivateSetActivity.Companion.start(this);
        });
        // Logs out and shows a toast only when a session exists, but refreshLoginState runs in
        // both cases.
        viewBinding.setPre5.setOnClickListener(v -> {
            if (UserManager.INSTANCE.isLoggedIn()) {
                UserManager.INSTANCE.logout();
                ToastUtils.showShort("已退出登录");
            }
            refreshLoginState();
        });
        viewBinding.setPre6.setOnClickListener(v -> {
            // Account cancellation needs a logged-in user. Without one, only a toast is shown and
            // cancelAccount is not reached.
            if (!UserManager.INSTANCE.isLoggedIn()) {
                ToastUtils.showShort("您未登陆账号");
                return;
            }
            cancelAccount();
        });
        // The logout row is hidden once setup finishes, although its click listener is attached
        // above and onResume still sets its label.
        viewBinding.setPre5.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // viewBinding stays null until this runs, and both initViews and onResume dereference it.
        viewBinding = MineActivitySetBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SetViewModel.class);

        viewModel.getCancelResult().observe(this, status -> {
            // Drops results that arrive while the activity is finishing or destroyed, so no toast
            // or logout happens for a screen that is going away.
            if (isFinishing() || isDestroyed()){
                return;
            }
            ToastUtils.showShort("账号注销成功");
            UserManager.INSTANCE.logout();
            refreshLoginState();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so login or profile changes made on other screens show up here. A
        // null avatar URL falls back to default_avatar, and a null or empty nickname falls back to
        // default_nickname.
        String userIcon = UserManager.INSTANCE.getAvatarUrl();
        ImageLoader.load(this, viewBinding.setAvatar, userIcon, com.fowell.nopro.R.mipmap.default_avatar);
        String nickname = UserManager.INSTANCE.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            viewBinding.setPre2.setText(getString(com.fowell.nopro.R.string.default_nickname));
        } else {
            viewBinding.setPre2.setText(nickname);
        }
        // The label follows the current session: "退出登录" when logged in, "去登录" otherwise.
        if (UserManager.INSTANCE.isLoggedIn()) {
            viewBinding.setPre5.setText("退出登录");
        } else{
            viewBinding.setPre5.setText("去登录");
        }
    }

    public final void refreshLoginState() {

    }

    public final void cancelAccount() {

    }
}
