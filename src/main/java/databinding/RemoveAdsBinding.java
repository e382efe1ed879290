/*
 * Holds typed references to the views of remove_ads so a screen can reach them without repeated
 * lookups. inflate builds the tree with no parent and hands the root to bind. bind casts the root
 * to LinearLayout and fetches every child by id within it, in the constructor's parameter order.
 * Two fields are marked Nullable and hold null when the layout has no view with that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout remove_ads (written by hand, as the view-binding generator would). */
public final class RemoveAdsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar app5141ToolbarRa;
    @NonNull public final ViewFlipper app5141ViewFlipperRa;
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id, so check it before use.
     */
    @Nullable public final View app5141ProgressOverlayRa;
    @NonNull public final View rmActServeButtonRa;
    @NonNull public final TextView rmActButtonSarrRa;
    @NonNull public final TextView descriptionTV;
    /**
     * Nullable for the same reason; check it for null before setting its text.
     */
    @Nullable public final TextView app5141ButtonTextRa;
    @NonNull public final View loadingContainer;

    private RemoveAdsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar app5141ToolbarRa,
            @NonNull ViewFlipper app5141ViewFlipperRa, @Nullable View app5141ProgressOverlayRa,
            @NonNull View rmActServeButtonRa, @NonNull TextView rmActButtonSarrRa,
            @NonNull TextView descriptionTV, @Nullable TextView app5141ButtonTextRa,
            @NonNull View loadingContainer) {
        this.rootView = rootView;
        this.app5141ToolbarRa = app5141ToolbarRa;
        this.app5141ViewFlipperRa = app5141ViewFlipperRa;
        this.app5141ProgressOverlayRa = app5141ProgressOverlayRa;
        this.rmActServeButtonRa = rmActServeButtonRa;
        this.rmActButtonSarrRa = rmActButtonSarrRa;
        this.descriptionTV = descriptionTV;
        this.app5141ButtonTextRa = app5141ButtonTextRa;
        this.loadingContainer = loadingContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.remove_ads, null, false));
    }

    @NonNull
    public static RemoveAdsBinding bind(@NonNull View rootView) {
        // The argument order must match the constructor's parameters. Most of them are View or
        // TextView, so swapping two of the same type would still compile and bind the wrong views.
        return new RemoveAdsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.app5141ToolbarRa),
                rootView.findViewById(R.id.app5141ViewFlipperRa),
                rootView.findViewById(R.id.app5141ProgressOverlayRa),
                rootView.findViewById(R.id.rmActServeButtonRa),
                rootView.findViewById(R.id.rmActButtonSarrRa),
                rootView.findViewById(R.id.descriptionTV),
                rootView.findViewById(R.id.app5141ButtonTextRa),
                rootView.findViewById(R.id.loadingContainer));
    }
}
