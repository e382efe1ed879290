// Stand-in for kotlin-reflect's property setter descriptor (kotlin-reflect is not on the class path).
package descriptorimpl

import descriptors.FunctionDescriptor

interface SetterDescriptor : FunctionDescriptor
