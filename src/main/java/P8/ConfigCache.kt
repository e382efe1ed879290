/*
 * One process-wide mutable slot for the configuration holder; it stays null until assigned.
 */
package P8

import Y5.ConfigHolder

/** The remote configuration holder, made on first use. */
object ConfigCache {
    @JvmStatic
    var instance: ConfigHolder? = null
}
