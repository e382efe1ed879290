/*
 * Binds the device details bottom sheet, a merge layout whose views land directly in the parent.
 * inflate adds them to the given parent and then looks each view up by id from that parent, so the
 * parent doubles as the binding root.
 */
package com.bravovik.SkyRemoteUK.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.DragHandleView;
import com.bravovik.SkyRemoteUK.R;

/** View binding of layout bottom_device_details, a merge layout (written by hand, as the view-binding generator would). */
public final class BottomDeviceDetailsBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final DragHandleView dragHandle;
    @NonNull public final ImageView iconIv;
    @NonNull public final TextView statusTv;
    @NonNull public final View statusIndicator;
    @NonNull public final RecyclerView itemsRv;

    private BottomDeviceDetailsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.dragHandle = rootView.findViewById(R.id.dragHandle);
        this.iconIv = rootView.findViewById(R.id.iconIv);
        this.statusTv = rootView.findViewById(R.id.statusTv);
        this.statusIndicator = rootView.findViewById(R.id.statusIndicator);
        this.itemsRv = rootView.findViewById(R.id.itemsRv);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into [parent], which becomes the root. */
    @NonNull
    public static BottomDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout needs a parent to attach to, so parent is required and the merged
        // children become its direct children.
        inflater.inflate(R.layout.bottom_device_details, parent);
        // The parent, not an inflated view, is passed as root, so getRoot returns the caller's own
        // container.
        return new BottomDeviceDetailsBinding(parent);
    }
}
