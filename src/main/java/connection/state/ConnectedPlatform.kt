/*
 * Connection result naming the platform type that was reached. Equality and hashing rest on that
 * type alone, and its text form starts with Connected rather than the class name.
 */
package connection.state

import platform.PlatformType

class ConnectedPlatform(val platformType: PlatformType) : ConnectionResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedPlatform) return false

        if (platformType != other.platformType) return false

        return true
    }

    override fun hashCode(): Int {
        return platformType.hashCode()
    }

    override fun toString(): String {
        return "Connected(platformType=$platformType)"
    }
}
