/*
 * Runnable that restyles the dialog's status text: it sets the text, size and color from
 * resources, shows or hides the status indicator, runs onDone if given, then fades the text in
 * over 200 ms.
 */
package app.devices.details

import android.view.View
import androidx.core.content.ContextCompat
import com.bravovik.SkyRemoteUK.databinding.BottomDeviceDetailsBinding
import app.util2.SharedUtils

internal class StatusTextUpdater(
    private val presenter: BottomDeviceDetailsDialogView,
    private val text: String,
    private val textSizeRes: Int,
    private val colorRes: Int,
    private val visible: Boolean,
    private val onDone: Runnable?
) : Runnable {
    override fun run() {
        with(presenter.binding as BottomDeviceDetailsBinding) {
            statusTv.text = text
            // getDimension returns pixels, and dividing by scaledDensity converts them to sp, the
            // unit textSize expects; for example, 28px at a scaled density of 2 becomes 14sp.
            statusTv.textSize = presenter.resources.getDimension(textSizeRes) /
                    presenter.resources.displayMetrics.scaledDensity
            statusTv.setTextColor(ContextCompat.getColor(presenter.context, colorRes))

            // Visibility only moves between VISIBLE and INVISIBLE, so an indicator that is GONE is
            // left alone.
            when {
                visible && statusIndicator.visibility == View.INVISIBLE ->
                    statusIndicator.visibility = View.VISIBLE

                !visible && statusIndicator.visibility == View.VISIBLE ->
                    statusIndicator.visibility = View.INVISIBLE
            }

            onDone?.run()
            SharedUtils.fadeIn(200L, statusTv, null)
        }
    }
}
