// Stand-in: the animation library's composition settings (bundled internals, obfuscated home).
package app.common

class SeriesConfig
