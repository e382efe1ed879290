// Stand-in for the TV-control library's text-input command (not served): keeps the value it was last asked to send.
package commands

open class TextCommand {
    var value: String? = null
    val sent = mutableListOf<String?>()

    open fun execute() {
        sent.add(value)
    }
}
