/*
 * Sets the settings title and shows a single TextView with the same string as the whole screen; no
 * intent extra is read.
 */
package com.bravovik.SkyRemoteUK.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravovik.SkyRemoteUK.R

/** The settings screen; `sender_tag` tells which screen opened it (1: the search screen). */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.settings)
        setContentView(TextView(this).apply { setText(R.string.settings) })
    }
}
