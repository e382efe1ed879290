/*
 * Binds the views of a text-input dialog once, by id, from its inflated root, so callers reach the
 * title, message, input field and two buttons as fields instead of searching the view tree each
 * time. The constructor is private, so bind is the only way to make one.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout dialog_input_view (written by hand, as the view-binding generator would). */
public final class DialogInputViewBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView titleTV;
    @NonNull public final TextView messageTV;
    @NonNull public final EditText pinET;
    @NonNull public final Button positiveButton;
    @NonNull public final Button negativeButton;

    private DialogInputViewBinding(@NonNull View rootView, @NonNull TextView titleTV, @NonNull TextView messageTV,
                                   @NonNull EditText pinET, @NonNull Button positiveButton,
                                   @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.titleTV = titleTV;
        this.messageTV = messageTV;
        this.pinET = pinET;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same view that bind was given, so callers can set it as the dialog's content.
        return rootView;
    }

    @NonNull
    public static DialogInputViewBinding bind(@NonNull View rootView) {
        // Each view is looked up by id within rootView's subtree and cast to the type its field
        // holds.
        return new DialogInputViewBinding(rootView,
                (TextView) rootView.findViewById(R.id.titleTV),
                (TextView) rootView.findViewById(R.id.messageTV),
                (EditText) rootView.findViewById(R.id.pinET),
                (Button) rootView.findViewById(R.id.positiveButton),
                (Button) rootView.findViewById(R.id.negativeButton));
    }
}
