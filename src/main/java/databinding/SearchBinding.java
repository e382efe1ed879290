/*
 * Gives typed access to the activity_search screen: toolbar, help button, the saved and available
 * device lists, refresh controls, spinner, manual-entry container and ad slot. Unlike the other
 * bindings, the constructor does every findViewById itself, so bind only casts the root. Both
 * inflate overloads inflate without attaching, and the root is added to the parent only when that
 * is asked for.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.SkyRemoteUK.R;

/**
 * View binding of layout activity_search (written by hand, as the view-binding generator would).
 * The spinner is bound under two names, {@code progressBar} and {@code loadingIndicator}.
 */
public final class SearchBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * The same object as rootView under a second, public name; when built here it is never null.
     */
    @Nullable public final ConstraintLayout rootLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView topTitleTV;
    @NonNull public final View helpBtn;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView myDevicesTitleTv;
    @NonNull public final View addDeviceBtn;
    @NonNull public final TextView myDevicesTv;
    @NonNull public final RecyclerView myDevicesRV;
    @NonNull public final TextView availableDevicesTv;
    @NonNull public final View refreshContainer;
    @NonNull public final LinearLayoutCompat refreshButton;
    @NonNull public final AppCompatImageView refreshIV;
    @NonNull public final AppCompatTextView refreshTV;
    @NonNull public final ProgressBar loadingIndicator;
    /**
     * Showing or hiding through either field changes the same ProgressBar, so code that toggles
     * the two separately overrides its own changes.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView noDevicesFoundLabel;
    @NonNull public final RecyclerView availableDevicesRV;
    @NonNull public final View manualDeviceContainerView;
    @NonNull public final FrameLayout adsContainer;

    /**
     * Takes the root already cast and resolves every child id within its subtree. The lookups run
     * once, at construction, so views added or replaced later are not reflected in these fields.
     */
    private SearchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.topTitleTV = rootView.findViewById(R.id.topTitleTV);
        this.helpBtn = rootView.findViewById(R.id.helpBtn);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.myDevicesTitleTv = rootView.findViewById(R.id.myDevicesTitleTv);
        this.addDeviceBtn = rootView.findViewById(R.id.addDeviceBtn);
        this.myDevicesTv = rootView.findViewById(R.id.myDevicesTv);
        this.myDevicesRV = rootView.findViewById(R.id.myDevicesRV);
        this.availableDevicesTv = rootView.findViewById(R.id.availableDevicesTv);
        this.refreshContainer = rootView.findViewById(R.id.refreshContainer);
        this.refreshButton = rootView.findViewById(R.id.refreshButton);
        this.refreshIV = rootView.findViewById(R.id.refreshIV);
        this.refreshTV = rootView.findViewById(R.id.refreshTV);
        this.loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
        // Assigned after loadingIndicator so that it copies the reference that was found rather
        // than a null.
        this.progressBar = this.loadingIndicator;
        this.noDevicesFoundLabel = rootView.findViewById(R.id.noDevicesFoundLabel);
        this.availableDevicesRV = rootView.findViewById(R.id.availableDevicesRV);
        this.manualDeviceContainerView = rootView.findViewById(R.id.manualDeviceContainerView);
        this.adsContainer = rootView.findViewById(R.id.adsContainer);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root comes back detached,
        // ready for setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards lets parent supply the root's layout params
        // while this method decides on attaching; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the root is not a ConstraintLayout.
        return new SearchBinding((ConstraintLayout) rootView);
    }
}
