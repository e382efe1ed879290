// Stand-in for the IR vendor SDK's parcelable device (not served).
package ircontrol

import android.os.Parcel
import android.os.Parcelable

class IrDevice(val name: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IrDevice> = object : Parcelable.Creator<IrDevice> {
            override fun createFromParcel(source: Parcel): IrDevice = IrDevice(source.readString())

            override fun newArray(size: Int): Array<IrDevice?> = arrayOfNulls(size)
        }
    }
}
