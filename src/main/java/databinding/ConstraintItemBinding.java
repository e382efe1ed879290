/*
 * Wraps an already built ConstraintLayout row as a ViewBinding; it has no inflate, so callers
 * build the view and pass it to the public constructor.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of a list row whose root is a ConstraintLayout. */
public final class ConstraintItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ConstraintItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
