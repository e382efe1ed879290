/*
 * A RecyclerView holder whose item view is the given binding's root.
 */
package ui.strip

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class StripViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
