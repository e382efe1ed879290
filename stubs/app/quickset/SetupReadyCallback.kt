// Stand-in for the QuickSet SDK's setup-ready callback (not served): a binder the remote side calls back.
package app.quickset

import android.os.Binder

open class SetupReadyCallback : Binder()
