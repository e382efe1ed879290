/*
 * Inflates the IR input layout in onCreate and exposes it through getBinding for the IRInputScreen
 * contract.
 */
package com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.input

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.IrInputBinding
import irscreen.IRInputScreen

/** The remote screen for an IR input device; connection messages show in its snackbar container. */
class OnlineContainerIRInputActivity : AppCompatActivity(), IRInputScreen {

    private lateinit var binding: IrInputBinding

    /**
     * Calling getBinding before onCreate throws, since the lateinit field is not yet set.
     */
    override fun getBinding(): IrInputBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IrInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
