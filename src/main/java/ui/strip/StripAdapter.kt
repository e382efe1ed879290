/*
 * Renders a mixed strip of header, image, label, image-plus-label and placeholder items. It picks
 * a layout binding from each item's StripItem subtype and reports taps with the item and its
 * position. Because the view type is the position itself, onCreateViewHolder reads items[viewType]
 * to choose the layout, and bindItem then fills that binding from the item at the bound position.
 * Each root view's tag holds its position, so the single shared click listener can find the item.
 */
package ui.strip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import databinding.StripHeaderBinding
import databinding.StripImageBinding
import databinding.StripImageLabelBinding
import databinding.StripLabelBinding
import databinding.StripPlaceholderBinding

open class StripAdapter(private val onItemClick: (Any, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<out Any> = ArrayList()

    private val clickListener = View.OnClickListener {
        onItemClick(items[(it.tag as Int?)!!], (it.tag as Int?)!!)
    }

    /**
     * Every position is its own view type, so a holder is only reused for the same position; for
     * example, position 3 is created from items[3].
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StripViewHolder = StripViewHolder(
        run {

            when (val stripItem = items[viewType] as StripItem) {
                is StripItemImageType -> {
                    StripImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                }
                is StripItemLabelType -> StripLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                is StripItemImageAndLabelType -> StripImageLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                is StripItemPlaceHolderType -> StripPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                is StripItemHeaderType -> StripHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                else -> {
                    throw RuntimeException("What is dis strip item??: $stripItem")
                }
            }
        }
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as StripViewHolder, position)
    }

    /**
     * The binding's class must match the item's subtype at this position, or the cast throws
     * ClassCastException. An unknown binding throws a RuntimeException.
     */
    fun bindItem(holder: StripViewHolder, position: Int) {
        val binding: ViewBinding = holder.binding
        binding.root.apply {
            tag = position
            setOnClickListener(clickListener)
        }

        when (binding) {
            is StripHeaderBinding ->{
                // Header and placeholder rows have no data to bind, so the cast only checks the
                // item's type.
                items[position] as StripItemHeaderType
            }

            is StripImageBinding -> {
                val item = items[position] as StripItemImageType
                Glide.with(binding.root.context).load(item.imageUrl).into(binding.image)
            }
            is StripLabelBinding -> {
                val item = items[position] as StripItemLabelType
                binding.label.text = item.label
            }
            is StripImageLabelBinding -> {
                val item = items[position] as StripItemImageAndLabelType
                binding.label.text = item.label
                Glide.with(binding.root.context).load(item.imageUrl).into(binding.image)
            }

            is StripPlaceholderBinding -> {
                items[position] as StripItemPlaceHolderType
            }
            else -> {
                throw RuntimeException("What is dis binding??")
            }
        }

    }

    override fun getItemCount() = items.size


}
