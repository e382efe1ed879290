/*
 * Builds and toggles a tooltip balloon for device detail rows. showTooltip takes a title from the
 * item, with a trailing " Service" removed from SectionGroup titles. It maps that title to fixed
 * text or to a string resource, and returns without showing anything when neither exists. The
 * balloon is created on first use from contextProvider and then reused; its dismiss listener
 * clears anchorItem. anchorItem records the item whose tooltip was last shown, so tapping that
 * item again while the balloon shows hides it instead. contextProvider must be set with a usable
 * context before the balloon can be created.
 */
package app.devicedetails

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.devices.details.BottomDeviceDetailsDialogView
import app.util2.SharedUtils
import com.bravovik.SkyRemoteUK.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A class representing a tooltip for device information in a mobile device details dialog.
 *
 * @property contextProvider A provider for the context needed to manage and display the tooltip.
 * @property anchorItem The anchor item for the tooltip.
 * @property balloon A balloon object responsible for displaying the tooltip.
 */
class DeviceInfoTooltip() {

    /**
     * Read when the balloon is first created and exposed as actionListener; it must be null or a
     * BottomDeviceDetailsDialogView, because the creation step casts it to that type.
     */
    var contextProvider: ContextProvider? = null
    /**
     * Item whose tooltip was last shown; set after showing and reset to null by the balloon's
     * dismiss listener.
     */
    private var anchorItem: DeviceDetailsItem? = null
    /**
     * Built by showTooltip on its first call that has a usable context, then reused for every
     * later item.
     */
    var balloon: V7.l_2? = null

    /** The sheet that handles the rows' actions: the same view as [contextProvider]. */
    val actionListener: Any? get() = contextProvider

    /**
     * Displays a tooltip for the given device details item and view.
     *
     * @param item The device details item.
     * @param view The view associated with the tooltip.
     */
    fun showTooltip(item: DeviceDetailsItem, view: View) {
        val context = view.context

        // A SectionGroup titled "Mesh Service" is looked up as "Mesh"; other items use itemTitle
        // unchanged, and a null title leads to no tooltip.
        val itemTitle = if (item is SectionGroup) {
            item.title?.removeSuffix(" Service")
        } else
            item.itemTitle

        val tooltipText =
            itemTitle?.let {

                // Matching is exact and case-sensitive; any title not listed here falls through to
                // the string resource lookup.
                when (it) {
                    "ASVersion" -> {
                        "Firmware version currently installed."
                    }

                    "Active Standby" -> {
                        "Shows if the device is in a low-power state."
                    }

                    "Airplay ID" -> {
                        "Device name for AirPlay connections."
                    }

                    "CAType" -> {
                        "Type of Conditional Access system."
                    }

                    "Cable" -> {
                        "Indicates if the device uses cable input."
                    }

                    "DRMActivation Status" -> {
                        "Indicates if DRM is activated."
                    }

                    "Gateway" -> {
                        "Indicates if the device acts as a network gateway."
                    }

                    "Gateway IPAddress" -> {
                        "IP address of the network gateway."
                    }

                    "Hdr Capable" -> {
                        "Shows if the device supports HDR."
                    }

                    "Hardware Model" -> {
                        "Model name of the hardware."
                    }

                    "Hardware Name" -> {
                        "Internal name for the hardware."
                    }

                    "Household Token" -> {
                        "Authentication token for household services."
                    }

                    "IPAddress" -> {
                        "Current IP address assigned to the device."
                    }

                    "Local IRDatabase" -> {
                        "Indicates if the device has a local IR database."
                    }

                    "MACAddress" -> {
                        "Unique hardware identifier for network interfaces."
                    }

                    "Manufacturer" -> {
                        "Company that produced the device."
                    }

                    "Model Number" -> {
                        "Specific model number of the device."
                    }

                    "Num DTTTuners" -> {
                        "Number of digital terrestrial tuners."
                    }

                    "Pip Capable" -> {
                        "Supports picture-in-picture mode."
                    }

                    "Purchasebalance" -> {
                        "Current balance for purchases."
                    }

                    "Purchaselimit" -> {
                        "Maximum allowed purchase limit."
                    }

                    "Receiver ID" -> {
                        "Identifier for the satellite receiver."
                    }

                    "Serial Number" -> {
                        "Unique serial number of the device."
                    }

                    "Device ID" -> {
                        "Unique identifier for the device."
                    }

                    "Device Type" -> {
                        "Classification of the device."
                    }

                    "Mesh Enabled" -> {
                        "Shows if mesh networking is enabled."
                    }

                    "Network Version" -> {
                        "Version of the network protocol used."
                    }

                    "System Uptime" -> {
                        "Total time the device has been running."
                    }

                    "Bt ID" -> {
                        "Bluetooth identifier for the device."
                    }

                    "Uhd Capable" -> {
                        "Supports Ultra High Definition (4K)."
                    }

                    "Version Number" -> {
                        "Specific version number of the device."
                    }

                    "Viewing Card Number" -> {
                        "Number of the viewing card inserted."
                    }

                    "Wake Reason" -> {
                        "Reason the device was powered on."
                    }

                    else -> {
                        // Fall back to a string resource named after the title
                        val tooltipIdentifier = "device_detail_${
                            it
                                .lowercase(Locale.ROOT)
                                .replace(" ", "_").replace(":", "_")
                        }"
                        // getIdentifier returns 0 when no such resource exists, and takeIf turns
                        // that into null. For example, the title "Signal Level: Max" looks up
                        // device_detail_signal_level__max, with two underscores coming from the
                        // colon and the space after it.
                        val id = context.resources.getIdentifier(
                            tooltipIdentifier, "string", context.packageName
                        ).takeIf { it != 0 }

                        // A missing resource is only logged to standard output, and the tooltip is
                        // then skipped.
                        if (id == null)
                            println("TODO: Add $tooltipIdentifier to device information string resource!")

                        id?.let { context.getString(it) }
                    }
                }
            }

