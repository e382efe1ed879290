// Stand-in for kotlin-reflect's type (kotlin-reflect is not on the class path): its type constructor.
package types

import descriptors.DeclarationDescriptor

interface KotlinType {
    val constructor: TypeConstructor

    interface TypeConstructor {
        val declarationDescriptor: DeclarationDescriptor?
    }
}
