// Stand-in: kotlin-reflect's class-finder interface under its obfuscated name; FlexibleHolder overrides nothing of it.
package g9

interface A_2
