/*
 * Declares what any remote adapter must report: the features it supports.
 */
package T1

import i5.AdapterFeature

/** The adapter the remote screen drives a connected device through. */
interface RemoteAdapter {
    fun supportedFeatures(): Collection<AdapterFeature>
}
