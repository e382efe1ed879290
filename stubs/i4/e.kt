// Stand-in: one rollout assignment (obfuscated).
package i4

data class e(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long
)
