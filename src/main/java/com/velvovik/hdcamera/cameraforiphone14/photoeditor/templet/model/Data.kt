/*
 * Writes a template group to a parcel as its name followed by its templates as a typed list, and
 * reads them back in that same order.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A template group: its name and its templates.
 */
data class Data(
    val cat_name: String?,
    val category: ArrayList<Category>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        ArrayList<Category>().also { parcel.readTypedList(it, Category.CREATOR) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cat_name)
        parcel.writeTypedList(category)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data = Data(parcel)
        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
