// Stand-in for kotlin-reflect's annotations holder (kotlin-reflect is not on the class path).
package annotations

interface Annotations
