/*
 * Gathers stateless helpers used across the app: chart series presets built from readers, Android
 * view helpers (clickable spans, tooltip text, fade animations), device-details list builders, a
 * same-UID process listing, duration and hex conversions, and a recursive encoder for index
 * values. The object holds no fields, so nothing is kept between calls. The series builders all
 * pass through SeriesParser.parse and wrap the parsed data with a fixed group index. writeValue
 * calls itself for list and map entries, so nested values are written depth first.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.common.Ordinals
import app.common.SeriesConfig
import app.devicedetails.ActionType
import app.devicedetails.DeviceDetailsImageViewItem
import app.devicedetails.FooterItem
import app.devicedetails.ForgetDeviceItem
import app.devicedetails.SectionGroup
import app.devicedetails.TextItem
import app.display.ScreenScale
import app.encoding.IndexEncoder
import app.format.ValueTypes
import app.items.ListItem
import app.merge.MergeFilter
import app.model.ScaledSeries
import app.model.SeriesGroup
import app.motion.MotionTime
import app.motion.MotionTimes
import app.pairs.SeriesPair
import app.paths.SegmentPaths
import app.paths.ValueConstants
import app.points.PointSet
import app.process.ProcessInfo
import app.reader.PointReader
import app.reader.SeriesReader
import app.results.MotionTimeList
import app.series.SeriesParser
import app.series.TouchDuration
import app.spans.FontSpan
import app.spans.LinkClickSpan
import app.tooltip.Tooltip
import app.touch.TouchKey
import app.touch.TouchPoint
import app.values.IndexValue
import com.bravovik.SkyRemoteUK.R
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

object SharedUtils {

    /**
     * Keeps input order and drops both nulls and the MotionTimes.NOT_AVAILABLE marker; the marker
     * is matched by identity (!==), so an equal but distinct object would be kept.
     */
    fun filterNonNull(list: ArrayList<MotionTime?>): MotionTimeList {
        val result = MotionTimeList()
        for (item in list) {
            if (item != null && item !== MotionTimes.NOT_AVAILABLE) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * The first, third and fourth presets differ only in scale, TouchDuration, the final flag and
     * the group index (0, 2, 3). The merged series takes index 1.
     */
    fun createFirstSeries(allowedFingers: SeriesReader, config: SeriesConfig): SeriesGroup {
        return SeriesGroup(
            SeriesParser.parse(
                allowedFingers, config, 1.0f, TouchDuration.SHORT,
                false
            ), 0
        )
    }

    /**
     * Unlike the other presets, this one reads from a PointReader and returns a ScaledSeries. The
     * scale is the screen density only for hold-tap points and 1.0 otherwise.
     */
    fun createSecondSeries(allowedFingers: PointReader, config: SeriesConfig, isHoldTapPoints: Boolean): ScaledSeries {
        val data = SeriesParser.parse(
            allowedFingers, config, if (isHoldTapPoints) ScreenScale.density() else 1.0f,
            TouchDuration.MEDIUM, false
        )
        return ScaledSeries(data, 8)
    }

    /**
     * Parses with a MergeFilter carrying touchTypes, then gives both halves of each pair one
     * shared, sorted set of x coordinates. Example: first x [1,3] and second x [2,3] become
     * [1,2,3] for both.
     */
    fun createMergedSeries(allowedFingers: SeriesReader, config: SeriesConfig, touchTypes: Int): SeriesGroup {
        val mergedFilter = MergeFilter()
        mergedFilter.touchTypes = touchTypes
        val data = SeriesParser.parse(
            allowedFingers, config, 1.0f, mergedFilter,
            false
        )
        for (i in data.indices) {
            // The parsed data is indexed and written back in place, so each entry must be a
            // SeriesPair for this cast to hold.
            var series = data[i] as SeriesPair
            val firstPoints = series.first as PointSet?
            val secondPoints = series.second as PointSet?
            if (firstPoints != null && secondPoints != null && !firstPoints.xCoordinates.contentEquals(secondPoints.xCoordinates)) {
                val mergedXCoordinates = FloatArray(firstPoints.xCoordinates.size + secondPoints.xCoordinates.size)
                System.arraycopy(firstPoints.xCoordinates, 0, mergedXCoordinates, 0, firstPoints.xCoordinates.size)
                System.arraycopy(secondPoints.xCoordinates, 0, mergedXCoordinates, firstPoints.xCoordinates.size, secondPoints.xCoordinates.size)
                mergedXCoordinates.sort()
                // NaN never equals any float, so the first sorted value is always kept.
                var previous = Float.NaN
                var length = 0
                // keep each distinct coordinate once, in sorted order
                for (k in mergedXCoordinates.indices) {
                    // Compacts in place: length counts the distinct values written so far, and the
                    // tail past it is ignored. [1,2,3,3] leaves length 3.
                    if (mergedXCoordinates[k] != previous) mergedXCoordinates[length++] = mergedXCoordinates[k].also { previous = it }
                }
                val uniqueXCoordinates = mergedXCoordinates.copyOfRange(0, length)
                series = SeriesPair(firstPoints.withXCoordinates(uniqueXCoordinates), secondPoints.withXCoordinates(uniqueXCoordinates))
            }
            data[i] = series
        }
        return SeriesGroup(data, 1)
    }

    fun createThirdSeries(allowedFingers: SeriesReader, config: SeriesConfig): SeriesGroup {
        return SeriesGroup(
            SeriesParser.parse(
                allowedFingers, config, 1.0f, TouchDuration.EXTRA_LONG,
                false
            ), 2
        )
    }

    fun createFourthSeries(allowedFingers: SeriesReader, config: SeriesConfig): SeriesGroup {
        return SeriesGroup(
            SeriesParser.parse(
                allowedFingers, config, ScreenScale.density(), TouchDuration.ONGOING,
                true
            ), 3
        )
    }

    /**
     * Each Pair gives a substring to find and the action to attach to it. Only the first
     * occurrence of each substring gets a link, and a substring that is not found is skipped
     * silently.
     */
    fun applyClickableSpans(
        textView: TextView, color: Int, isUnderline: Boolean,
        typeface: Typeface, vararg linkableDetails: Pair<String, () -> Unit>
    ) {
        val spannable = SpannableString(textView.text)

        for (strip in linkableDetails) {
            val spanAppearance = LinkClickSpan(color, isUnderline, strip)
            val index = textView.text.toString()
                .indexOf(strip.first)

            if (index != -1) {
                // The link span and the font span cover the same character range, so the clickable
                // text is also the restyled text.
                spannable.setSpan(spanAppearance, index, index + strip.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(FontSpan(typeface), index, index + strip.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Without this movement method, taps on the TextView would not reach the link spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Lists running processes that share this app's UID. A process counts as current when its name
     * equals the application's processName. A missing ActivityManager or a null process list gives
     * an empty result.
     */
    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val procs = am?.runningAppProcesses.orEmpty()
            .filter { it.uid == myUid }
        return procs.map {
            ProcessInfo(
                processName = it.processName,
                pid = it.pid,
                importance = it.importance,
                isCurrentProcess = it.processName == myProcessName
            )
        } as ArrayList<ProcessInfo>
    }

    fun buildHelpItem(context: Context) : DeviceDetailsImageViewItem {

        val helpText = context.getString(R.string.device_details_help)
        return DeviceDetailsImageViewItem(helpText, R.drawable.ic_device_help,
            ActionType.HELP)
    }

    /**
     * Reads the generated BuildConfig flag of the build variant.
     */
    fun isDebug() = BuildConfig.DEBUG

    /**
     * Looks up the balloon_text view inside the tooltip's balloon card. Any exception, including a
     * missing view, is only printed and the text is left unchanged.
     */
    fun setBalloonText(tooltip: Tooltip, string: String?) {
        try {
            val view: View = tooltip.binding.balloonCard
            val addToCart = view.findViewById<TextView>(R.id.balloon_text)
            addToCart!!.text = string
        } catch (e: Exception) {
            println(e.localizedMessage)
        }
    }

    /**
     * Maps 0..5 to intValue + 1 (2 gives 3). Any other input, negative or above 5, gives 1.
     */
    fun ordinalOf(intValue: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)

        for (value in values) {
            if (value - 1 == intValue) {
                return value
            }
        }
        // This line is reached only if no match is found
        return 1
    }

    // Nanosecond values are encoded shifted left by one; millisecond values also get the low bit set.
    fun toDurationValue(durationInt: Int, unit: DurationUnit): Long {
        val result: Long
        // NANOSECONDS through SECONDS take this branch with no range check. Example: 2 SECONDS
        // becomes 2_000_000_000 ns, shifted to 4_000_000_000.
        if (unit <= DurationUnit.SECONDS) {
            result = DurationConversions.convert(durationInt.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
        } else {
            val value = durationInt.toLong()
            // The largest accepted nanosecond count, expressed in the caller's unit. Larger unit
            // values fall back to the millisecond form.
            val maxInUnit = DurationConversions.convert(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            result = if (value in -maxInUnit..maxInUnit) {
                DurationConversions.convert(value, unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                (DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit()).coerceIn(
                    -4611686018427387903L, 4611686018427387903L
                ) shl 1) + 1L
            }
        }
        return result
    }

    /**
     * Creates the list the first time a key is seen and then appends. Duplicate points are kept,
     * in arrival order.
     */
    fun putListEntry(hashMap: HashMap<TouchKey, ArrayList<TouchPoint>>, key: TouchKey,
                     touchPoint: TouchPoint) {
        if (!hashMap.containsKey(key)) {
            hashMap[key] = ArrayList()
        }
        val list = hashMap[key]
        list!!.add(touchPoint)
    }

    suspend fun ProducerScope<*>.awaitCloseSuspend(block: () -> Unit) {
        // Fails fast unless it is called from the producer's own coroutine, whose Job is the
        // ProducerScope itself.
        check(kotlin.coroutines.coroutineContext[Job] === this) {
            "awaitClose() can only be invoked from the producer context"
        }
        try {
            // Suspends until the channel closes. The finally block runs block() on a normal close
            // and also when the coroutine is cancelled.
            suspendCancellableCoroutine<Unit> { cont ->
                invokeOnClose {
                    cont.resume(Unit)
                }
            }
        } finally {
            block()
        }
    }

    fun buildDialogSection(context: Context, name: String, ipAddress: String, status: Boolean)
    : SectionGroup {
        // Locale.ROOT keeps the uppercased title independent of the device locale. Items appear as
        // status, name, IP, and only the IP row carries an action.
        return SectionGroup(
            title = context.getString(R.string.device_details_info).uppercase(Locale.ROOT),
            items = listOf(
                TextItem(context.getString(R.string.device_details_status),
                    context.getString(if (status) R.string.device_details_connected else R.string.device_details_not_connected)),
                TextItem(context.getString(R.string.device_details_name), name),
                TextItem(context.getString(R.string.device_details_ip), ipAddress, ActionType.IP)
            ))
    }


    fun buildSettingsItems(context: Context, isOnlineDetailsEnabled: Boolean)
    : ArrayList<ListItem> {
        // The system-components section always comes first and the footer always last. The
        // untitled forget-device section sits between them only when online details are enabled.
        return arrayListOf<ListItem>(
            SectionGroup(
                context.getString(R.string.device_details_system_components),
                "system_components",
                emptyList()
            )).apply {
            if (isOnlineDetailsEnabled)
                add(SectionGroup(title = "", items = listOf(ForgetDeviceItem())))
            add(FooterItem())
        }
    }

    /**
     * Defaults: 500 ms, no end action, and the view ends up GONE.
     */
    fun fadeOutWithDefaults(
        view: View,
        duration: Long = 500,
        endAction: Runnable? = null,
        visibility: Int = View.GONE
    ) {
        fadeOut(visibility, duration, view, endAction)
    }

    fun fadeOut(
        visibility: Int,
        duration: Long,
        view: View,
        endAction: Runnable?
    ) {
        // A view that is already transparent, INVISIBLE or GONE is not animated. Alpha and
        // visibility are set at once and endAction runs synchronously before this returns.
        if ((view.alpha == 0f || view.visibility == View.INVISIBLE) || view.visibility == View.GONE) {
            view.alpha = 0f
            view.visibility = visibility
            if (endAction != null) {
                endAction.run()
            }
        } else {
            val animation = view.animate()
                .alpha(0f)
                .setDuration(duration)
            // The visibility change is delayed to the end of the animation, so the view stays laid
            // out while it fades.
            animation.withEndAction {
                view.visibility = visibility
                if (endAction != null) {
                    endAction.run()
                }
            }
            animation.start()
        }
    }

    fun fadeIn(duration: Long = 350, view: View, endAction: Runnable? = null) {
        // A view that is hidden or transparent restarts from alpha 0 and animates to 1. A visible
        // view at any alpha, such as 0.5, snaps straight to 1 with no animation.
        if (view.alpha == 0f || (view.visibility != View.VISIBLE)) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            val animation = view.animate()
                .alpha(1f)
                .setStartDelay(0)
                .setDuration(duration)
            animation.withEndAction {
                view.visibility = View.VISIBLE
                if (endAction != null) endAction.run()
            }
            animation.start()
        } else {
            view.alpha = 1f
            view.visibility = View.VISIBLE
            if (endAction != null) endAction.run()
        }
    }

    // Returns 1 when the low bytes of a and b are equal, otherwise 0.
    fun parityOfXor(a: Int, b: Int): Int {
        // XOR leaves set bits where a and b differ. The three shifts OR bits 0 through 7 down into
        // bit 0, and the inverse of bit 0 is returned.
        var bitFlags = a xor b
        bitFlags = bitFlags or (bitFlags shr 4)
        bitFlags = bitFlags or (bitFlags shr 2)
        bitFlags = bitFlags or (bitFlags shr 1)
        return bitFlags.inv() and 1
    }

    fun isEqual(o1: Any?, o2: Any?): Boolean {
        // True when both are null or when the same instance is passed. Otherwise it uses o1's
        // equals.
        return o1 === o2 || o1 != null && o1 == o2
    }

    /**
     * Any code not listed, such as 1 to 6, 16 or anything above 18, gives the generic "Error.".
     */
    fun errorMessage(code: Int): String {
        return when (code) {
            0 -> "Success."
            7 -> "Out of Memory in IRBlaster."
            8 -> "Maximum devices allowed has reached."
            9 -> "SDK services are not ready during the initialization process."
            10 -> "Invalid Authentication Key."
            11 -> "Error occurred while opening database."

            12 -> "IR learning is failed."
            13 -> "IR learning is timed out."
            14 -> "IR learning is aborted."
            15 -> "Maximum learned functions allowed has reached."
            18 -> "IR port is disabled by MDM policy."
            17 -> "Cannot delete this device."
            else -> "Error."
        }
    }

    fun writeValue(value: IndexValue, writer: IndexEncoder) {
        // Each case writes a leading tag and then its payload. Strings, bytes, lists and maps end
        // with a trailing 2 so that variable-length data has a clear end.
        when (Ordinals.ordinal(value.typeCase())) {
            0 -> writer.writeLong(5)
            1 -> {
                writer.writeLong(10)
                writer.writeLong(if (value.booleanValue()) 1L else 0L)
            }
            2 -> {
                writer.writeLong(15)
                // Integers are written as doubles under the same tag as doubles, so integer 3 and
                // double 3.0 encode identically.
                writer.writeDouble(value.integerValue().toDouble())
            }
            3 -> {
                val doubleValue = value.doubleValue()
                // NaN gets its own tag and no payload.
                if (doubleValue.isNaN()) {
                    writer.writeLong(13)
                } else {
                    writer.writeLong(15)
                    // Comparing Doubles with == treats 0.0 and -0.0 as equal, so both are written
                    // as 0.0.
                    writer.writeDouble(if (doubleValue == -0.0) 0.0 else doubleValue)
                }
            }
            4 -> {
                val timestamp = value.timestampValue()
                writer.writeLong(20)
                writer.writeLong(timestamp.z().toLong())
                writer.writeLong(timestamp.y().toLong())
            }
            5 -> {
                val string = value.stringValue()
                writer.writeLong(25)
                writer.writeString(string)
                writer.writeLong(2)
            }
            6 -> {
                val bytes = value.bytesValue()
                writer.writeLong(30)
                writer.writeBytes(bytes)
                writer.writeLong(2)
            }
            7 -> {
                val reference = value.referenceValue()
                writer.writeLong(37)
                val path = SegmentPaths.parse(reference)
                val size = path.segments.size
                // the first five segments are skipped
                for (index in 5 until size) {
                    val segment = path.segment(index)

                    writer.writeLong(60)
                    writer.writeString(segment)
                }
            }
            8 -> {
                val pairValue = value.pairValue()
                writer.writeLong(45)
                writer.writeDouble(pairValue.y())
                writer.writeDouble(pairValue.z())
            }
            9 -> {
                val listValue = value.listValue()
                writer.writeLong(50)
                for (entry in listValue.valuesList) {
                    writeValue(entry, writer)
                }
                writer.writeLong(2L)
            }
            10 -> {
                // A map whose "__type__" field equals ValueConstants.MAX_TYPE is written as a
                // single Int.MAX_VALUE tag and nothing else.
                if (ValueConstants.MAX_TYPE == value.mapValue().fields()["__type__"]) {
                    writer.writeLong(2147483647)
                } else {
                    val structValue = value.mapValue()
                    writer.writeLong(55)
                    // Entries follow the map's iteration order. Each key is written like a string
                    // tag and text, followed by its value encoded recursively.
                    for ((key, eValue) in structValue.fields()) {
                        writer.writeLong(25)
                        writer.writeString(key)
                        writeValue(eValue, writer)
                    }
                    writer.writeLong(2)
                }
            }
            else -> throw IllegalArgumentException(
                "unknown index value type ${ValueTypes.nameOf(value.typeCase())}"
            )
        }
    }

    /**
     * Each pair of characters becomes one byte, high nibble first. Example: "0aff" gives [10, -1].
     */
    fun hexToBytes(hex: String): ByteArray {
        val bytes = ByteArray(hex.length / 2)
        for (i in hex.indices step 2) {
            bytes[i / 2] =
                ((Character.digit(hex[i], 16) shl 4) +
                        Character.digit(hex[i + 1], 16)).toByte()
        }
        return bytes
    }

    fun toHexString(bytes: ByteArray?): String? {
        if (bytes == null) return null
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masks the high nibble and shifts it down. Character.forDigit yields lowercase
            // letters, so 0x3A becomes "3a".
            sb.append(Character.forDigit(b.toInt() and 240 shr 4, 16))
            sb.append(Character.forDigit(b.toInt() and 15, 16))
        }
        return sb.toString()
    }

    /**
     * An empty b returns a unchanged, even when a is null. A null a returns b itself.
     */
    fun <T> mergeCollections(a: Collection<T>?, b: Collection<T>): Collection<T>? {
        if (b.isEmpty()) return a
        // A LinkedHashSet a is changed in place and returned. Any other a is copied into a new
        // LinkedHashSet, so a's order comes first and duplicates are dropped: [1,2] plus [2,3]
        // gives [1,2,3].
        return if (a == null) b else if (a is LinkedHashSet<T>) {
            a.addAll(b)
            a
        } else {
            val set = LinkedHashSet(a)
            set.addAll(b)
            set
        }
    }
}
