/*
 * Runs the screen for buying ad removal. While the activity is resumed it is registered with
 * BillingListeners, and on stop it is removed again. When billing connects or is restored, it
 * reads the stored "is_no_ads_purchased" flag and either shows the thank-you state or launches a
 * RefreshCoroutine. A successful purchase sets that flag, shows the same thank-you state and
 * launches a PurchaseCoroutine. Every visible result goes through showState, and touches on the
 * buy button and overlay are routed to TouchHandler with codes 0 and 1.
 */
package com.bravovik.SkyRemoteUK.removeads

import billing.BillingListener
import billing.BillingListeners
import billing.BillingResult
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import anim.fadeOut
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.ads.inapp.InAppPurchaseCallback
import databinding.RemoveAdsBinding
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.getBoolean
import purchase.PurchaseCoroutine
import purchase.PurchaseState
import purchase.RefreshCoroutine
import purchase.TouchHandler
import touch.SwipeTouchListener
import utils.setTextViewData

class RemoveAdsActivity : AppCompatActivity(), BillingListener, InAppPurchaseCallback{

    private var purchases: List<*>? = null

    lateinit var binding: RemoveAdsBinding

    /**
     * Starts as DID_NOT_PURCHASE and is changed only by showState.
     */
    private var purchaseState: PurchaseState = PurchaseState.DID_NOT_PURCHASE

    private var step = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initialize the action bar
        setSupportActionBar(binding.app5141ToolbarRa)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // animations
        binding.app5141ViewFlipperRa.setInAnimation (this, android.R.anim.slide_in_left)
        binding.app5141ViewFlipperRa.setOutAnimation(this, android.R.anim.slide_out_right)

        // set the touch listeners
        binding.app5141ProgressOverlayRa?.setOnTouchListener(overlayTouchListener)
        binding.rmActServeButtonRa.setOnTouchListener(buttonTouchListener)

        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

    }

    override fun onPurchaseResult(responseCode: Int, purchase: Purchase?) {
        // Only BillingResponseCode.OK changes anything; every other response code leaves the
        // screen as it was.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            c_2.k()
            // The flag is written before the message is shown, so a later refreshPurchaseState
            // takes the purchased branch instead of refreshing again.
            c_2.q().setBoolean("is_no_ads_purchased", true)
            showPurchasedMessage()
            // continue on the main dispatcher
            lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, PurchaseCoroutine(this@RemoveAdsActivity, null))
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the flipper to the idle page and the button to the buy-now label,
        // whatever state was shown before.
        binding.app5141ViewFlipperRa.displayedChild = IDLE_CODE
        binding.rmActButtonSarrRa.text = getString(R.string.no_ads_buy_now)
        // Registration here is paired with the removal in onStop, so this activity receives
        // billing callbacks only between those two calls.
        BillingListeners.instance.addListener(this)
        BillingListeners.instance.attach(this)
    }

    override fun onStop() {
        super.onStop()
        BillingListeners.instance.listeners?.remove(this)
        BillingListeners.instance.detach(this)
    }

    private fun showPurchasedMessage() {
        showState(
            PurchaseState.PURCHASED,
            getString(R.string.no_ads_thank_you) + getString(R.string.no_ads_restart),
            null)
    }

    override fun onBillingDisconnected(responseCode: BillingResult) {
        val billingListeners = BillingListeners.instance
        // The null-safe check skips removal when the list is null or lacks this activity, while
        // detach below still runs in every case.
        if (billingListeners.listeners?.contains(this) == true) {
            billingListeners.listeners!!.remove(this)
        }
        BillingListeners.instance.detach(this)
    }


    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBillingConnected() {
        refreshPurchaseState()
    }

    override fun onBillingRestored() {
        refreshPurchaseState()
    }

    /**
     * These fields are built during construction, before onCreate. The button uses code 0 with
     * 0.5f, and the overlay uses code 1 with the listener's default.
     */
    private val buttonTouchListener = SwipeTouchListener(
        TouchHandler(this, 0),
        0.5f
    )
    private val overlayTouchListener = SwipeTouchListener(
        TouchHandler(this, 1)
    )

    /**
     * For example, a stored true shows the thank-you message with the overlay hidden, while false
     * sets the button to retry and starts RefreshCoroutine on lifecycleScope.
     */
    private fun refreshPurchaseState() {
        c_2.k()
        if (c_2.q().getBoolean("is_no_ads_purchased")) {
            showPurchasedMessage()
        } else {
            binding.rmActButtonSarrRa.text = getString(R.string.retry)
            lifecycleScope.launch(block = RefreshCoroutine(this@RemoveAdsActivity, null))
        }
    }

    override fun onNoInternet() {
        showState(
            PurchaseState.NO_INTERNET,
            getString(R.string.no_ads_no_internet),
            getString(R.string.help_me))
    }

    /**
     * A null buttonText hides the overlay, and non-null text labels it and shows it. For example,
     * onNoInternet passes help_me and so shows the overlay, while showPurchasedMessage passes null
     * and hides it.
     */
    private fun showState(purchaseState: PurchaseState, message: String?, buttonText: String?) {
        this.purchaseState = purchaseState

        // update the message
        with(binding.descriptionTV) {
            setTextViewData(
                text = message,
                textColor = ContextCompat.getColor(this@RemoveAdsActivity,
                    R.color.void_success_text_color),
                highlightColor = ContextCompat.getColor(this@RemoveAdsActivity, R.color.no_ads_highlight_color))
        }

        // show or hide the overlay
        if (buttonText != null) {
            binding.app5141ButtonTextRa?.text = buttonText
            binding.app5141ProgressOverlayRa?.isVisible = true
        } else {
            binding.app5141ProgressOverlayRa?.isVisible = false
        }

        // hide the progress
        binding.loadingContainer.fadeOut(onEnd = tasks.ScreenTask(26, this, null))
    }

    companion object {
        /**
         * Index of the view flipper child shown on every resume.
         */
        private const val IDLE_CODE = 0
    }

}
