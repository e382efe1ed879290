// Stand-in for protobuf's ByteString (kotlin-reflect's shaded copy; internal): a piece of a rope.
package app.bytes

abstract class ByteString {
    abstract fun size(): Int

    /** A leaf or a balanced concatenation. */
    abstract fun isBalanced(): Boolean
}
