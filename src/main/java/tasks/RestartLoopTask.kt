package tasks

/** A message for a navigator to show; [kind] 0 is a plain message. */
class RestartLoopTask(val message: String, val kind: Int)
