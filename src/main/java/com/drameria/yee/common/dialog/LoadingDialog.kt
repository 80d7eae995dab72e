package com.drameria.yee.common.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import com.base.framework.base.BaseDialog

/**
 * Modal loading spinner shown while a screen works (SimpleActivity.showLoading / dismissLoading).
 */
class LoadingDialog : BaseDialog() {

    override fun getStyle(): DialogStyle = DialogStyle.STYLE_NORMAL

    override fun isDialogCancelable(): Boolean = false

    override fun createView(): View {
        val frame = FrameLayout(requireContext())
        frame.addView(
            ProgressBar(requireContext()),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return frame
    }

    companion object {
        /**
         * Shows a new dialog on fm and returns it; type is the kind of loading the caller asks
         * for (1 = the plain spinner, the only kind).
         */
        fun show(fm: FragmentManager, type: Int): LoadingDialog {
            val dialog = LoadingDialog()
            dialog.show(fm, "LoadingDialog$type")
            return dialog
        }
    }
}
