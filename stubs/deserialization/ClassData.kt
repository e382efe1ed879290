// Stand-in: kotlin-reflect's deserialized class data (bundled internals): the class proto and its strings.
package deserialization

class ClassData(@JvmField val classProto: Any?, @JvmField val nameResolver: Any?)
