/*
 * Holder that keeps a view binding and uses its root as the item view.
 */
package com.dorsalia.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewHolder<S : ViewBinding>(var viewBinding: S) :
        RecyclerView.ViewHolder(viewBinding.root)
