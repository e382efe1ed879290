// Stand-in for the IR vendor SDK's parcelable IR command (not served).
package ircontrol

import android.os.Parcel
import android.os.Parcelable

class IrCommand(val code: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
    }
}
