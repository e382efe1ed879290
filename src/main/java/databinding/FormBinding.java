/*
 * Binds the form layout, whose root FrameLayout also serves as contentContainer, so both fields
 * hold the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout form (written by hand, as the view-binding generator would). */
public final class FormBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout contentContainer;

    private FormBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params from the XML are not applied until
        // the caller attaches it.
        return bind(inflater.inflate(R.layout.form, null, false));
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new FormBinding(layout, layout);
    }
}
