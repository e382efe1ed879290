/*
 * Handles clicks for two unrelated screens in one listener, chosen by kind: 0 treats the target as
 * a DeviceDetailsAdapter, and any other value treats it as an ExternalTvFragment. For kind 0, the
 * clicked view's tag is parsed into a group id and an item id. The matching item is found in the
 * adapter's expandable list, and its action type picks a callback on the host's bottom dialog view
 * or shows a tooltip. For other kinds, a floating list of language names is built from a gzipped
 * JSON asset named in config, the expand arrow is redrawn for day or night mode, and a follow-up
 * task is scheduled on the list.
 */
package app.devicedetails

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import prefs.AppPreferences
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.SkyRemoteUK.R
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.details.BindDeviceAvatarCoroutine
import app.ui.externaltv.ExternalTvFragment
import app.ui.externaltv.ExternalTvItemInflater
import Y5.ConfigHolder
import P8.ConfigCache
import e4.ConfigSource
import J5.FloatingItemsAdapter
import s5.SelectableItem
import app.media.TaskRunner
import B.FragmentUtils
import Z6.HostDialog
import app.util2.ViewTasks

/**
 * kind is fixed at construction and must match the target's type, because each branch casts target
 * with as and a mismatch throws ClassCastException on the first click.
 */
class TagClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val t = target as DeviceDetailsAdapter
                val pair = DeviceDetailsAdapter.parseTag(view)
                if (pair == null) { println("Tag is missing or malformed."); return }

                val (groupId, itemId) = pair
                // Groups and items are matched by uniqueId, and entries that are not
                // DeviceDetailsItem never match, so a stale tag ends at the "Item not found"
                // message.
                val group = t.expandableList.groups.firstOrNull { (it as? DeviceDetailsItem)?.uniqueId == groupId }
                val item = group?.items?.firstOrNull { (it as? DeviceDetailsItem)?.uniqueId == itemId } as? DeviceDetailsItem
                if (item == null) { println("Item not found. Group ID: $groupId, Item ID: $itemId"); return }

                val host = t.host ?: return
                val tooltip = (host as BottomDeviceDetailsDialogView).tooltip
                val actionType  = item.actionType

                // With an action type set, nothing happens unless the tooltip has an action
                // listener; without one, the tooltip is shown only when the item sets
                // interceptOnClick.
                if (actionType != null) {
                    val actionListener = tooltip.actionListener
                    if (actionListener != null) {
                        // Branches key on the enum ordinal rather than the constant, so reordering
                        // the action type enum remaps every case; ordinals above 7 match no branch
                        // and do nothing.
                        when (actionType.ordinal) {
                            0 -> {
                                val deviceDetails = actionListener as BottomDeviceDetailsDialogView
                                deviceDetails.currentDeviceName?.let { name ->
                                    deviceDetails.callback?.onDeviceSelected(
                                        deviceDetails,
                                        name,
                                        deviceDetails.currentDeviceSaved
                                    )
                                }
                            }
                            1 -> {
                                val deviceDetails = actionListener as BottomDeviceDetailsDialogView
                                deviceDetails.currentDeviceName?.let { name ->
                                    deviceDetails.callback?.onConnectDevice(deviceDetails, name)
                                }
                            }
                            // Unlike branches 0, 1, 3 and 4, help does not need a current device
                            // name.
                            2 -> {
                                val deviceDetails = actionListener as BottomDeviceDetailsDialogView
                                deviceDetails.callback?.onHelpRequested(deviceDetails)
                            }
                            3 -> {
                                val deviceDetails = actionListener as BottomDeviceDetailsDialogView
                                val container = deviceDetails.parent as? ConstraintLayout ?: return
                                val name      = deviceDetails.currentDeviceName ?: return
                                val lifecycle = deviceDetails.callback?.getScope() ?: return
                                // Stats are turned off only after the container, name and scope
                                // checks pass, so an early return leaves them enabled; the avatar
                                // binding then runs on the IO dispatcher inside the callback's
                                // scope.
                                deviceDetails.setStatsEnabled(false)
                                lifecycle.launch(
                                    Dispatchers.IO,
                                    block = { BindDeviceAvatarCoroutine(name, container, lifecycle, item, deviceDetails)() }
                                )
                            }
                            4 -> {
                                val deviceDetails = actionListener as BottomDeviceDetailsDialogView
                                deviceDetails.currentDeviceName?.let { name ->
                                    deviceDetails.callback?.onDisconnectDevice(deviceDetails, name)
                                }
                            }
                            5 -> println("Already handled")
                            // Only ServiceLinkItem rows with a non-null url open a link; other
                            // items carrying this action do nothing.
                            6 -> (item as? ServiceLinkItem)?.url?.let { url ->
                                (actionListener as BottomDeviceDetailsDialogView).callback?.openUrl(url)
                            }
                            7 -> tooltip.showTooltip(item, view)
                        }
                    }
                } else if (item.interceptOnClick) {
                    tooltip.showTooltip(item, view)
                }
            }
            else -> {
                val f = target as ExternalTvFragment
                val binding = f.binding ?: return
                val state = f.viewState
                // isInteractive works as a one-shot gate: it is cleared before the list is built,
                // so repeat clicks return here until something sets it back.
                if (!state.isInteractive || state.isViewUnbound(binding)) return
                state.isInteractive = false

                val list = binding.floatingRV
                // A new adapter and layout manager replace whatever the list held, so each open
                // rebuilds the entries from scratch; the view state becomes the adapter's
                // listener.
                val adapter = FloatingItemsAdapter(ExternalTvItemInflater, list)
                list.adapter = adapter
                list.layoutManager = LinearLayoutManager(list.context)
                adapter.listener = state

                val label = binding.selectedTVTV
                val ctx = label.context
                // Creates the shared config holder on first use, so the lookup below can rely on
                // ConfigCache.instance being set.
                if (ConfigCache.instance == null) {
                    val holder = ConfigHolder(12, false)
                    holder.config = ConfigHolder.loadConfig()
                    ConfigCache.instance = holder
                    ConfigHolder.loadConfig()
                }
                val dispatcher = ConfigCache.instance!!
                val params = (dispatcher.config as ConfigSource).getValue("languages_names_list").asString()
                // The config value names an asset file; when none is given, no languages are
                // added, but the list is still shown and the task is still scheduled.
                if (params != "") {
                    // The asset is gzip-compressed JSON holding an array of strings; it is read
                    // whole as UTF-8 and closed by use.
                    val attributes = InputStreamReader(
                        GZIPInputStream(ctx.assets.open(params)),
                        Charsets.UTF_8
                    ).buffered().use { it.readText() }
                    val entries = JSONArray(attributes)
                    val elementSpec = Array(entries.length()) { "" }
                    for (i in 0 until entries.length()) elementSpec[i] = entries.getString(
                        i
                    )
                    // Sorts by String's natural order, which is case-sensitive: ["fr", "De", "en"]
                    // becomes ["De", "en", "fr"] because uppercase letters sort before lowercase.
                    elementSpec.sort()
                    // Each language serves as both the item id and the label, and it starts
                    // selected when it equals the label's current text.
                    for (language in elementSpec) adapter.addItem(
                        SelectableItem(
                            language,
                            language
                        ), label.text == language, null
                    )

                    // The auto-language entry is offered only when a stored "original_" value
                    // exists for the standard or the female speech language; it passes 0 where the
                    // sorted entries pass null.
                    if (AppPreferences.getInstance().getString("original_" + ctx.getString(R.string.speech_standard_language), "")!! != "" || AppPreferences.getInstance().getString("original_" + ctx.getString(R.string.speech_standard_language_female), "")!! != "") {
                        val autoLanguage = ctx.getString(R.string.speech_auto_language)
                        adapter.addItem(
                            SelectableItem(
                                autoLanguage,
                                autoLanguage
                            ), label.text == autoLanguage, 0
                        )
                    }
                }

                FirebaseCrashlytics.getInstance().log("etvfl: show floating rv")

                val owner = state.owner as ExternalTvFragment?
                if (owner != null) {
                    val ownerBinding = owner.binding
                    if (ownerBinding != null) {
                        ExternalTvFragment.rotateExpandArrow(ownerBinding.expandListIV)
                        val context = owner.context
                        if (context != null) {
                            val resources = owner.resources
                            // -1 means no saved UI mode, so the system night flag decides:
                            // NIGHT_YES gives 2, while NIGHT_NO or undefined gives 1. Only 2
                            // selects the night arrow, so a saved 3 still loads qs_arrow_up.
                            var mode = AppPreferences.getInstance().getInt("current_ui_mode", -1)
                            if (mode == -1) {
                                mode = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                    Configuration.UI_MODE_NIGHT_NO -> 1
                                    Configuration.UI_MODE_NIGHT_YES -> 2
                                    else -> 1
                                }
                            }
                            val drawableId = if (mode == 2) R.drawable.qs_arrow_up_night else R.drawable.qs_arrow_up
                            Glide.with(context).load(drawableId).into(ownerBinding.arrowIV)
                        }
                    }
                }

                val dialogOwner = state.owner as ExternalTvFragment?
                if (dialogOwner != null) {
                    val hostDialog = FragmentUtils.findHostDialog(dialogOwner)
                    if (hostDialog != null) {
                        // the measured height is read but not used
                        (hostDialog as HostDialog).contentView?.measuredHeight
                    }
                }

                // One refresh after all addItem calls, so the list redraws with every entry and
                // its selection state.
                adapter.notifyDataSetChanged()
                // Hands the binding and view state to a TaskRunner scheduled through ViewTasks on
                // the list view, once the adapter is filled.
                ViewTasks.schedule(13, 0L, list, TaskRunner(4, binding, state))
            }
        }
    }
}
