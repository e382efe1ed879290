// Stand-in for kotlin-reflect's function implementation (kotlin-reflect is not on the class path).
package reflect

import descriptors.FunctionDescriptor

class KFunctionImpl(val container: KDeclarationContainerImpl, val descriptor: FunctionDescriptor)
