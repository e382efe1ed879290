/*
 * A single shared instance answers whether ads show. The stored no-ads flag defaults to false, so
 * ads show until the flag is set.
 */
package purchases

import com.bumptech.glide.c_2

/** The no-ads purchase rule: ads show while the purchase is not stored. */
class PurchaseSaver private constructor() {

    fun shouldShowAds(): Boolean = !c_2.q().getBoolean("is_no_ads_purchased")

    companion object {
        @JvmStatic
        val instance = PurchaseSaver()
    }
}
