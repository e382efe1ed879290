/*
 * Enum with EXTERNAL_TV as its only value.
 */
package tv

/** The kind of TV a remote screen controls. */
enum class TvType {
    EXTERNAL_TV
}
