package volumeview

/** Owner of a [VolumeView]. */
interface VolumeViewListener
