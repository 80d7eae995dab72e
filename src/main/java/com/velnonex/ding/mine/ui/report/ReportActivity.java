/*
 * Runs the report screen: the user picks one of nine reasons, may reset the choice, and submits.
 * initData inflates MineReportActivityBinding and sets it as the content view, and initViews
 * attaches click listeners that go through static bridges to selectReason, resetReport and
 * submitReport. Those three share one state: the visibility of the reason list, selected-reason
 * area, reset image and selected-reason text, plus the status text. selectReason and resetReport
 * toggle it in opposite directions, and submitReport reads it to decide whether a reason is
 * chosen. Every method that touches viewBinding throws if initData has not assigned it yet.
 */
package com.velnonex.ding.mine.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.framework.base.BaseActivity;
import com.fowell.nopro.R;
import com.velnonex.ding.mine.databinding.MineReportActivityBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.time.NetworkUtils;
import app.time.ReportSubmitter;
import app.time.ToastUtils;

public final class ReportActivity extends BaseActivity {
    /**
     * Single holder of launch; the marker-taking constructor lets it be built by passing null.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Null until initData assigns it; each read below re-checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public MineReportActivityBinding viewBinding;

    /**
     * Attaches one listener per reason option plus reset and submit. Each lambda captures this
     * activity and calls a static bridge, so the wiring has to happen after initData has set
     * viewBinding.
     */
    @Override
    public void initViews() {
        MineReportActivityBinding current = this.viewBinding;
        MineReportActivityBinding binding = current;
        if (current == null) {
            // This call always throws, so the null assignment after it is never reached; the same
            // pattern recurs at every read of viewBinding.
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        ReportActivity activity = this;
        // Options 1 to 9 all lead to selectReason with the tapped view, so the reason recorded is
        // whatever text that option shows.
        binding.reasonOption1.setOnClickListener((view) -> {
            onReasonOption1Click(activity, view);
        });
        binding.reasonOption2.setOnClickListener((view) -> {
            onReasonOption2Click(activity, view);
        });
        TextView option = binding.reasonOption3;
        option.setOnClickListener((view) -> {
            onReasonOption3Click(activity, view);
        });
        option = binding.reasonOption4;
        option.setOnClickListener((view) -> {
            onReasonOption4Click(activity, view);
        });
        option = binding.reasonOption5;
        option.setOnClickListener((view) -> {
            onReasonOption5Click(activity, view);
        });
        option = binding.reasonOption6;
        option.setOnClickListener((view) -> {
            onReasonOption6Click(activity, view);
        });
        option = binding.reasonOption7;
        option.setOnClickListener((view) -> {
            onReasonOption7Click(activity, view);
        });
        option = binding.reasonOption8;
        option.setOnClickListener((view) -> {
            onReasonOption8Click(activity, view);
        });
        option = binding.reasonOption9;
        option.setOnClickListener((view) -> {
            onReasonOption9Click(activity, view);
        });
        // The reset and submit bridges ignore the view and act on the whole screen.
        binding.resetImage.setOnClickListener((view) -> {
            onResetClick(activity, view);
        });
        binding.submitButton.setOnClickListener((view) -> {
            onSubmitClick(activity, view);
        });
    }

    /**
     * Nothing is saved or restored, so a recreated activity starts again from the layout's initial
     * state.
     */
    @Override
    public void initSavedState(Bundle bundle) {
    }

    /**
     * Creates the binding and makes its root the screen content; every later read of viewBinding
     * depends on this having run.
     */
    @Override
    public void initData() {
        // No parent is given, so the root is not attached anywhere until setContentView.
        MineReportActivityBinding inflated = MineReportActivityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.viewBinding = inflated;
        MineReportActivityBinding current = this.viewBinding;
        MineReportActivityBinding binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        this.setContentView(binding.getRoot());
    }

    /**
     * Records a chosen reason by copying the tapped option's text and switching to the selected
     * view. A view that is not a TextView, or null, is turned into null and ignored, so nothing
     * changes on screen.
     */
    public final void selectReason(View view) {
        if (!(view instanceof TextView)) {
            view = null;
        }

        if (view != null) {
            // Text is read before any visibility changes; tapping an option showing a given reason
            // puts that same string into selectedReasonText.
            String reason = ((TextView)view).getText().toString();
            MineReportActivityBinding current = this.viewBinding;
            MineReportActivityBinding binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            // Hides the list and shows the selected area, reset image and reason text; resetReport
            // undoes exactly these four changes.
            binding.reasonListLayout.setVisibility(View.GONE);
            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            binding.selectedLayout.setVisibility(View.VISIBLE);
            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            binding.resetImage.setVisibility(View.VISIBLE);
            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            binding.selectedReasonText.setVisibility(View.VISIBLE);
            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            // Status switches to the message in R.string.reasonSelectedStatus.
            binding.statusText.setText(this.getString(R.string.reasonSelectedStatus));
            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            binding.selectedReasonText.setText(reason);
        }

    }

    /**
     * Returns to choosing: shows the list again and hides the selected area, reset image and
     * reason text. The old reason text is only hidden, not cleared, which is why submitReport
     * checks visibility as well as text.
     */
    public final void resetReport() {
        MineReportActivityBinding current = this.viewBinding;
        MineReportActivityBinding binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        binding.reasonListLayout.setVisibility(View.VISIBLE);
        current = this.viewBinding;
        binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        binding.selectedLayout.setVisibility(View.GONE);
        current = this.viewBinding;
        binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        binding.resetImage.setVisibility(View.GONE);
        current = this.viewBinding;
        binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        binding.selectedReasonText.setVisibility(View.GONE);
        current = this.viewBinding;
        binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        // Status goes back to the unselected message.
        binding.statusText.setText(this.getString(R.string.reasonUnselectedStatus));
    }

    /**
     * Validates and submits. A reason counts as chosen only when selectedReasonText is visible and
     * non-empty; then, if the network is connected, the form switches to the content layout and
     * ReportSubmitter takes over, otherwise a toast says what failed.
     */
    public final void submitReport() {
        String errMessage;
        MineReportActivityBinding current = this.viewBinding;
        MineReportActivityBinding binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }

        // Converted to a String, or null if the view has no text; TextUtils.isEmpty treats null
        // and an empty string alike.
        CharSequence selectedReason = binding.selectedReasonText.getText() != null ? binding.selectedReasonText.getText().toString() : null;
        // Trace: pick an option, then reset; the text still holds the old reason but is GONE, so
        // this is false and the empty-reason hint is shown.
        boolean reasonSelected = binding.selectedReasonText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(selectedReason);
        if (reasonSelected) {
            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            if (binding.contactInput.getText() != null) {
                current = this.viewBinding;
                binding = current;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    binding = null;
                }

                binding.contactInput.getText().toString();
            }

            current = this.viewBinding;
            binding = current;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }

