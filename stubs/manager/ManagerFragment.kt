// Stand-in for Glide's request manager fragment (obfuscated internals).
package manager

class ManagerFragment
