/*
 * Generic adapter built on view binding. onCreateViewHolder wraps the subclass's createBinding
 * result in a SnapViewHolder, and onBindViewHolder can force the root width before passing the
 * position and binding to bindItem. Subclasses also supply getItemCount.
 */
package com.drameria.yee.common.ui.snapRecyclerView.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseSnapAdapter<VB : ViewBinding>(
    val fixedWidth: Int = 0
) : RecyclerView.Adapter<BaseSnapAdapter.SnapViewHolder<VB>>(
) {

    abstract fun createBinding(parent: ViewGroup): VB

    abstract fun bindItem(position: Int, binding: VB)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapViewHolder<VB> {
        val binding = createBinding(parent)
        return SnapViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SnapViewHolder<VB>, position: Int) {
        holder.binding.apply {
            // A fixedWidth of 0 or less keeps the width already in the inflated root's layout
            // params. Any forced width is applied before bindItem runs.
            if (fixedWidth > 0) {
                root.layoutParams = root.layoutParams.apply {
                    width = fixedWidth
                }
            }
            bindItem(
                position,
                this
            )
        }
    }

    class SnapViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)
}