        // With no text, nothing is shown and no state changes, so a balloon already open for
        // another item stays as it is.
        if (tooltipText == null) return

        if (balloon == null) {
            // Created only when contextProvider is a BottomDeviceDetailsDialogView with a non-null
            // optionalContext; otherwise balloon stays null, the apply block below is skipped and
            // the call ends without effect.
            balloon = (contextProvider as BottomDeviceDetailsDialogView?)?.optionalContext?.let { ctx ->
                val activity = ctx as? AppCompatActivity
                V7.l_2(ctx, V7.e(ctx).apply {
                    // Dimensions here are given in dip and converted with the system display
                    // metrics, not the dialog context's, then rounded to whole pixels; 10 dip at
                    // density 3 gives 30 px.
                    k = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).roundToInt()
                    // Negative dip values stay negative after conversion: -3 dip at density 2
                    // gives -6 px.
                    m = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -3f, Resources.getSystem().displayMetrics
                    ).roundToInt()
                    n = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -3f, Resources.getSystem().displayMetrics
                    ).roundToInt()
                    // 0 dip converts to 0 px at any density.
                    p = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics
                    ).roundToInt()
                    j = false
                    // Colors are resolved through the dialog context, so they follow its theme and
                    // configuration.
                    i = ContextCompat.getColor(ctx, R.color.tooltip_background)
                    c()
                    a()
                    b(12)
                    // Kept as a float, unlike the rounded dimensions above.
                    r = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                    )
                    h = true
                    q = ContextCompat.getColor(ctx, R.color.tooltip_text)
                    t = ContextCompat.getColor(ctx, R.color.tooltip_link)
                    S = 3
                    w = 2.5f
                    u = 13f
                    // The !! throws NullPointerException if the font cannot be loaded.
                    v = ResourcesCompat.getFont(ctx, R.font.poppins_semibold)!!
                    B = true
                    A = true
                    // 100 dip: at density 2 this converts to 200 px.
                    b = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        100f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                    // Null when the context is not an AppCompatActivity.
                    E = activity
                }).apply {
                    // Clearing anchorItem on dismiss means the next tap on the same item shows the
                    // tooltip again rather than counting as a repeat tap.
                    d_2.setOnDismissListener(V7.d(this, V7.m_2 { anchorItem = null }))
                }
            }
        }
        balloon?.apply {
            // The text is replaced on every call, so one balloon serves all rows.
            SharedUtils.setBalloonText(this, tooltipText)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Integer arithmetic: for a 300 px wide view and j() returning 200, the offset is 150
            // - 100 = 50; when j() returns 0 the offset is 0.
            val xOffset = if (j() == 0) 0 else {
                (view.width / 2) - (j() / 2)
            }

            // The comparison uses the items' equals; for the text and link items that includes
            // uniqueId, so another row with the same title does not count as the same item.
            if (anchorItem == item && f_2) {
                // Same item tapped again while showing: hide the tooltip
                c()
            } else {
                n(xOffset, view, 20)
                val arrowView: View = c.f
                var viewTemp: View = arrowView
                // Walks from c.f up through every ViewGroup ancestor to the root, turning off
                // child, padding and outline clipping on each so that drawing beyond a parent's
                // bounds is not cut off.
                while (viewTemp.parent is ViewGroup) {
                    (viewTemp.parent as ViewGroup).clipChildren = false
                    (viewTemp.parent as ViewGroup).clipToPadding = false
                    (viewTemp.parent as ViewGroup).clipToOutline = false
                    viewTemp = viewTemp.parent as ViewGroup
                }
                // Recorded only after showing; the hide branch leaves anchorItem for the dismiss
                // listener to clear.
                anchorItem = item
            }
        }
    }

}
