// Stand-in: Firebase Installations' API (obfuscated); only passed on.
package X3

class f
