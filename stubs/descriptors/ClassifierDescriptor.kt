// Stand-in: kotlin-reflect's classifier descriptor (bundled internals).
package descriptors

interface ClassifierDescriptor
