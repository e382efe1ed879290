package app.remote.connect

/** The kind of Sky box; its name is stored as `sky_last_sky_type` and names the adapter "Sky<name>Adapter". */
enum class SkyType {
    Q,
    PLUS
}
