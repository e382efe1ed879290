// Stand-in for kotlin-reflect's function descriptor (kotlin-reflect is not on the class path).
package descriptors

interface FunctionDescriptor
