/*
 * Binds a text_input view that is already inflated: bind finds its close button and its EditText
 * by id in the root's subtree and keeps them with the root. The root is kept as a plain View, so
 * any root type is accepted.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout text_input (written by hand, as the view-binding generator would). */
public final class TextInputBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final View closeButton;
    @NonNull public final EditText inputET;

    private TextInputBinding(@NonNull View rootView, @NonNull View closeButton, @NonNull EditText inputET) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.inputET = inputET;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        return new TextInputBinding(rootView, rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.inputET));
    }
}
