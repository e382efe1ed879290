/*
 * Runs a RegisterDeviceJob over the task's registry as the block of withContext on the IO
 * dispatcher, so connect suspends until that job finishes.
 */
package ssdp

import android.content.Context
import net.ssdp.RegisterDeviceJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun DiscoveryTask.registerDevices(context: Context) = RegisterDeviceJob(registry, context)

internal suspend fun DiscoveryTask.connect(
    context: Context
) = withContext(Dispatchers.IO, registerDevices(context))
