// Stand-in for an item of the billing library's query result (not served).
package billing

class BillingItem(private val text: String) {
    fun value(): String = text
}
