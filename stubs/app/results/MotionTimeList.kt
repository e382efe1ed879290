// Stand-in: a library list of timing records (bundled internals, obfuscated home).
package app.results

import app.motion.MotionTime

class MotionTimeList : ArrayList<MotionTime>()
