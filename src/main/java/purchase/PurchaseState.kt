/*
 * Outcome of a no-ads purchase check: not bought, bought, or no connection.
 */
package purchase

enum class PurchaseState {
    DID_NOT_PURCHASE,
    PURCHASED,
    NO_INTERNET
}
