/*
 * A recycler row holding an ImageItemBinding; itemView is the binding's root.
 */
package ui.dialog

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageItemBinding

class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
