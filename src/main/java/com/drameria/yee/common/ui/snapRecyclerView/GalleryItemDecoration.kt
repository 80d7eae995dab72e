/*
 * Item decoration that spaces children by setting each child's left and right margins. The first
 * adapter position gets edgeSpacing on its left, the last gets edgeSpacing on its right, and every
 * other side gets middleSpacing.
 */
package com.drameria.yee.common.ui.snapRecyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GalleryItemDecoration : RecyclerView.ItemDecoration() {
    var edgeSpacing = lazyNone { 0 }
    var middleSpacing = lazyNone { 0 }

    fun middleSpacing(): Int = middleSpacing.value

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With 3 items, position 0 gets edge left and middle right, and position 2 gets middle
        // left and edge right. A single item gets edgeSpacing on both sides.
        val leftMargin = if (itemPosition == 0) edgeSpacing() else middleSpacing()
        val rightMargin =
            if (itemPosition == itemCount - 1) edgeSpacing() else middleSpacing()

        // The cast requires the child to carry RecyclerView.LayoutParams and throws otherwise.
        val lp = view.layoutParams as RecyclerView.LayoutParams
        lp.setMargins(leftMargin, 0, rightMargin, 0)
        view.layoutParams = lp
        super.getItemOffsets(outRect, view, parent, state)
    }

    fun edgeSpacing(): Int = edgeSpacing.value
}
