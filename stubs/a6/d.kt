// Stand-in: a media-decoder source under its obfuscated name; only stored.
package a6

class d
