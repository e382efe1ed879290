// Stand-in for kotlin-reflect's property getter descriptor (kotlin-reflect is not on the class path).
package descriptorimpl

import descriptors.FunctionDescriptor

interface GetterDescriptor : FunctionDescriptor
