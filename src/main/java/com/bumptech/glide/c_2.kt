/*
 * Exposes static shortcuts to app-wide objects: the AppPreferences instance, the PurchaseSaver
 * instance, and a helper that puts a banner into a container.
 */
package com.bumptech.glide

import prefs.AppPreferences

/**
 * The app's preferences entry point and the base class of its events.
 */
open class c_2 {

    companion object {
        /** The preferences store. */
        @JvmStatic
        fun q(): AppPreferences = AppPreferences.getInstance()

        /** Loads the stored state at start-up. */
        @JvmStatic
        fun r() {
            // Calling q fetches the preferences instance; the returned value is dropped.
            q()
        }

        /** The no-ads purchase rule, the same object as PurchaseSaver.instance. */
        @JvmStatic
        fun k(): purchases.PurchaseSaver = purchases.PurchaseSaver.instance

        /** Loads a banner with unit id [adUnitId] into [container], in place of what it held. */
        @JvmStatic
        fun u(activity: android.app.Activity, container: android.widget.FrameLayout, adUnitId: String, adSize: Any?, flags: Int): banner.BannerAdView {
            val adView = banner.BannerAdView(activity)
            adView.adUnitId = adUnitId
            // Any earlier views, including a previous banner, are removed first, so the container
            // holds only this one.
            container.removeAllViews()
            container.addView(adView)
            adView.loadAd()
            return adView
        }
    }
}
