/*
 * Wraps strip_header, whose only bound view is its LinearLayout root. inflate inflates against
 * parent so the root gets layout params that suit that container. It adds the root to parent only
 * when attachToParent is true, then returns the binding.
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

/** View binding of layout strip_header (written by hand, as the view-binding generator would). */
public final class StripHeaderBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private StripHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StripHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the root is added with
        // parent.addView.
        View root = inflater.inflate(R.layout.strip_header, parent, false);
        if (attachToParent) parent.addView(root);
        return new StripHeaderBinding((LinearLayout) root);
    }
}
