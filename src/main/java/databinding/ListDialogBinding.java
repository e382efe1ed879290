/*
 * Looks up the close button, the RecyclerView and the title TextView of a list_dialog view that is
 * already inflated, and keeps them with its root. There is no inflate method, so the caller
 * inflates the layout and passes its root to bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout list_dialog (written by hand, as the view-binding generator would). */
public final class ListDialogBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final View closeButton;
    @NonNull public final RecyclerView rv;
    @NonNull public final TextView txtTitle;

    private ListDialogBinding(@NonNull View rootView, @NonNull View closeButton, @NonNull RecyclerView rv, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.rv = rv;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDialogBinding bind(@NonNull View rootView) {
        // Each id is searched only in rootView's subtree, so bind must receive the root of a
        // list_dialog view.
        return new ListDialogBinding(rootView, rootView.findViewById(R.id.closeButton),
                rootView.findViewById(R.id.rv), rootView.findViewById(R.id.txtTitle));
    }
}
