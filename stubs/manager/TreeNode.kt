// Stand-in for Glide's request manager tree node (obfuscated internals).
package manager

interface TreeNode
