package O5

/** Takes the key input of a remote screen. */
interface InputHandler
