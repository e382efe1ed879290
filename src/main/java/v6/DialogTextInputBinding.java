/*
 * Binds the dialog_text_input layout by hand. bind first looks up the dialogTextInputRoot
 * LinearLayout inside the view it is given, and the constructor then finds the caption, the edit
 * text and the delete button inside that root. getRoot returns that LinearLayout, so callers
 * attach it to a parent and reach the three children through the public fields. The view passed to
 * bind must therefore contain the root, not just be one of its children.
 */
package v6;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout dialog_text_input (written by hand, as the view-binding generator would). */
public final class DialogTextInputBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView dialogSettingsCaptionTv;
    @NonNull public final EditText dialogTextInputEt;
    @NonNull public final View dialogTextInputDeleteBtn;

    private DialogTextInputBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.dialogSettingsCaptionTv = rootView.findViewById(R.id.dialogSettingsCaptionTv);
        this.dialogTextInputEt = rootView.findViewById(R.id.dialogTextInputEt);
        this.dialogTextInputDeleteBtn = rootView.findViewById(R.id.dialogTextInputDeleteBtn);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextInputBinding bind(@NonNull View rootView) {
        return new DialogTextInputBinding((LinearLayout) rootView.findViewById(R.id.dialogTextInputRoot));
    }
}
