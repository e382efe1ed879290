/*
 * Shows the remote-selection screen: it builds its view binding by hand, sets up swiping and an
 * optional banner ad, and hands most list work to AppPreferences calls that receive this activity.
 * Getters expose parts of the nested remotes binding and the selected list position.
 * openSessionScreen chooses the next activity from the stored session state.
 */
package com.bravovik.SkyRemoteUK.remoteselect

import F7.BaseRemoteActivity
import Y2.ComponentRegistry
import Z9.SwipeHandler
import a.AppLog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import banner.BannerAdView
import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.form.FormActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ga.AppPreferences
import j7.RemoteSelectView
import k7.RemoteSelectAdapter
import me.relex.circleindicator.CircleIndicator2
import n3.CrashLogger
import p7.SessionState
import s7.ScreenType
import s7.ScreenTypeOwner
import t7.RemoteItem
import v5.SwipeTouchListener
import v6.RemoteSelectBinding

class RemoteSelectActivity : BaseRemoteActivity(), ScreenTypeOwner, RemoteSelectView {
    companion object {
        const val defaultValue = 0
    }

    private var remoteSelectAdapter: RemoteSelectAdapter? = null
    private lateinit var binding : RemoteSelectBinding
    /**
     * Only checked before the banner ad is posted; while it is non-null, no ad task is posted.
     */
    var scrollStateHelper : BannerAdView? = null
    private var currRVPosition = 0

    /**
     * Screen type
     */
    private val screenType = ScreenType.REMOTE_SELECT
    override fun getScreenType(): ScreenType = screenType

    override fun getHelpDialogParentView(): ConstraintLayout {
        return binding.rootView as ConstraintLayout
    }

    override fun getRemotesRV(): DiscreteScrollView {
        // binding.extra holds the nested RemoteSelectBinding of the remotes view, built in
        // onCreate; listView, mainView and extra come from it.
        return (binding.extra as RemoteSelectBinding).listView as DiscreteScrollView
    }

    override fun getTVQuestionMark(): View {
        return (binding.extra as RemoteSelectBinding).mainView
    }

    override fun getScrollIndicator(): CircleIndicator2 {
        return (binding.extra as RemoteSelectBinding).extra as CircleIndicator2
    }

    override fun openForm() {
        startActivity(Intent(this, FormActivity::class.java))
    }

    override fun openSessionScreen(remote: RemoteItem) {
        // The stored state name must be present (!! throws if not) and must be a SessionState name
        // (valueOf throws otherwise). Ordinal 0 marks the app as connected at least once and opens
        // search, 1 opens the built-in IR screen, 2 the IR input screen, and any other ordinal
        // opens nothing.
        val stateName = c_2.q().getString("curr_session_state_name", null)!!
        when (SessionState.valueOf(stateName).ordinal) {
            0 -> {
                AppPreferences.setFlag(c_2.q(), "connected_at_least_once")
                startActivity(Intent(this, SearchActivityNew::class.java))
            }
            1 -> startActivity(Intent(this, OnlineContainerIRActivity::class.java))
            2 -> startActivity(Intent(this, OnlineContainerIRInputActivity::class.java))
        }

    }

    override fun handleRemoteData(remote: RemoteItem?, data: ByteArray?) {
        AppPreferences.handleRemoteData(this, remote, data)
    }

    override fun getScope(): LifecycleCoroutineScope {
        return lifecycleScope
    }

    override fun setRemoteSelectAdapter(adapter: RemoteSelectAdapter?) {
        this.remoteSelectAdapter = adapter
    }

    override fun getRemoteSelectAdapter(): RemoteSelectAdapter? {
        return remoteSelectAdapter
    }

    override fun setCurrRVPosition(currRVPosition: Int) {
        this.currRVPosition = currRVPosition
    }

    override fun getCurrRVPosition(): Int {
        return currRVPosition
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_remote_select, null, false)
        // missingId always holds the view checked next, so the exception at the end names the
        // first required view that is absent; for example, with no bgImage it names bgImage.
        var missingId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        if (adContainer != null) {
            missingId = R.id.bgImage
            // bgImage only has to exist; it is not kept in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bgImage) != null) {
                missingId = R.id.remotesView
                val remotesView = ViewBindings.findChildViewById<View>(view, R.id.remotesView)
                if (remotesView != null) {
                    val remotesBinding = RemoteSelectBinding.bind(remotesView)
                    missingId = R.id.swipeImage
                    val swipeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.swipeImage)
                    if (swipeImage != null) {
                        val root = view as ConstraintLayout
                        binding = RemoteSelectBinding(root, adContainer, remotesBinding, swipeImage, 0)
                        setContentView(root)

                        AppLog.log("rsa", "onCreate")

                        AppLog.log("RSA", "startup count: " + AppPreferences.getInt(c_2.q(), "startup_count"))
                        AppPreferences.initRemoteSelect(this)

                        // images
                        val swipeHandler = SwipeHandler(this, 11)
                        binding.mainView.setOnTouchListener(SwipeTouchListener(swipeHandler))
                        // The banner is set up only when ads are enabled and no helper exists. Its
                        // ID is read from the preference "ADS_banner_remote_select", which must be
                        // set (!!). The task is posted to the root, so it runs after onCreate
                        // returns.
                        if (c_2.k().shouldShowAds() && scrollStateHelper == null) {
                            val adId = AppPreferences.getString(c_2.q(), "ADS_".plus("banner_remote_select"))!!
                            binding.rootView.post(
                                tasks.ScreenTask(23, this, adId)
                            )
                        }

                        AppPreferences.startRemoteSelect(this)
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onResume() {
        // Fails with an exception when the crash logger is not registered, before any resume work.
        val crashLogger = ComponentRegistry.getInstance().get(CrashLogger::class.java) as CrashLogger?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashLogger.core.log(text.StringConcat.concat("RSA", ": ", "Remotes on resume"))
        // The adapter is marked resumed before AppPreferences and the base class handle the
        // resume.
        getRemoteSelectAdapter()?.isActivityResumed = true
        AppPreferences.resumeRemoteSelect(this)
        super.onResume()
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }
}
