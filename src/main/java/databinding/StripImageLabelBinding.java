/*
 * Binds strip_image_label, a LinearLayout root holding an ImageView and a TextView. inflate uses
 * parent only for layout params and adds the root to parent when attachToParent is true. It then
 * resolves both children within the new root.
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

/** View binding of layout strip_image_label (written by hand, as the view-binding generator would). */
public final class StripImageLabelBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView image;
    @NonNull public final TextView label;

    private StripImageLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StripImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.strip_image_label, parent, false);
        if (attachToParent) parent.addView(root);
        // Both ids are searched only inside root, so several strips in one parent each bind their
        // own image and label.
        return new StripImageLabelBinding((LinearLayout) root, root.findViewById(R.id.image), root.findViewById(R.id.label));
    }
}
