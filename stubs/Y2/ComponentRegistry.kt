// Stand-in: the Firebase component registry under a second name; it is the same class as g_2.
package Y2

typealias ComponentRegistry = g_2
