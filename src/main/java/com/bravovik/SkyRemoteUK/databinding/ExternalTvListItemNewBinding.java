/*
 * Binds the external TV list row, whose whole layout is a single TextView, so itemText and the
 * root are the same view.
 */
package com.bravovik.SkyRemoteUK.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/** View binding of layout external_tv_list_item_new (written by hand, as the view-binding generator would). */
public final class ExternalTvListItemNewBinding implements ViewBinding {
    @NonNull private final TextView rootView;
    @NonNull public final TextView itemText;

    private ExternalTvListItemNewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        this.itemText = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExternalTvListItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only supplies layout params; the row is added
        // by hand when attachToParent is set.
        View root = inflater.inflate(R.layout.external_tv_list_item_new, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast requires the layout's root to be a TextView; any other root throws
        // ClassCastException.
        return new ExternalTvListItemNewBinding((TextView) root);
    }
}
