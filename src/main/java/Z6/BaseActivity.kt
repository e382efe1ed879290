/*
 * Routes the back press for keyboard screens and builds the container layout on demand. Only the
 * first containerBinding call inflates the container and sets it as the content view; later calls
 * return the cached binding. findDialog never builds the container, so it returns null until
 * containerBinding has run.
 */
package Z6

import O5.InputHandler
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import h5.KeyboardHost
import s7.ScreenType
import ui.dialog2.AnimatedDialogView

/**
 * The screens' base activity. A container screen shows [containerBinding] (top bar, content
 * container and dialog holder), which is set as the content the first time it is asked for; a
 * screen with a keyboard gets the back press through [KeyboardHost.onNavigateBack].
 */
open class BaseActivity : AppCompatActivity() {

    var inputHandler: InputHandler? = null

    private var container: ContainerBinding? = null

    open fun getScreenType(): ScreenType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is on the runtime class, so only subclasses that implement KeyboardHost get
        // the callback; it is always enabled and bound to this activity's lifecycle.
        if (this is KeyboardHost) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (this@BaseActivity as KeyboardHost).onNavigateBack()
                }
            })
        }
    }

    fun containerBinding(): ContainerBinding {
        container?.let { return it }
        val binding = ContainerBinding.inflate(layoutInflater)
        container = binding
        setContentView(binding.root)
        return binding
    }

    /** The dialog open in the dialog holder, if any. */
    fun findDialog(): AnimatedDialogView? =
        container?.dialogHolder?.findViewWithTag(AnimatedDialogView.TAG_DIALOG)
}