            if (binding.descriptionInput.getText() != null) {
                current = this.viewBinding;
                binding = current;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    binding = null;
                }

                binding.descriptionInput.getText().toString();
            }
            // The network is checked only after a reason is found, so with no reason and no
            // network the user sees the reason hint, not the network message.
            if (NetworkUtils.isConnected()){
                current = this.viewBinding;
                binding = current;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    binding = null;
                }

                // Shows contentLayout and hides both the selected area and the list, so the
                // selection views are off screen once submission starts.
                binding.contentLayout.setVisibility(View.VISIBLE);
                current = this.viewBinding;
                binding = current;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    binding = null;
                }
                binding.selectedLayout.setVisibility(View.GONE);
                current = this.viewBinding;
                binding = current;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    binding = null;
                }

                binding.reasonListLayout.setVisibility(View.GONE);
                // Returns right after handing off, so no toast is shown on this path.
                ReportSubmitter.submit(this);
                return;
            }else{
                // A fixed message literal, unlike the string resource used for the empty-reason
                // case.
                errMessage = "请检查网络连接~";
            }
        }else {
            errMessage = this.getString(R.string.reasonEmptyHint);
        }
        // One toast per failed attempt, carrying whichever message was chosen above.
        ToastUtils.showShort(errMessage);
    }

    /**
     * The nine reason-option click bridges are identical. Each passes the tapped view on to
     * selectReason.
     */
    public static final void onReasonOption1Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Throws NullPointerException if the listener is handed a null view, before selectReason
        // sees it.
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption2Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption3Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption4Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption5Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption6Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption7Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption8Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    public static final void onReasonOption9Click(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.selectReason(view);
    }

    /**
     * The view is neither checked nor used; only the activity must be non-null.
     */
    public static final void onResetClick(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.resetReport();
    }

    public static final void onSubmitClick(ReportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.submitReport();
    }

    /**
     * Entry point for opening this screen from other code.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Starts ReportActivity with an explicit intent; a null context makes this a no-op.
         */
        public final void launch(Context context) {
            if (context != null) {
                Intent intent = new Intent(context, ReportActivity.class);
                context.startActivity(intent);
            }

        }

        /**
         * Delegates to the no-argument constructor and ignores the marker, which is how the static
         * field can pass null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
