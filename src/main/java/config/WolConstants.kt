package config

/** Wake-on-LAN settings. */
object WolConstants {
    /** The UDP ports a magic packet is sent to. */
    val ports: List<Int> = listOf(9, 7)

    /** The address magic packets are broadcast to; the system property `wol.broadcast.address` replaces it. */
    val broadcastAddress: String
        get() = System.getProperty("wol.broadcast.address") ?: "255.255.255.255"
}
