// Stand-in: the ads SDK's holder of the image views it fills (bundled internals).
package imageloading

interface ImageHost
