/*
 * Inflates the manual connection layout and hands each connect button click to ClickHandler with
 * kind 21, passing this activity and the clicked view.
 */
package com.bravovik.SkyRemoteUK.manualconnection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.handlers.ClickHandler
import databinding.ManualConnectionBinding

/** Connects to a box by a typed IP address: the button checks it and connects (ClickHandler case 21). */
class ManualConnectionActivity : AppCompatActivity() {

    lateinit var binding: ManualConnectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManualConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each tap gets a fresh ClickHandler instance.
        binding.connectButton.setOnClickListener { ClickHandler(this, 21).invoke(it) }
    }
}
