/*
 * Lets shared code ask any remote screen, through this base type, for the layout its help dialog
 * goes in.
 */
package F7

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

/** Base of the remote screens: each names the layout that holds its help dialog. */
abstract class BaseRemoteActivity : AppCompatActivity() {
    abstract fun getHelpDialogParentView(): ConstraintLayout
}
