/*
 * Holds the icon, message text and button of a message dialog, found by id under a LinearLayout
 * root that bind locates first; the constructor then finds the three children under that root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout dialog_message (written by hand, as the view-binding generator would). */
public final class DialogMessageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView messageText;
    @NonNull public final Button messageButton;

    private DialogMessageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.iconImage = rootView.findViewById(R.id.iconImage);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.messageButton = rootView.findViewById(R.id.messageButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // The view passed in may be the dialogMessageRoot view itself or a container holding it;
        // either way getRoot returns that inner view, not necessarily the one given.
        return new DialogMessageBinding((LinearLayout) rootView.findViewById(R.id.dialogMessageRoot));
    }
}
