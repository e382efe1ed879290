// Stand-in: an obfuscated library marker interface that FlexibleHolder implements; it declares nothing.
package W2

interface r_2
