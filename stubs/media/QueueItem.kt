// Stand-in for Cast's media queue item (not served).
package media

class QueueItem
