// Stand-in name: the expandable list model (B.G_2) under the readable name its callers use.
package B

typealias GroupsManager = G_2
