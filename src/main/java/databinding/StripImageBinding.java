/*
 * Binds strip_image, a LinearLayout root holding one ImageView with the id image. inflate inflates
 * against parent only for layout params and attaches the root only when asked. It then looks up
 * the image inside the new root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout strip_image (written by hand, as the view-binding generator would). */
public final class StripImageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView image;

    private StripImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StripImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.strip_image, parent, false);
        if (attachToParent) parent.addView(root);
        // The lookup is limited to root, so an image view elsewhere in parent is never picked up.
        return new StripImageBinding((LinearLayout) root, root.findViewById(R.id.image));
    }
}
