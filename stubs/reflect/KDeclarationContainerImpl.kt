// Stand-in for kotlin-reflect's declaration container (kotlin-reflect is not on the class path).
package reflect

open class KDeclarationContainerImpl
