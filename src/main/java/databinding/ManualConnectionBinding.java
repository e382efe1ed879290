/*
 * Gives typed access to the address field and the connect button of activity_manual_connection.
 * inflate builds the tree with no parent and does not attach it, then hands the root to bind. bind
 * casts the root to ConstraintLayout and looks up both children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout activity_manual_connection (written by hand, as the view-binding generator would). */
public final class ManualConnectionBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatEditText ipInput;
    @NonNull public final Button connectButton;

    private ManualConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText ipInput,
                                    @NonNull Button connectButton) {
        this.rootView = rootView;
        this.ipInput = ipInput;
        this.connectButton = connectButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManualConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container; the caller attaches
        // it, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_manual_connection, null, false));
    }

    @NonNull
    public static ManualConnectionBinding bind(@NonNull View rootView) {
        // These casts throw ClassCastException if the layout's root or either child changes type.
        return new ManualConnectionBinding((ConstraintLayout) rootView,
                (AppCompatEditText) rootView.findViewById(R.id.ipInput),
                (Button) rootView.findViewById(R.id.connectButton));
    }
}
