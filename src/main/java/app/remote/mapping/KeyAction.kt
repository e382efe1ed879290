package app.remote.mapping

/** A key the remote offers: its title, description and icon resources. */
data class KeyAction(val titleRes: Int, val descRes: Int, val iconRes: Int)
