// Stand-in: the ads SDK's view that shows an image asset (bundled internals).
package assets

interface AssetView {
    fun getCurrentImage(): Any?
}
