// Stand-in: kotlin-reflect's class-finder helper under its obfuscated name; only created.
package K9

class e
