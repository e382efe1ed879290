package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravovik.SkyRemoteUK.R
import databinding.ImageItemBinding
import model.ImageItem
import java.util.LinkedList

/**
 * This adapter renders a list of image items
 *
 */
class ImageListAdapter(private val listener: ListCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: LinkedList<out Any> = LinkedList<Any>()

    /**
     * The position comes from the clicked view's tag; a missing tag throws a NullPointerException.
     */
    private val clickListener = View.OnClickListener { view ->
        listener.onItemClick(items[(view.tag as Int?)!!], (view.tag as Int?)!!)
    }
    var selectedPosition: Int? = null

    /**
     * Create ViewHolder by inflating layout and get reference to UI elements.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        binding.layout.setOnClickListener(clickListener)
        return ImageViewHolder(binding)
    }

    /**
     * Bind data to the ViewHolder.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder, position: Int
    ) {
        // Every entry must be an ImageItem even though the list is typed as Any, or this cast
        // throws.
        val imageItem = items[position] as ImageItem
        val imageUrl = imageItem.image
        // When the image is null no image is loaded, so a recycled holder keeps its previous image.
        if (imageUrl != null) {
            Glide.with(viewHolder.itemView).load(imageUrl)
                .into((viewHolder as ImageViewHolder).binding.image)
        }
        (viewHolder as ImageViewHolder).binding.root.tag = position

        // The else branch clears the highlight because holders are reused across positions.
        if(selectedPosition != null && selectedPosition == position)
            viewHolder.binding.layout.setBackgroundResource(R.drawable.shape_selector)
        else
            viewHolder.binding.layout.background = null
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
