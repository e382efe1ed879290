// Stand-in: the crash-reporting client under a second name; it is the same class as d.
package n3

typealias CrashLogger = d
