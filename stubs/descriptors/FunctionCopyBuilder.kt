// Stand-in for kotlin-reflect's function descriptor copy builder (kotlin-reflect is not on the class path).
package descriptors

import annotations.Annotations
import descriptorimpl.ReceiverParameter
import names.Name
import types.KotlinType

interface FunctionCopyBuilder {
    fun getSelf(): FunctionCopyBuilder
    fun withReceiverParameter(parameter: ReceiverParameter): FunctionCopyBuilder
    fun getThis(): FunctionCopyBuilder
    fun withOwner(owner: DeclarationDescriptor): FunctionCopyBuilder
    fun getThisForType(): FunctionCopyBuilder
    fun withVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder
    fun withName(name: Name): FunctionCopyBuilder
    fun withType(type: KotlinType): FunctionCopyBuilder
    fun getCachedSelf(): FunctionCopyBuilder
    fun build(): FunctionDescriptor
    fun withTypeParameter(parameters: List<*>): FunctionCopyBuilder
    /**
     * kotlin-reflect's copy builder takes a member-kind enum for the kind; this stub takes a plain
     * Int instead.
     */
    fun withKind(kind: Int): FunctionCopyBuilder
    fun getSelfR(): FunctionCopyBuilder
    fun withAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder
    fun withSource(source: DescriptorSource): FunctionCopyBuilder
    fun getSelfX(): FunctionCopyBuilder
    fun getSelfY(): FunctionCopyBuilder
}
