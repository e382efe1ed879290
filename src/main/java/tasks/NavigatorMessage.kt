package tasks

/** A message for a navigator to show; [kind] 0 is a plain message. */
class NavigatorMessage(val text: String, val kind: Int)
