/*
 * Holds a device row's views, looked up once by id when the row is inflated. row is the root
 * layout itself, and ipTv is the same view object as ip, so changing one field changes the view
 * both name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout contactable_device, a device row (written by hand, as the view-binding generator would). */
public final class ContactableDeviceBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout row;
    @NonNull public final AppCompatTextView name;
    @NonNull public final AppCompatTextView ip;
    /** The IP text, under the name the search screen marks it by. */
    @NonNull public final AppCompatTextView ipTv;
    @NonNull public final AppCompatImageView avatar;
    @NonNull public final AppCompatImageView button;

    private ContactableDeviceBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Because row aliases the root, a listener or background set on row applies to the whole
        // row.
        this.row = rootView;
        // findViewById returns null for an id the layout lacks, so these @NonNull fields hold only
        // as long as the layout keeps each of these views.
        this.name = rootView.findViewById(R.id.name);
        this.ip = rootView.findViewById(R.id.ip);
        this.ipTv = this.ip;
        this.avatar = rootView.findViewById(R.id.avatar);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates a row for [parent] without attaching it (the list attaches its rows itself). */
    @NonNull
    public static ContactableDeviceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The cast needs the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new ContactableDeviceBinding((ConstraintLayout) inflater.inflate(R.layout.contactable_device, parent, false));
    }
}
