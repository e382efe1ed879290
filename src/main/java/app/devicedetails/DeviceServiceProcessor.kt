/*
 * Buffers service groups on an unlimited channel and inserts each one into the host dialog's
 * adapter as a collapsed group on the main thread. Producers call sendService, sendAll or
 * fetchAndShowTitle. consumeChannel drains the channel until cancelChannel closes it. prepare or
 * consumeChannel must create the channel first, or sends are dropped. serviceChannel and lastTitle
 * are shared between producers and the consumer.
 */
package app.devicedetails

import android.content.Context
import com.bravovik.SkyRemoteUK.R
import app.devices.details.BottomDeviceDetailsDialogView
import d5.DeviceInfo
import app.settings.AppSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class DeviceServiceProcessor(private val host: DeviceDetailsHost?) {
	/**
	 * Null until prepare or consumeChannel runs; once it is closed, the next access creates a
	 * fresh channel.
	 */
	private var serviceChannel: Channel<ServiceItem>? = null
	/**
	 * Group title from the last fetch; consumeChannel compares titles with it to choose where a
	 * group goes.
	 */
	private var lastTitle: String? = null

	/**
	 * Items sent before consumeChannel has created a channel are dropped, as are items sent after
	 * cancelChannel, even when it closes the channel between the check and the send.
	 */
	suspend fun sendService(service: ServiceItem) {
		withContext(Dispatchers.IO) {
			val channel = serviceChannel ?: return@withContext
			if (!channel.isClosedForSend) channel.trySend(service)
		}
	}

	/**
	 * Sends nothing, and leaves lastTitle unchanged, when getServices yields null.
	 */
	suspend fun fetchAndShowTitle(context: Context, ip: String) {
		val fetchedServices = withContext(Dispatchers.IO) {
			ip.getServices()
		} ?: return
		val title = context.getString(R.string.device_details_see_phones_services)
		// Set before the send, so the consumer sees this group's title as matching and places it
		// straight after the system group.
		lastTitle = title
		sendService(TitledServiceGroup(title, fetchedServices))
	}

	/**
	 * A null list sends nothing; each entry is queued as its own item.
	 */
	suspend fun sendAll(services: List<DeviceInfo>?) {
		services?.forEach { sendService(it) }
	}

	// Reuses the current channel while it is still open, otherwise creates a new one
	private val channel
		get() = (if (serviceChannel == null || serviceChannel!!.isClosedForSend) Channel<ServiceItem>(
			Channel.UNLIMITED
		)
		else if (serviceChannel!!.isClosedForReceive) Channel<ServiceItem>(Channel.UNLIMITED)
		else {
			serviceChannel!!
		}).also {
			serviceChannel = it
		}

	/** Opens the channel, so services sent before consumeChannel runs are kept. */
	fun prepare() {
		channel
	}

	suspend fun consumeChannel() {
		try {
			// The loop ends only once the channel is closed and every buffered item has been
			// taken.
			for (service in channel.also { serviceChannel = it }) {
				println("Moving on to the next service")
				// Adapter changes and notifications run on the main thread.
				withContext(Dispatchers.Main) {
					val h = host ?: return@withContext
					val rvAdapter = (h as BottomDeviceDetailsDialogView).rVAdapter ?: return@withContext
					val title = service.title() ?: return@withContext
					val groupsNew = rvAdapter.groups
					// A title already shown is skipped, so a repeated group keeps its first copy.
					if (groupsNew.items.any { it.title == title }) return@withContext
					val items = service.items() ?: return@withContext
					val newGroup = CollapsibleGroupItem(title, items)
					val sameTitle = title == lastTitle
					// For example, with systemGroupIndex 2 and selectedPosition 1, a titled fetch
					// group goes to 3 and any other group goes to 4; selectedPosition then becomes
					// 2 in either case.
					val insertIndex = rvAdapter.systemGroupIndex + 1 + if (sameTitle) 0
					else rvAdapter.selectedPosition
					rvAdapter.selectedPosition++
					@Suppress("UNCHECKED_CAST")
					val groupList = groupsNew.items as? MutableList<Any?>
						?: throw UnsupportedOperationException("The list cannot be modified directly")
					// Valid range is 0 to size inclusive, so appending at the end is allowed.
					if (insertIndex < 0 || insertIndex > groupList.size) {
						throw IndexOutOfBoundsException("Insert index is out of bounds")
					}
					val currentSelection = groupsNew.selected
					val newSize = groupList.size + 1
					groupList.add(insertIndex, newGroup)
					// Shift the per-group flags so the new group starts collapsed at its index
					val newSelection = BooleanArray(newSize).also {
						System.arraycopy(
							currentSelection, 0, it, 0, insertIndex
						)
						it[insertIndex] = false
						System.arraycopy(
							currentSelection,
							insertIndex,
							it,
							insertIndex + 1,
							currentSelection.size - insertIndex
						)
					}
					groupsNew.selected = newSelection
					val groupPosition = groupsNew.E(newGroup)
					rvAdapter.notifyItemInserted(groupPosition)
					// Rows after the insert shift down one position, so they are rebound.
					rvAdapter.notifyItemRangeChanged(
						groupPosition,
						rvAdapter.itemCount - groupPosition
					)
				}
			}
		} catch (e: CancellationException) {
			// Rethrown so that coroutine cancellation is not swallowed by the generic catch below.
			throw e
		} catch (e: Exception) {
			// Any other failure ends the loop, so later items wait until consumeChannel runs
			// again.
			println("Error processing service: ${e.localizedMessage}")
			if (host != null) {
				val view = host as BottomDeviceDetailsDialogView
				if (AppSettings.instance.enabled) view.setStatsEnabled(true)
			}
		}
	}

	/**
	 * Closing lets consumeChannel finish after draining what is already buffered, and failures
	 * during close are only logged.
	 */
	fun cancelChannel() {
		try {
			serviceChannel?.close()
		} catch (e: Exception) {
			println("Error processing service: ${e.localizedMessage}")
		}
	}
}
