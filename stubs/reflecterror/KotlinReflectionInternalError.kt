// Stand-in for kotlin-reflect's internal error (kotlin-reflect is not on the class path).
package reflecterror

class KotlinReflectionInternalError(message: String) : Error(message)
