// Stand-in for kotlin-reflect's constructor descriptor (kotlin-reflect is not on the class path).
package descriptors

interface ConstructorDescriptor : FunctionDescriptor
