/*
 * Wraps a list-row view that is already inflated so it can go wherever a ViewBinding is expected;
 * getRoot returns the constructor's view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a plain list row. */
public final class ItemBinding implements ViewBinding {
    @NonNull public final View rootView;

    public ItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
