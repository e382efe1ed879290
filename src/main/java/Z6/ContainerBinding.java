/*
 * Looks up the container layout's views once, at construction, and exposes them as final fields.
 * Because the constructor is private, inflate is the only way to get a binding.
 */
package Z6;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout activity_container (written by hand, as the view-binding generator would). */
public final class ContainerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final View topBar;
    /**
     * These two are looked up by id and are null when the inflated layout lacks the view, which is
     * why showDialog returns early on a missing holder.
     */
    @Nullable public final ConstraintLayout containerLayout;
    @Nullable public final ConstraintLayout dialogHolder;

    private ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.topBar);
        this.containerLayout = rootView.findViewById(R.id.containerLayout);
        this.dialogHolder = rootView.findViewById(R.id.dialogHolder);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so its root joins the screen
        // only when the caller sets it as the content view.
        return new ContainerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_container, null, false));
    }
}
