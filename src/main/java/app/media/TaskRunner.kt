/*
 * Runs one of six deferred steps chosen by kind, casting target and argument to the types that
 * step expects. A mismatched pair throws ClassCastException when the task runs, not when it is
 * built. The steps pad the bottom dialog by the preview's height, create the search banner ad,
 * remove an animated dialog, run a sender step that releases a latch, restore the floating list's
 * scroll position, and launch device setup on IO.
 */
package app.media

import app.databinding.DialogContentBinding
import app.databinding.ScreenBinding
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.details.DeviceSetupRunner
import app.player.preview.PreviewView
import app.remote.FloatingListController
import app.smart.presenter.SmartDevicePresenter
import ui.dialog2.AnimatedDialogView
import ui.dialog2.PostLayoutRunnable
import ui.list.FloatingListAdapter
import android.util.Log
import android.widget.FrameLayout
import com.bravovik.SkyRemoteUK.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A [Runnable] whose [kind] selects the task to run;
 * [target] and [argument] are the values the task works on.
 */
class TaskRunner(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as SmartDevicePresenter
                val binding = argument as PreviewView
                val dialog = controller.getBottomDialog()
                if (dialog != null) {
                    val dialogBinding = dialog.binding as DialogContentBinding?
                    if (dialogBinding != null) {
                        val content = dialogBinding.content
                        if (content != null) {
                            // Keeps the left, top and right padding and sets the bottom padding to
                            // the preview's measured height, which is 0 if the preview has not
                            // been measured yet.
                            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), binding.getMeasuredHeight())
                        }
                    }
                }
            }
            1 -> {
                val searchActivity = target as SearchActivityNew
                val adUnitId = argument as String
                // The ad unit id comes in as the argument, and the created ad is stored in the
                // activity's bannerAd field.
                searchActivity.bannerAd = com.bumptech.glide.c_2.u(
                    searchActivity, searchActivity.binding.adsContainer as FrameLayout, adUnitId, null, 24
                )
            }
            2 -> {
                val dialogView = target as AnimatedDialogView
                // A null argument is passed through unchanged.
                dialogView.removeFromParent(argument as Runnable?)
            }
            3 -> {
                val sender = target as x3.b
                // Every exception in this block is swallowed, so the countdown below always runs
                // and a thread waiting on the latch is released even when this work fails.
                try {
                    val transport = sender.h
                    val priority = E0.c_2.HIGHEST
                    if (transport is H0.s_2) {
                        val backend = transport.a.a(priority)
                        H0.u_2.a().d.a(backend, 1)
                    } else {
                        val str = W2.o_2.u("ForcedSender")
                        // The warning is written only if the tag is loggable at WARN level.
                        if (Log.isLoggable(str, Log.WARN)) {
                            Log.w(str, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }
            4 -> {
                val binding = target as ScreenBinding
                val model = argument as FloatingListController
                val recyclerView = binding.floatingRV as FloatingRecycleView
                val adapter = recyclerView.adapter as? FloatingListAdapter
                if (adapter != null) {
                    // Scrolls only when the adapter is a FloatingListAdapter, but the restored
                    // flag below is set in both cases.
                    recyclerView.scrollToPosition(adapter.selectedPosition)
                }
                model.isPositionRestored = true
            }
            else -> {
                val dialogView = target as BottomDeviceDetailsDialogView
                val postLayoutRunnable = argument as Runnable
                val cb = dialogView.callback
                // Setup starts only when the dialog has a callback with a non-null scope, and
                // otherwise nothing happens. The coroutine runs on Dispatchers.IO as a child of
                // that scope, so cancelling the scope cancels it.
                if (cb != null) {
                    val scope = cb.scope
                    if (scope != null) {
                        @Suppress("UNCHECKED_CAST")
                        scope.launch(
                            Dispatchers.IO,
                            block = DeviceSetupRunner(dialogView, postLayoutRunnable as PostLayoutRunnable, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}
