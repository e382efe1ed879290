/*
 * The NATIVE graphics mode makes Canvas drawing produce real pixels, which the saved PNG depends
 * on. The activity is built, started and resumed by setup, and the main looper is then idled. The
 * window is laid out at a fixed 720 by 1280 before it is drawn into a bitmap of the same size.
 */
package com.bravovik.SkyRemoteUK

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of a start: Robolectric creates App from the manifest, then this starts the
 * launcher activity, or the one named by -Dactivity, and saves a picture of its window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("App started: ${app.javaClass.name}")
        // An absent or empty activity property falls back to the package's launch intent. If there
        // is no launcher either, the test returns without drawing anything.
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isNotEmpty()) Intent().setClassName(app, name)
        else app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Idling runs posted start-up work so the picture shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        // The decor view is measured and laid out by hand at exactly the bitmap's size, as nothing
        // else lays it out here.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is named after the activity class in the target directory, so each run
        // overwrites the last picture of that screen.
        val file = File("target/${type.simpleName}.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: $file")
    }
}
