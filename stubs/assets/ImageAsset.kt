// Stand-in: the ads SDK's native-ad image asset (bundled internals).
package assets

interface ImageAsset
