// Stand-in for kotlin-reflect's JVM built-ins customizer (kotlin-reflect is not on the class path): a map of Java analogues.
package builtins

import descriptors.ClassDescriptor

class BuiltInsCustomizer(private val analogues: Map<ClassDescriptor, ClassDescriptor> = emptyMap()) {
    fun findJavaAnalogue(descriptor: ClassDescriptor): ClassDescriptor? = analogues[descriptor]
}
