/*
 * Shows the form layout, whose root FrameLayout is also its content container; binding is lateinit
 * and usable only once onCreate has run.
 */
package com.bravovik.SkyRemoteUK.form

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.FormBinding

/** The form screen opened from the remote picker's "?". */
class FormActivity : AppCompatActivity() {

    lateinit var binding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
