// Stand-in for the TV-control library's Cast session callback (not served).
package cast

import chromecast.ChromecastRemote

class CastCallback(val remote: ChromecastRemote, val kind: Int)
