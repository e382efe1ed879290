/*
 * Binds the external TV screen layout, whose root is a ConstraintLayout, to typed fields: a TV
 * header with status and selected TV name, the floating TV list, the volume, mute, power and input
 * controls, and a touch area. inflate builds the root detached, optionally adds it to the parent,
 * then hands it to bind. bind looks every view up by id under that root and passes them to the
 * constructor in field order. The class keeps no state beyond these references.
 */
package com.bravovik.SkyRemoteUK.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;
import com.bravovik.SkyRemoteUK.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView;

/** View binding of layout fragment_external_tv (written by hand, as the view-binding generator would). */
public final class FragmentExternalTvBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final View tvLayout;
    @NonNull public final ImageView tvIcon;
    @NonNull public final TextView statusText;
    @NonNull public final TextView selectedTVTV;
    @NonNull public final ImageView expandListIV;
    @NonNull public final ImageView arrowIV;
    @NonNull public final FloatingRecycleView floatingRV;
    /**
     * DragCallback.onStep accepts steps only from this exact view, comparing by identity.
     */
    @NonNull public final View volumeLayout;
    @NonNull public final View volUpIV;
    @NonNull public final View volumeLabel;
    @NonNull public final View volDownIV;
    @NonNull public final View muteLayout;
    @NonNull public final View muteIV;
    @NonNull public final View muteTV;
    @NonNull public final View powerIV;
    @NonNull public final View powerTV;
    @NonNull public final View inputLayout;
    @NonNull public final View inputIV;
    @NonNull public final View inputTV;
    @NonNull public final View touchArea;

    /**
     * Parameters follow the field order; bind must pass the looked-up views in this same order,
     * since many share the type View and a swap would still compile.
     */
    private FragmentExternalTvBinding(@NonNull ConstraintLayout rootView, @NonNull View tvLayout, @NonNull ImageView tvIcon, @NonNull TextView statusText, @NonNull TextView selectedTVTV, @NonNull ImageView expandListIV, @NonNull ImageView arrowIV, @NonNull FloatingRecycleView floatingRV, @NonNull View volumeLayout, @NonNull View volUpIV, @NonNull View volumeLabel, @NonNull View volDownIV, @NonNull View muteLayout, @NonNull View muteIV, @NonNull View muteTV, @NonNull View powerIV, @NonNull View powerTV, @NonNull View inputLayout, @NonNull View inputIV, @NonNull View inputTV, @NonNull View touchArea) {
        this.rootView = rootView;
        this.tvLayout = tvLayout;
        this.tvIcon = tvIcon;
        this.statusText = statusText;
        this.selectedTVTV = selectedTVTV;
        this.expandListIV = expandListIV;
        this.arrowIV = arrowIV;
        this.floatingRV = floatingRV;
        this.volumeLayout = volumeLayout;
        this.volUpIV = volUpIV;
        this.volumeLabel = volumeLabel;
        this.volDownIV = volDownIV;
        this.muteLayout = muteLayout;
        this.muteIV = muteIV;
        this.muteTV = muteTV;
        this.powerIV = powerIV;
        this.powerTV = powerTV;
        this.inputLayout = inputLayout;
        this.inputIV = inputIV;
        this.inputTV = inputTV;
        this.touchArea = touchArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExternalTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only lends layout params; attachToParent then
        // adds the root explicitly.
        View root = inflater.inflate(R.layout.fragment_external_tv, parent, false);
        // When attachToParent is true the caller must pass a parent; the root is added after its
        // existing children.
        if (attachToParent) parent.addView(root);
        // Going through bind means inflated and existing views are looked up the same way.
        return bind(root);
    }

    @NonNull
    public static FragmentExternalTvBinding bind(@NonNull View root) {
        // The cast needs a ConstraintLayout root, else ClassCastException; each id is searched in
        // the root and all its descendants.
        return new FragmentExternalTvBinding((ConstraintLayout) root,
                root.findViewById(R.id.tvLayout),
                root.findViewById(R.id.tvIcon),
                root.findViewById(R.id.statusText),
                root.findViewById(R.id.selectedTVTV),
                root.findViewById(R.id.expandListIV),
                root.findViewById(R.id.arrowIV),
                root.findViewById(R.id.floatingRV),
                root.findViewById(R.id.volumeLayout),
                root.findViewById(R.id.volUpIV),
                root.findViewById(R.id.volumeLabel),
                root.findViewById(R.id.volDownIV),
                root.findViewById(R.id.muteLayout),
                root.findViewById(R.id.muteIV),
                root.findViewById(R.id.muteTV),
                root.findViewById(R.id.powerIV),
                root.findViewById(R.id.powerTV),
                root.findViewById(R.id.inputLayout),
                root.findViewById(R.id.inputIV),
                root.findViewById(R.id.inputTV),
                root.findViewById(R.id.touchArea));
    }
}
