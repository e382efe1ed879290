/*
 * The binding for message_dialog: it holds the root LinearLayout and its icon, text and button
 * container, each found once by id.
 */
package ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout message_dialog (written by hand, as the view-binding generator would). */
public final class MessageDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView messageDialogIcon;
    @NonNull public final TextView messageDialogText;
    @NonNull public final LinearLayout messageDialogButtons;

    /**
     * Children are looked up under the root, not under the view passed to bind.
     */
    private MessageDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.messageDialogIcon = rootView.findViewById(R.id.messageDialogIcon);
        this.messageDialogText = rootView.findViewById(R.id.messageDialogText);
        this.messageDialogButtons = rootView.findViewById(R.id.messageDialogButtons);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View rootView) {
        // The view passed in is the container that received the inflated layout, so the real root
        // is found by its id; a view without messageDialogRoot gives a null root, and the
        // constructor then throws.
        return new MessageDialogBinding((LinearLayout) rootView.findViewById(R.id.messageDialogRoot));
    }
}
