/*
 * Inflates the level layout in onCreate and keeps the binding, so that other code can reach the
 * label through currentBinding.
 */
package activity

import android.os.Bundle
import base.BaseActivity

/** The level (zoom) screen: a label names the current level. */
class LevelActivity : BaseActivity() {
    private var binding: LevelBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = LevelBinding.inflate(layoutInflater)
        binding = created
        setContentView(created.root)
    }

    /** The screen's binding, null before it is created. */
    fun currentBinding(): LevelBinding? = binding
}
