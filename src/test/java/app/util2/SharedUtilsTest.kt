/*
 * Checks three SharedUtils helpers against the Robolectric App. The first builds the device
 * details section with a status row, name and IP. The second builds the settings list with or
 * without a forget group. The third is fadeIn and fadeOut, which must end at the requested
 * visibility and call their end callback. Each fade lasts 10 ms, and the test advances the main
 * looper by a full second so the animation and its end callback finish before the checks.
 */
package app.util2

import android.view.View
import app.devicedetails.ActionType
import app.devicedetails.FooterItem
import app.devicedetails.ForgetDeviceItem
import app.devicedetails.SectionGroup
import app.devicedetails.TextItem
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SharedUtilsTest {
    private val context: App get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun detailsSectionShowsStatusNameAndIp() {
        // The last argument is the connected flag: false gives the not-connected status row and
        // true the connected one. Rows always come in the order status, name, IP.
        val section = SharedUtils.buildDialogSection(context, "Living room", "192.0.2.7", false)
        val rows = section.groupItems.map { it as TextItem }
        assertEquals(listOf(context.getString(R.string.device_details_not_connected), "Living room", "192.0.2.7"), rows.map { it.value })
        // Only the IP row carries ActionType.IP.
        assertEquals(ActionType.IP, rows[2].actionType)
        assertEquals(context.getString(R.string.device_details_connected), (SharedUtils.buildDialogSection(context, "a", "b", true).groupItems[0] as TextItem).value)
    }

    @Test
    fun settingsItemsAddTheForgetGroupOnlyWhenAsked() {
        val withForget = SharedUtils.buildSettingsItems(context, true)
        // With the forget group the list holds the system_components group, a group containing a
        // single ForgetDeviceItem, and then the footer. Without it only two items remain.
        assertEquals("system_components", (withForget[0] as SectionGroup).uniqueId)
        assertTrue((withForget[1] as SectionGroup).groupItems.single() is ForgetDeviceItem)
        assertTrue(withForget[2] is FooterItem)
        assertEquals(2, SharedUtils.buildSettingsItems(context, false).size)
    }

    @Test
    fun fadesEndWithTheRequestedVisibility() {
        val view = View(context)
        // Starting from GONE shows that fadeIn sets VISIBLE itself instead of relying on the
        // view's earlier state.
        view.visibility = View.GONE
        var ended = 0
        SharedUtils.fadeIn(10L, view) { ended++ }
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, view.visibility)
        SharedUtils.fadeOut(View.INVISIBLE, 10L, view) { ended++ }
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.INVISIBLE, view.visibility)
        // Each fade calls its callback exactly once.
        assertEquals(2, ended)
    }
}
