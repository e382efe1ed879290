package app.ui.externaltv

import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExternalTvFragmentTest {

    private fun open(): Pair<FragmentActivity, ExternalTvFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ExternalTvFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        return activity to fragment
    }

    @Test
    fun withoutAStoredTvTheControlsAreDimmedAndInactive() {
        val (_, fragment) = open()
        val binding = fragment.binding!!
        assertEquals(0.5f, binding.volUpIV.alpha)
        assertEquals(0.5f, binding.muteTV.alpha)
        assertFalse(shadowOf(binding.volumeLayout).onTouchListener != null)
        assertEquals(tv.TvType.EXTERNAL_TV, fragment.getTvType())
    }

    @Test
    fun aStoredTvIsShownWithActiveControls() {
        c_2.q().j("last_selected_tv", "Bedroom TV")
        val (_, fragment) = open()
        val binding = fragment.binding!!
        assertEquals("Bedroom TV", binding.statusText.text.toString())
        assertEquals(1f, binding.volUpIV.alpha)
        assertTrue(shadowOf(binding.muteLayout).onTouchListener != null)

        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
        shadowOf(binding.volumeLayout).onTouchListener.onTouch(binding.volumeLayout, up)
        assertEquals(fragment.getString(com.bravovik.SkyRemoteUK.R.string.a4_hint_drag), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backLeavesTheScreen() {
        val (activity, fragment) = open()
        fragment.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(fragment.isAdded)
    }
}
