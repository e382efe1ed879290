// Stand-in for kotlin-reflect's declaration descriptor (kotlin-reflect is not on the class path).
package descriptors

interface DeclarationDescriptor {
    val original: DeclarationDescriptor?
}
