// Stand-in: the rollouts state (obfuscated): a set of assignments.
package i4

class d(@JvmField val a: Set<e>)
