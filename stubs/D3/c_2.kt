// Stand-in: the ads SDK's initialisation-complete listener, under its obfuscated name; nothing waits on it.
package D3

class c_2
