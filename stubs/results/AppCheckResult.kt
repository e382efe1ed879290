// Stand-in for Firebase App Check's token result (not served).
package results

import com.google.firebase.FirebaseException

class AppCheckResult(val token: String, val error: FirebaseException?)
