// Stand-in: the animation library's point keyframe reader (bundled internals, obfuscated home).
package app.reader

interface PointReader : SeriesReader
