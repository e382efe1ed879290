/*
 * Shows one help text chosen by a boolean extra, which reads false when absent, so a missing extra
 * shows the not-connected help.
 */
package com.bravovik.SkyRemoteUK.help

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravovik.SkyRemoteUK.R

/** Help for the device sheet; the extra `is_device_connected` picks the help for a connected or a found box. */
class HelpSelectionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_selection)
        val connected = intent.getBooleanExtra("is_device_connected", false)
        // The ?. leaves the screen without text when the layout lacks helpText.
        findViewById<TextView>(R.id.helpText)?.setText(
            if (connected) R.string.help_selection_connected else R.string.help_selection_not_connected
        )
    }
}
