/*
 * Binds the image item layout: the FrameLayout root, also exposed as layout, and the ImageView
 * with id image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout image_item (written by hand, as the view-binding generator would). */
public final class ImageItemBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView image;
    @NonNull public final FrameLayout layout;

    private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull FrameLayout layout) {
        this.rootView = rootView;
        this.image = image;
        this.layout = layout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only lending layout params; with attachToParent true a
        // parent is required and the root is added after its existing children.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        FrameLayout layout = (FrameLayout) rootView;
        // The root cast requires a FrameLayout; image is found by id anywhere under the root.
        return new ImageItemBinding(layout, rootView.findViewById(R.id.image), layout);
    }
}
