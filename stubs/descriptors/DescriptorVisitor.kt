// Stand-in for kotlin-reflect's declaration descriptor visitor (kotlin-reflect is not on the class path).
package descriptors

import descriptorimpl.GetterDescriptor
import descriptorimpl.ReceiverParameter
import descriptorimpl.SetterDescriptor
import descriptorimpl.ValueParameterNode

/**
 * Unlike kotlin-reflect's declaration visitor, which is generic in its result and data types, this
 * stub uses Any? for both.
 */
interface DescriptorVisitor {
    fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any?
    fun visitPackageFragment(fragment: PackageFragmentNode, data: Any?): Any?
    fun visitReceiverParameter(parameter: ReceiverParameter, data: Any?): Any?
    fun visitConstructor(constructor: ConstructorDescriptor, data: Any?): Any?
    fun visitGetter(getter: GetterDescriptor, data: Any?): Any?
    fun visitTypeParameter(parameter: TypeParameterNode, data: Any?): Any?
    fun createPropertyAccessor(descriptor: PropertyDescriptor, data: Any?): Any?
    fun visitSetter(setter: SetterDescriptor, data: Any?): Any?
    fun visitVariable(variable: VariableNode, data: Any?): Any?
    fun visitModule(module: ModuleNode, data: Any?): Any?
    fun visitValueParameter(parameter: ValueParameterNode, data: Any?): Any?
    fun visitTypeAlias(typeAlias: TypeAliasNode, data: Any?): Any?
    fun visitClassDescriptor(descriptor: ClassDescriptor, data: Any?): Any?
}
