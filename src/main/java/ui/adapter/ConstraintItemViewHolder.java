/*
 * RecyclerView holder that keeps a ConstraintItemBinding and uses its root view, cast to
 * ConstraintLayout, as the item view.
 */
package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ConstraintItemBinding;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintItemBinding binding;

    public ConstraintItemViewHolder(ConstraintItemBinding itemBinding) {
        // If the root is not a ConstraintLayout, the cast throws ClassCastException.
        super((ConstraintLayout) itemBinding.rootView);
        this.binding = itemBinding;
    }
}
