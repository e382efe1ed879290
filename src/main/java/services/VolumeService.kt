/*
 * Lets volume code connect a service before sending it commands.
 */
package services

/** A TV service that must be connected on its own before its volume commands work. */
interface VolumeService {
    fun connect()
}
