// Stand-in for the tooltip balloon library's PopupWindow dismiss hook (bundled under obfuscated names): it
// marks the balloon hidden and tells the app's listener.
package V7

import android.widget.PopupWindow

class d(private val balloon: l_2, private val listener: m_2?) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        balloon.f_2 = false
        listener?.a()
    }
}
