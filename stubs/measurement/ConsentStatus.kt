// Stand-in for the measurement SDK's consent status (not served).
package measurement

enum class ConsentStatus { UNINITIALIZED, POLICY, DENIED, GRANTED }
