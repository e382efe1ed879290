/*
 * RecyclerView holder that keeps an ItemBinding and uses its root view as the holder's item view.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding itemBinding) {
        super(itemBinding.rootView);
        this.binding = itemBinding;
    }

}
