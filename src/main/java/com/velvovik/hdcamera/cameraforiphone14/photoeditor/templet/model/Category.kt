package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One template of a group: its id, "w:h" ratio and the server paths of its thumbnail, frame and
 * layout JSON.
 */
data class Category(
    val id: String?,
    val ratio: String?,
    val thumb_data: String?,
    val frame_data: String?,
    val json_data: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ratio)
        parcel.writeString(thumb_data)
        parcel.writeString(frame_data)
        parcel.writeString(json_data)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category = Category(parcel)
        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
