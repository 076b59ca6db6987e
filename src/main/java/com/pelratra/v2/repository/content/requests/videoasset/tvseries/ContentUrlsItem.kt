/*
 * Holds three nullable strings, hlsFP, dash and hlsVMX, and is Parcelable so it can be put in a
 * Bundle or Intent.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContentUrlsItem(

    val hlsFP: String?,

    val dash: String?,

    val hlsVMX: String?
) : Parcelable
