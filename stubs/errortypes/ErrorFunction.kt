// Stand-in for kotlin-reflect's error function descriptor (kotlin-reflect is not on the class path).
package errortypes

import descriptors.FunctionDescriptor

class ErrorFunction : FunctionDescriptor
