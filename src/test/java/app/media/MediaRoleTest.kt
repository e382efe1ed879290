/*
 * Tests handlers that serve a smart device presenter in its media role: TaskRunner cases 0 and 4,
 * seek completion, player preparation, download progress and empty dialog callbacks.
 * mediaPresenter builds a presenter whose wrapper screen binds a ConstraintLayout. The handlers
 * reach the views added to that container, such as the bottom dialog and the volume bar, through
 * the presenter. Players come from Robolectric's ShadowMediaPlayer: media info registered for a
 * URL fixes its duration, so position and duration values are set exactly.
 */
package app.media

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.download.DownloadPlayView
import app.player.download.PlayState
import app.player.preview.PreviewView
import app.player.video.VideoPlayerView
import app.smart.presenter.SmartDevicePresenter
import bindings.BottomChoiceListDialogBinding
import com.bravovik.SkyRemoteUK.databinding.FragmentExternalTvBinding
import dialogs.BottomCustomChoiceListDialogView
import navigation.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import screens.SmartScreen
import ui.adapter.DialogItem
import ui.list.FloatingListAdapter
import volumeview.VolumeView

@RunWith(RobolectricTestRunner::class)
class MediaRoleTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** A presenter in the media role: its screen's container holds the bottom dialog and the player bar. */
    private fun mediaPresenter(): Pair<SmartDevicePresenter, ConstraintLayout> {
        val container = ConstraintLayout(activity)
        val screen = SmartScreen().apply { binding = SmartScreen.Binding(container) }
        return SmartDevicePresenter().apply { wrapper = screen } to container
    }

    private fun preparedPlayer(positionMs: Int, durationMs: Int): MediaPlayer {
        val source = DataSource.toDataSource("https://media.example/clip.mp4")
        // The duration must be registered for the source before setDataSource and prepare; the 0
        // second argument means preparation has no delay.
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(durationMs, 0))
        val player = MediaPlayer()
        player.setDataSource("https://media.example/clip.mp4")
        player.prepare()
        player.seekTo(positionMs)
        // Idling lets the seek finish so the player reports the requested position.
        shadowOf(Looper.getMainLooper()).idle()
        return player
    }

    @Test
    fun previewHeightBecomesTheBottomDialogsBottomPadding() {
        val (presenter, container) = mediaPresenter()
        val dialog = BottomCustomChoiceListDialogView(activity)
        container.addView(dialog)
        val preview = PreviewView(activity)
        // Measuring exactly at 100 by 240 fixes the preview's measured height at 240.
        preview.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))

        // Case 0 copies the preview's measured height into the bottom padding of the dialog's
        // content.
        TaskRunner(0, presenter, preview).run()

        assertEquals(240, (dialog.binding as BottomChoiceListDialogBinding).content.paddingBottom)
    }

    @Test
    fun floatingListScrollsToItsSelectionOnce() {
        val binding = FragmentExternalTvBinding.inflate(activity.layoutInflater, null, false)
        val list = binding.floatingRV
        var scrolledTo = -1
        // The layout manager records the requested position instead of scrolling, so the target
        // can be checked.
        list.layoutManager = object : LinearLayoutManager(activity) {
            override fun scrollToPosition(position: Int) {
                scrolledTo = position
            }
        }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FloatingListAdapter {
            // The adapter selects 7 while the state holds 6, so the expected 7 shows the scroll
            // follows the adapter's selection.
            override val selectedPosition = 7
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 10
        }
        val state = ViewState(6)

        TaskRunner(4, binding, state).run()

        assertEquals(7, scrolledTo)
        // The state is marked restored, which is what keeps the scroll from repeating.
        assertTrue(state.isPositionRestored)
    }

    @Test
    fun seekCompleteShowsThePositionUnlessTheSeekIsFlagged() {
        val (presenter, container) = mediaPresenter()
        val bar = VolumeView(activity)
        container.addView(bar)
        val video = VideoPlayerView(activity)
        // 90.5 s into a 120 s clip, prepared and already seeked.
        video.player = preparedPlayer(90_500, 120_000)
        val listener = SeekCompleteListener(presenter, video)

        // A flagged seek is consumed: the flag goes back to false and the position text stays
        // empty.
        presenter.skipNextSeek = true
        listener.onSeekComplete(video.player!!)
        assertEquals(false, presenter.skipNextSeek)
        assertEquals("", bar.binding.positionText.text.toString())

        listener.onSeekComplete(video.player!!)
        // An unflagged seek shows 90.5 s as 1:30 and sets progress to the whole 90 seconds.
        assertEquals("1:30", bar.binding.positionText.text.toString())
        assertEquals(90, bar.binding.seekBar.progress)

        // While the bar is seeking, a completed seek to 10 s leaves the display at 1:30.
        bar.isSeeking = true
        video.player!!.seekTo(10_000)
        shadowOf(Looper.getMainLooper()).idle()
        listener.onSeekComplete(video.player!!)
        assertEquals("1:30", bar.binding.positionText.text.toString())
    }

    @Test
    fun preparedPlayerReportsWholeSeconds() {
        var seconds: Any? = null
        val listener = PreparedListener(app.callback.DurationCallback { seconds = it })
        // 65,400 ms is reported as 65, the whole seconds with the fraction dropped.
        listener.onPrepared(preparedPlayer(0, 65_400))
        assertEquals(65, seconds)
    }

    @Test
    fun downloadResultAndClicksReachThePlayButton() {
        val button = DownloadPlayView(activity)
        val actions = ArrayList<PlayState>()
        button.onAction = { actions.add(it) }

        // Case 1 with a null error switches the button to PLAY; with an exception, as on the next
        // line, it switches back to DOWNLOAD.
        ProgressCallback(button, 1).invoke(null)
        assertEquals(PlayState.PLAY, button.state)
        ProgressCallback(button, 1).invoke(java.io.IOException("offline"))
        assertEquals(PlayState.DOWNLOAD, button.state)
        // Case 2 forwards a click, so onAction receives the button's current state, DOWNLOAD.
        ProgressCallback(button, 2).invoke(button)
        assertEquals(listOf(PlayState.DOWNLOAD), actions)
    }

    @Test
    fun emptyDialogCallbacksDismissOnEveryClick() {
        var dismissals = 0
        val item = object : DialogItem {
            override fun dismiss() {
                dismissals++
            }
        }
        val callbacks = EmptyDialogCallbacks()
        // A click and a long click each dismiss the item, giving two dismissals.
        callbacks.onItemClick(item)
        callbacks.onItemLongClick(item)
        assertEquals(2, dismissals)
        // These callbacks offer no draggable parent.
        assertFalse(callbacks.getDraggableParent() != null)
    }
}
