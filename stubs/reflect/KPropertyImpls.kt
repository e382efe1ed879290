// Stand-ins for kotlin-reflect's property implementations (kotlin-reflect is not on the class path).
package reflect

import descriptors.PropertyDescriptor

/**
 * Only hold container and descriptor; kotlin-reflect's classes also implement the KProperty
 * interfaces.
 */
open class KProperty0Impl<V>(val container: KDeclarationContainerImpl, val descriptor: PropertyDescriptor)

open class KProperty1Impl<T, V>(val container: KDeclarationContainerImpl, val descriptor: PropertyDescriptor)

open class KProperty2Impl<D, E, V>(val container: KDeclarationContainerImpl, val descriptor: PropertyDescriptor)

class KMutableProperty0Impl<V>(container: KDeclarationContainerImpl, descriptor: PropertyDescriptor) :
    KProperty0Impl<V>(container, descriptor)

class KMutableProperty1Impl<T, V>(container: KDeclarationContainerImpl, descriptor: PropertyDescriptor) :
    KProperty1Impl<T, V>(container, descriptor)

class KMutableProperty2Impl<D, E, V>(container: KDeclarationContainerImpl, descriptor: PropertyDescriptor) :
    KProperty2Impl<D, E, V>(container, descriptor)
