/*
 * Maps either a discovered model string or a connector's protocol to one of exactly two box kinds,
 * Q or PLUS.
 */
package app.remote.connect

import protocol.ProtocolType

/** The kind of Sky box; its name is stored as `sky_last_sky_type` and names the adapter "Sky<name>Adapter". */
enum class SkyType {
    Q,
    PLUS;

    /**
     * Both lookups fall back to PLUS. A model of "Sky Q" yields Q, while "Sky Q2" yields PLUS
     * because Q there is not a whole word.
     */
    companion object {
        /** The kind a found box's description names: Q when its model reads "Q" as a word, PLUS otherwise. */
        fun of(model: String): SkyType = if (Regex("\\bQ\\b").containsMatchIn(model)) Q else PLUS

        /** The kind of box a connector of [protocol] reaches: the newer box takes a connection per key. */
        fun of(protocol: ProtocolType): SkyType = if (protocol == ProtocolType.MODERN) Q else PLUS
    }
}
