// Stand-in: the Firebase component registry under another name; it is the same class as Y2.g_2.
package platform

typealias AppRegistry = Y2.g_2
