// Stand-in for Glide's entry point under its obfuscated name (the served Glide does the work):
// c = the request-manager source, g = with(activity), m = load(resource id), w = into(view).
package com.bumptech.glide

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView

class b private constructor() {

    fun g(activity: Activity): Manager = Manager(Glide.with(activity))

    class Manager(private val manager: RequestManager) {
        fun m(resourceId: Int?): Builder = Builder(manager.load(resourceId))
    }

    class Builder(private val builder: RequestBuilder<Drawable>) {
        fun w(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun c(context: android.content.Context): b = b()
    }
}
