/*
 * Binds strip_label, a LinearLayout root with one TextView, label. inflate inflates against parent
 * so the root gets that container's layout params and attaches it only when attachToParent is
 * true. The returned binding's label is the one found inside the new root.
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

/** View binding of layout strip_label (written by hand, as the view-binding generator would). */
public final class StripLabelBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView label;

    private StripLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StripLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView, so a caller that attaches must
        // pass a parent.
        View root = inflater.inflate(R.layout.strip_label, parent, false);
        if (attachToParent) parent.addView(root);
        return new StripLabelBinding((LinearLayout) root, root.findViewById(R.id.label));
    }
}
