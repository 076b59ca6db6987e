/*
 * Describes one dashboard row: its carousel, content size, details URL, position, optional
 * carousel content, tab identifiers and a mutable list of tabs. It writes and reads itself through
 * a Parcel in a fixed field order, putting a 1/0 flag before each nullable object or Int. equals
 * and hashCode cover every field, while toString shows only the carousel.
 */
package com.pelratra.v2.repository.content.requests.dbelements

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.utils.CarouselType

data class DashboardItem(
    val id: Int,
    val contentSize: String,
    val carousel: CarouselInfo,
    val detailsUrl: String,
    val position: Int,
    val carouselTag: String?,
    var carouselContent: CarouselContent?,
    var tabTag: String?,
    var tabId: Int?

) : Parcelable {

    /**
     * Set after construction and never written to the parcel, so an item rebuilt from a Parcel
     * starts with an empty list. The list still counts in equals and hashCode.
     */
    var listDashboardTab: List<DashboardTab> = emptyList()

    override fun toString(): String {
        return "DashboardItem(carousel=$carousel)"
    }

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        contentSize = parcel.readString()!!,
        carousel = CarouselInfo.CREATOR.createFromParcel(parcel),
        detailsUrl = parcel.readString()!!,
        position = parcel.readInt(),
        carouselTag = parcel.readString(),
        carouselContent =
        if (parcel.readInt() != 0) CarouselContent.CREATOR.createFromParcel(parcel)
        else null,
        tabTag = parcel.readString(),
        tabId = if (parcel.readInt() != 0) parcel.readInt()
        else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(contentSize)
        carousel.writeToParcel(parcel, 0)
        parcel.writeString(detailsUrl)
        parcel.writeInt(position)
        parcel.writeString(carouselTag)
        // Writes 1 and then the content when it is present, otherwise a single 0, to match the
        // constructor's check.
        carouselContent?.let {
            parcel.writeInt(1)
            carouselContent?.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(tabTag)
        // For tabId 7 this writes 1 and 7; for null it writes just 0.
        tabId?.let {
            parcel.writeInt(1)
            parcel.writeInt(tabId ?: 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DashboardItem

        if (id != other.id) return false
        if (contentSize != other.contentSize) return false
        if (carousel != other.carousel) return false
        if (detailsUrl != other.detailsUrl) return false
        if (position != other.position) return false
        if (carouselTag != other.carouselTag) return false
        if (carouselContent != other.carouselContent) return false
        if (tabTag != other.tabTag) return false
        if (tabId != other.tabId) return false
        if (listDashboardTab != other.listDashboardTab) return false

        return true
    }

    /**
     * Folds in each field with the multiplier 31, lets Int overflow wrap, and adds 0 for null
     * fields. Changing a var field or the tab list changes the hash of an item already stored in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + contentSize.hashCode()
        result = 31 * result + carousel.hashCode()
        result = 31 * result + detailsUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + (carouselTag?.hashCode() ?: 0)
        result = 31 * result + (carouselContent?.hashCode() ?: 0)
        result = 31 * result + (tabTag?.hashCode() ?: 0)
        result = 31 * result + (tabId?.hashCode() ?: 0)
        result = 31 * result + listDashboardTab.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<DashboardItem> {
        override fun createFromParcel(parcel: Parcel): DashboardItem {
            return DashboardItem(parcel)
        }

        override fun newArray(size: Int): Array<DashboardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Placeholder with id -1 and a default CarouselContent. EMPTY_DASHBOARD_ITEM differs
         * because its content is null.
         */
        val emptyDashboardItem = DashboardItem(
            id = -1,
            contentSize = CarouselType.SMALL.type,
            carousel = EMPTY_CAROUSEL_INFO,
            detailsUrl = "",
            position = 0,
            carouselTag = null,
            carouselContent = CarouselContent(),
            tabTag = null,
            tabId = null,
        )

        /**
         * Exposed as a static field so the Android Parcelable machinery can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardItem> = Creator()
    }
}
