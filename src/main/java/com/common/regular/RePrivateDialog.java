package com.common.regular;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.base.framework.base.BaseDialog;
import com.fowell.nopro.R;
import com.torrilia.regular.databinding.RegularDialogPrivateBinding;

import app.time.AppInfo;

import ffjrrig.ClickUtils;

import anim.ViewAnimUtils;

import privacy.PrivacyDialogListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  隐私政策弹窗
 */
public final class RePrivateDialog extends BaseDialog {
    /**
     * Assigned in createView. Every later access throws if it is still null.
     */
    public RegularDialogPrivateBinding viewBinding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final static Companion Companion = new Companion(null);

    /**
     * The color is resolved on the first getHighlightColor call and reused after that.
     */
    public final Lazy highlightColor = LazyKt.lazy(RePrivateDialog$HighlightColorProvider.INSTANCE);
    public PrivacyDialogListener listener;


    public final int getHighlightColor() {
        return ((Number) this.highlightColor.getValue()).intValue();
    }

    public final void setListener(PrivacyDialogListener privacyDialogListener) {
        this.listener = privacyDialogListener;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override // com.base.framework.base.BaseDialog
    public View createView() {
        RegularDialogPrivateBinding binding = RegularDialogPrivateBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.viewBinding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBing");
            binding = null;
        }
        RelativeLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "viewBing.root");
        return root;
    }

    @Override // com.base.framework.base.BaseDialog, androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Marks the first occurrence of privacyMarker and agreementMarker in text as clickable. Both
     * must appear in text, because indexOf then returns -1 and setSpan throws. A null textView does
     * nothing.
     */
    public final void setLinkedText(TextView textView, String text, final String privacyMarker, final String agreementMarker) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // Case-sensitive search. Example: if privacyMarker is "《隐私政策》" (6 chars) at index 10, the
        // span covers 10 to 16.
        int privacyStart = StringsKt.indexOf(text, privacyMarker, 0, false);
        int length = privacyMarker.length() + privacyStart;

        final class PrivacyClickSpan extends ClickableSpan {
            public PrivacyClickSpan() {
            }

            @Override // android.text.style.ClickableSpan
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // The listener is read at click time, so a later setListener takes effect. With no
                // listener the tap is ignored.
                PrivacyDialogListener listener = RePrivateDialog.this.listener;
                if (listener != null) {
                    listener.onPrivacyClick();
                }
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(RePrivateDialog.this.getHighlightColor());
                // Keeps the highlight color but drops the default link underline.
                ds.setUnderlineText(false);
            }
        }
        PrivacyClickSpan privacyClickSpan = new PrivacyClickSpan();

        final class AgreementClickSpan extends ClickableSpan {
            public AgreementClickSpan() {
            }

            @Override // android.text.style.ClickableSpan
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                PrivacyDialogListener listener = RePrivateDialog.this.listener;
                if (listener != null) {
                    listener.onAgreementClick();
                }
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(RePrivateDialog.this.getHighlightColor());
                ds.setUnderlineText(false);
            }
        }
        AgreementClickSpan agreementClickSpan = new AgreementClickSpan();
        int agreementStart = StringsKt.indexOf(text, agreementMarker, 0, false);

        // Text inserted at either edge of a span is not included in it.
        spannableStringBuilder.setSpan(privacyClickSpan, privacyStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(agreementClickSpan, agreementStart, agreementMarker.length() + agreementStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }

    @Override // com.base.framework.base.BaseDialog
    public void initEvents() {
        super.initEvents();
        String template = getString(R.string.regular_permission_protocal_content);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.regul\u2026mission_protocal_content)");
        String agreementText = getString(R.string.user_agreement_content);
        Intrinsics.checkNotNullExpressionValue(agreementText, "getString(R.string.user_agreement_content)");
        String appLabel = AppInfo.getAppLabel();
        // Arguments go in as agreement text, then app label, and must match the placeholder order
        // in the string resource.
        String format = String.format(template, Arrays.copyOf(new Object[]{agreementText, appLabel}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        RegularDialogPrivateBinding regularDialogPrivateBinding = this.viewBinding;
        RegularDialogPrivateBinding regularDialogPrivateBinding2 = null;
        if (regularDialogPrivateBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBing");
            regularDialogPrivateBinding = null;
        }
        regularDialogPrivateBinding.tvRegularTitle.setText("欢迎使用" + appLabel);
        RegularDialogPrivateBinding regularDialogPrivateBinding3 = this.viewBinding;
        if (regularDialogPrivateBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBing");
            regularDialogPrivateBinding3 = null;
        }
        // These markers must appear verbatim in the formatted text, or setLinkedText cannot place
        // its spans.
        setLinkedText(regularDialogPrivateBinding3.tvRegularContent, format, "《隐私政策》", "《服务协议》");
        RegularDialogPrivateBinding regularDialogPrivateBinding4 = this.viewBinding;
        if (regularDialogPrivateBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBing");
            regularDialogPrivateBinding4 = null;
        }
        TextView textView = regularDialogPrivateBinding4.tvRegularSure;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBing.tvRegularSure");

        final class SureClickAction extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onSureClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onSureClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyDialogListener listener = RePrivateDialog.this.listener;
                if (listener != null) {
                    listener.onSureClick();
                }
            }

            public SureClickAction() {
                super(1);
            }
        }
        // Further taps on confirm are ignored until 1500 ms have passed.
        ClickUtils.setThrottledClickListener(textView, 1500L, new SureClickAction());
        RegularDialogPrivateBinding regularDialogPrivateBinding5 = this.viewBinding;
        if (regularDialogPrivateBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBing");
            regularDialogPrivateBinding5 = null;
        }
        TextView textView2 = regularDialogPrivateBinding5.tvRegularCancel;
        Intrinsics.checkNotNullExpressionValue(textView2, "viewBing.tvRegularCancel");

        final class CancelClickAction extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onCancelClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onCancelClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyDialogListener listener = RePrivateDialog.this.listener;
                if (listener != null) {
                    listener.onCancelClick();
                }
            }

            public CancelClickAction() {
                super(1);
            }
        }
        ClickUtils.setThrottledClickListener$default(textView2, 0L, new CancelClickAction(), 1, null);
        RegularDialogPrivateBinding regularDialogPrivateBinding6 = this.viewBinding;
        if (regularDialogPrivateBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBing");
        } else {
            regularDialogPrivateBinding2 = regularDialogPrivateBinding6;
        }
        // Runs only after the binding check, once both click listeners are in place.
        ViewAnimUtils.startScaleAnim(regularDialogPrivateBinding2.tvRegularSure, true, 800, false, null, 0.9f);
    }

    @Override // com.base.framework.base.BaseDialog
    public boolean isDialogCancelable() {
        // Reports the dialog as not cancelable. The only exits wired here are the sure and cancel
        // callbacks to the listener.
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both arguments must be non-null. Each call adds a new instance under the tag
         * "RegularPrivateDialog".
         */
        public final BaseDialog show(FragmentManager fm, PrivacyDialogListener listener) {
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(listener, "listener");
            final RePrivateDialog regularPrivateDialog = new RePrivateDialog();
            regularPrivateDialog.setListener(listener);
            regularPrivateDialog.show(fm, "RegularPrivateDialog");
            return regularPrivateDialog;
        }
    }
}
