// Stand-in for kotlin-reflect's annotation argument visitor (internal).
package app.metadata

import app.metadata.constants.LiteralValue
import app.metadata.names.ClassRef
import app.metadata.names.MemberName

interface ReaderFactory {
    fun createDecoder(name: MemberName): ArrayReader?
    fun setOption(name: MemberName, value: Any?)
    fun onChanged(name: MemberName, value: LiteralValue)
    fun onNameChanged(name: String)
    fun onTransition(name: MemberName, classRef: ClassRef, entryName: MemberName)
    fun onEmpty()
    fun createReader(classRef: ClassRef, name: MemberName): ReaderFactory?
}
