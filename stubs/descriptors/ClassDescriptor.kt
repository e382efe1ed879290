// Stand-in: kotlin-reflect's class descriptor (bundled internals): its inner-class scope and its supertypes.
package descriptors

import lookup.LookupLocation

interface ClassDescriptor : ClassifierDescriptor {
    fun getInnerClassesScope(): MemberScope

    val typeConstructor: TypeConstructor

    interface MemberScope {
        fun getContributedClassifier(name: String, location: LookupLocation): ClassifierDescriptor?
    }

    interface TypeConstructor {
        val supertypes: Collection<Any?>
    }
}
