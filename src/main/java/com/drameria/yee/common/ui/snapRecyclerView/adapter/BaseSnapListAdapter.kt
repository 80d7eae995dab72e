/*
 * ListAdapter variant that makes a submitted list scroll as an endless loop. getItemCount reports
 * a huge count, and onBindViewHolder maps each adapter position back into currentList with a
 * modulo. The matching item, with the binding, is then passed to the subclass's bindItem.
 */
package com.drameria.yee.common.ui.snapRecyclerView.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseSnapListAdapter<T, VB : ViewBinding> protected constructor(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseSnapListAdapter.SnapViewHolder<VB>>(
        diffCallback
    ) {
    /**
     * Read on every bind, so a change only reaches views bound afterwards. A value of 0 or less
     * leaves the layout width untouched.
     */
    var fixedWidth = 0
    abstract fun createBinding(parent: ViewGroup): VB

    abstract fun bindItem(item: T, binding: VB)

    /**
     * Reports a practically endless count so scrolling never hits an end; positions wrap onto
     * currentList. An empty list has no items.
     */
    override fun getItemCount(): Int = if (currentList.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapViewHolder<VB> {
        val binding = createBinding(parent)
        return SnapViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SnapViewHolder<VB>, position: Int) {
        holder.binding.apply {
            if (fixedWidth > 0) {
                root.layoutParams = root.layoutParams.apply {
                    width = fixedWidth
                }
            }
            // Wraps the position onto the list: with 3 items, position 7 binds item 7 % 3 = 1. The
            // size check avoids a modulo by zero.
            bindItem(
                getItem(if (currentList.size > 0) position % currentList.size else position),
                this
            )
        }
    }

    class SnapViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)
}
