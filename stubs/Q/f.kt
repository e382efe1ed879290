// Stand-in for Firestore's stream observer (bundled under an obfuscated name): [b_2] runs its tasks.
package Q

class f(@JvmField val b_2: Any?)
