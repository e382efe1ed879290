/*
 * Shows the remote control screen for an external TV. onCreateView inflates the binding, then
 * checks the lookup for last_selected_tv. If it finds a name, updateDisplay shows the name,
 * restores full opacity, attaches the swipe and drag listeners and loads the "on" icon. Otherwise
 * the "off" icon is loaded, the controls are faded and no touch listeners are attached. Both paths
 * pick night or day artwork from the stored ui mode, falling back to the system night flag. The
 * binding lives only between onCreateView and onDestroyView.
 */
package app.ui.externaltv

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import buttons.ButtonStyle
import callbacks.DragCallback
import com.bumptech.glide.Glide
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.databinding.FragmentExternalTvBinding
import gestures.SwipeListener
import listeners.FragmentClickListener
import navigation.NavHelper
import navigation.ViewState
import screens.ScreenCallbacks
import tasks.NavigatorMessage
import touch.DragListener
import tv.TvType
import ui.anim.PressEffects

/**
 * Remote control screen for an external TV.
 */
internal class ExternalTvFragment : Fragment(), ExternalTvContract, ScreenCallbacks {

    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null, updateDisplay does
     * nothing and isViewUnbound returns true.
     */
    var binding: FragmentExternalTvBinding? = null

    /**
     * The fragment reference starts null and is filled in onCreateView. isViewUnbound later checks
     * the current binding against this state.
     */
    val viewState: ViewState = ViewState(6).apply {
        fragment = null
        enabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    private val swipeListener = SwipeListener(this, 7)

    @SuppressLint("ClickableViewAccessibility")
    private val dragListener = DragListener(DragCallback(this, 28))

    override fun getTvType(): TvType = TvType.EXTERNAL_TV

    override fun isInteractive(): Boolean = false

    override fun onTvChanged() {
    }

    override fun onSelectionCleared() {
    }

    override fun onBackPressed() {
        NavHelper.popBack(this)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before updateDisplay runs, because updateDisplay reads it
        // through binding?.let and would otherwise skip all its work.
        binding = FragmentExternalTvBinding.inflate(inflater, container, false).apply {
            viewState.fragment = this@ExternalTvFragment

            tvLayout.setOnClickListener(FragmentClickListener(this@ExternalTvFragment, 1))
        }

        // show the current selected TV
        val preSelectedTv = com.bumptech.glide.c_2.q().d("last_selected_tv", null)
        // A null name means no TV has been chosen yet, so the screen stays in its dimmed,
        // non-interactive state.
        if (preSelectedTv != null) {
            updateDisplay(preSelectedTv, true)
        } else {
            // dim the controls until a TV is selected
            binding?.run {
                // 2 = dark mode; -1 = not stored, so follow the system setting
                var uiMode = com.bumptech.glide.c_2.q().b("current_ui_mode", -1)
                // A stored value of -1 falls back to the system setting. For example, with the
                // system in night mode, uiMode becomes 2 and the night icon is used. An undefined
                // night flag maps to 1, which gives the day icon.
                if (uiMode == -1) {
                    uiMode = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO -> 1
                        Configuration.UI_MODE_NIGHT_YES -> 2
                        else -> 1
                    }
                }
                val icon = if (uiMode == 2) R.drawable.pic_wireless_off_night else R.drawable.pic_wireless_off_day
                Glide.with(root.context).load(icon).into(tvIcon)

                // This is the same set of views that updateDisplay restores to alpha 1 on first
                // init.
                arrayOf(
                    volumeLabel,
                    volUpIV,
                    volDownIV,
                    powerIV,
                    powerTV,
                    inputTV,
                    inputIV,
                    muteIV,
                    muteTV,
                ).forEach { it.alpha = 0.5f }
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops later updateDisplay calls from touching views that no
        // longer exist.
        binding = null
    }


    @SuppressLint("CheckResult")
    private fun updateDisplay(strDevName: String?, firstTimeInit: Boolean) {
        binding?.let {
            // the tv text holder
            it.statusText.text = strDevName
            // Only onCreateView passes true, so the touch listeners are attached only when a TV
            // name was found at creation.
            if (firstTimeInit) {
                // make the controls fully visible
                arrayOf(
                    it.volumeLabel,
                    it.volUpIV,
                    it.volDownIV,
                    it.powerIV,
                    it.powerTV,
                    it.inputTV,
                    it.inputIV,
                    it.muteIV,
                    it.muteTV,
                ).forEach { view -> view.alpha = 1f }

                it.muteLayout.setOnTouchListener(swipeListener)

                // A single dragListener instance is shared by these three views.
                it.volumeLayout.setOnTouchListener(dragListener)
                it.inputLayout.setOnTouchListener(dragListener)
                it.touchArea.setOnTouchListener(dragListener)
            }

            // 2 = dark mode; -1 = not stored, so follow the system setting
            var uiMode = com.bumptech.glide.c_2.q().b("current_ui_mode", -1)
            if (uiMode == -1) {
                uiMode = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> 1
                    Configuration.UI_MODE_NIGHT_YES -> 2
                    else -> 1
                }
            }

            val tvIcon = if (uiMode == 2) R.drawable.pic_wireless_on_night else R.drawable.pic_wireless_on_day

            Glide.with(it.root.context).load(tvIcon).into(it.tvIcon)
        }
    }

    fun onTouchButton(
        event: MotionEvent,
        view: View,
        textRes: Int
    ) {
        // Without a navigator the method returns at once, so the press effect is skipped as well.
        val navigator = NavHelper.findNavigator(this) ?: return
        // Only ACTION_DOWN and ACTION_UP are handled, and every other action does nothing.
        if (event.action == MotionEvent.ACTION_DOWN) {
            PressEffects.pressDown(view, 0.0f, null, 6)
            return
        }

        if (event.action == MotionEvent.ACTION_UP) {
            PressEffects.release(view)
            val string = getString(textRes)
            // The message text is resolved from textRes only on release.
            navigator.showMessage(NavigatorMessage(string, 0), ButtonStyle.NORMAL_BUTTON, null)
            return
        }
    }

    override fun isViewUnbound(): Boolean {
        // A missing binding counts as unbound. Otherwise the answer comes from viewState.
        val binding = binding ?: return true
        return !viewState.isBound(binding)
    }


    companion object {
        /**
         * A plain function that calls the flipArrow extension on the given view.
         */
        fun rotateExpandArrow(view: View) = view.flipArrow()

        internal fun View.flipArrow() {
            // The rotation is compared exactly with 180f. At 180 it animates to 0, and from any
            // other angle, such as 90 partway through a rotation, it animates to 180, over 200 ms.
            this.animate().rotation(if (this.rotation == 180f) 0f else 180f)
                .setDuration(200)
                .start()
        }
    }
}
