/*
 * Robolectric tests of the no-ads purchase screen. BillingClient.answerPaid decides what a
 * purchase returns, and the shadow ConnectivityManager takes the network away. Each test opens
 * RemoveAdsActivity, gives the main looper two seconds of time so delayed work ends, taps with raw
 * touch events, then reads the binding: the view flipper's child, the progress overlay and the
 * description text. The purchase is checked in the store behind c_2.q(), in the ads decision of
 * c_2.k() and PurchaseSaver, and in whether a newly opened RemoteSelectActivity still shows a
 * banner.
 */
package com.bravovik.SkyRemoteUK.removeads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import billing.BillingListeners
import com.android.billingclient.api.BillingClient
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.remoteselect.RemoteSelectActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoveAdsActivityTest {

    /**
     * Billing answers and the listener list are process-wide, so each test starts unpaid and
     * without listeners left by an activity from an earlier test.
     */
    @Before
    fun unpaidBilling() {
        BillingClient.answerPaid(false)
        BillingListeners.instance.listeners?.clear()
    }

    private fun open(): RemoveAdsActivity {
        val activity = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get()
        settle()
        return activity
    }

    /**
     * Advances the looper clock by two seconds rather than only running due tasks, so work posted
     * with a delay also runs.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * A down then an up touch event rather than performClick, so touch listeners on the view see
     * the gesture too; settle then lets the billing answer reach the screen.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        settle()
    }

    @Test
    fun opensUnpaidAndBuyingThroughTheStandInStaysUnpaid() {
        val activity = open()
        // Child 0 is what an unpaid user sees on opening; the other tests show child 1 after a
        // purchase or when offline, and a hidden loading container means loading has ended.
        assertEquals(0, activity.binding.app5141ViewFlipperRa.displayedChild)
        assertEquals(View.GONE, activity.binding.loadingContainer.visibility)

        tap(activity.binding.rmActServeButtonRa)

        // An unpaid answer must leave the purchase flag false, ads on and the flipper on its first
        // child.
        assertFalse(c_2.q().getBoolean("is_no_ads_purchased"))
        assertTrue(c_2.k().shouldShowAds())
        assertEquals(0, activity.binding.app5141ViewFlipperRa.displayedChild)
    }

    @Test
    fun leavingTheScreenTakesItOffTheBillingListeners() {
        val controller = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup()
        settle()
        // The activity registers as a billing listener once set up and must be removed by onStop;
        // a leftover entry would keep a finished activity reachable from the shared list.
        assertTrue(BillingListeners.instance.listeners!!.contains(controller.get()))
        controller.pause().stop()
        assertFalse(BillingListeners.instance.listeners!!.contains(controller.get()))
    }

    @Test
    fun paidAnswerStoresThePurchaseShowsThanksAndStopsBanners() {
        val activity = open()
        // The answer is switched only after opening, so only the purchase made by the tap comes
        // back paid.
        BillingClient.answerPaid(true)

        tap(activity.binding.rmActServeButtonRa)

        assertTrue(c_2.q().getBoolean("is_no_ads_purchased"))
        assertFalse(c_2.k().shouldShowAds())
        // Both ads checks, c_2.k() and PurchaseSaver.instance, must agree once the purchase is
        // stored.
        assertFalse(purchases.PurchaseSaver.instance.shouldShowAds())
        assertEquals("Thank you for your purchase! Restart the app to remove the ads.", activity.binding.descriptionTV.text.toString())
        assertEquals(1, activity.binding.app5141ViewFlipperRa.displayedChild)
        assertEquals(View.GONE, activity.binding.app5141ProgressOverlayRa!!.visibility)

        // A picker opened after the purchase leaves the ad container empty, unlike the unpaid case
        // in RemoteSelectActivityTest, where it holds a BannerAdView.
        val picker = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        settle()
        assertEquals(0, picker.findViewById<FrameLayout>(R.id.adContainer)!!.childCount)
    }

    @Test
    fun withoutInternetShowsTheMessageAndHelpOverlay() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the screen treat the device as offline from the start.
        shadowOf(cm).setActiveNetworkInfo(null)

        val activity = open()

        assertEquals(activity.getString(R.string.no_ads_no_internet), activity.binding.descriptionTV.text.toString())
        assertEquals(View.VISIBLE, activity.binding.app5141ProgressOverlayRa!!.visibility)
        assertEquals(activity.getString(R.string.help_me), activity.binding.app5141ButtonTextRa!!.text.toString())
        assertEquals(1, activity.binding.app5141ViewFlipperRa.displayedChild)

        // Tapping the overlay hides it and brings the flipper back to child 0.
        tap(activity.binding.app5141ProgressOverlayRa!!)
        assertEquals(View.GONE, activity.binding.app5141ProgressOverlayRa!!.visibility)
        assertEquals(0, activity.binding.app5141ViewFlipperRa.displayedChild)
    }

    @Test
    fun searchScreenShowsItsBannerABillingErrorToastAndOpensThisScreen() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)

        // Offline as well: the search screen still loads its banner into the first child of
        // adsContainer, and the billing failure shows as a toast with no_ads_error_msg.
        val search = Robolectric.buildActivity(SearchActivityNew::class.java).setup().get()
        settle()

        assertTrue(search.bannerAd!!.isLoaded)
        assertEquals(search.bannerAd, (search.binding.adsContainer as FrameLayout).getChildAt(0))
        assertEquals(search.getString(R.string.no_ads_error_msg), ShadowToast.getTextOfLatestToast())

        // The top title is how the search screen opens RemoveAdsActivity.
        search.binding.topTitleTV.performClick()
        assertEquals(RemoveAdsActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }
}
