/*
 * Only sets the built-in IR remote layout as content; this class holds no fields and defines no
 * input handlers.
 */
package com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.builtin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravovik.SkyRemoteUK.R

/** The remote screen for the phone's built-in IR blaster. */
class OnlineContainerIRActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ir_builtin)
    }
}
