/*
 * Holds one page of carousel items with its paging counters and lets it pass through an Android
 * Parcel. writeToParcel writes the item count, each item, then the eight paging values in a fixed
 * order. createFromParcel reads them back in that same order, so the two must be changed together.
 * The custom equals, hashCode and toString cover only the nine constructor properties.
 */
package com.pelratra.v2.repository.content.requests.carelements

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.v2.repository.content.requests.dbelements.Titles

data class CarouselContent(
    val content: ArrayList<CarouselItem> = ArrayList(),
    var first: Boolean = true,
    var last: Boolean = true,
    val totalElements: Int = 0,
    val totalPages: Int = 0,
    val sort: List<String> = emptyList(),
    val size: Int = 0,
    var number: Int = 0,
    var numberOfElements: Int = 0
) : Parcelable {
    /**
     * title and titles are declared in the body with a private setter, so equals, hashCode,
     * toString and the parcel all skip them, and a parcel round trip does not carry them.
     */
    var title: String? = null
        private set
    var titles: Titles? = null
        private set

    /**
     * Prints the item count rather than the items themselves.
     */
    override fun toString(): String {
        return "CarouselContent(" +
                "CONTENT_SIZE=${content.size}, " +
                "FIRST=${first}, " +
                "LAST=${last}, " +
                "TOTAL_ELEMENTS=${totalElements}, " +
                "TOTAL_PAGES=${totalPages}, " +
                "SORT=$sort, " +
                "SIZE=${size}, " +
                "NUMBER=${number}, " +
                "NUMBER_OF_ELEMENTS=${numberOfElements}" +
                ")"
    }

    /**
     * Two instances are equal only when they have the same runtime class and all nine constructor
     * properties match, with content compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CarouselContent

        if (content != other.content) return false
        if (first != other.first) return false
        if (last != other.last) return false
        if (totalElements != other.totalElements) return false
        if (totalPages != other.totalPages) return false
        if (sort != other.sort) return false
        if (size != other.size) return false
        if (number != other.number) return false
        if (numberOfElements != other.numberOfElements) return false

        return true
    }

    /**
     * Mixes the same nine properties with multiplier 31, so objects that equals accepts also hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + first.hashCode()
        result = 31 * result + last.hashCode()
        result = 31 * result + totalElements
        result = 31 * result + totalPages
        result = 31 * result + sort.hashCode()
        result = 31 * result + size
        result = 31 * result + number
        result = 31 * result + numberOfElements
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many items follow. An empty list writes 0
        // and then goes straight to the paging values.
        parcel.writeInt(content.size)
        content.forEach {
            // Items are written inline with no type marker, so createFromParcel must rebuild them
            // with CarouselItem.CREATOR.
            it.writeToParcel(parcel, 0)
        }
        // Booleans travel as 1 or 0, and the reader maps any non-zero value to true.
        parcel.writeInt(if (first) 1 else 0)
        parcel.writeInt(if (last) 1 else 0)
        parcel.writeInt(totalElements)
        parcel.writeInt(totalPages)
        parcel.writeStringList(sort)
        parcel.writeInt(size)
        parcel.writeInt(number)
        parcel.writeInt(numberOfElements)
    }

    companion object CREATOR : Parcelable.Creator<CarouselContent> {
        override fun createFromParcel(parcel: Parcel): CarouselContent {
            val content = arrayListOf<CarouselItem>()
            // Reads the count, then that many items. For example, a count of 3 means three items
            // are read before the paging values.
            parcel.readInt().apply {
                for (i in 0 until this) {
                    content.add(CarouselItem.CREATOR.createFromParcel(parcel) as CarouselItem)
                }
            }

            // Kotlin evaluates named arguments in the order written here, which matches the write
            // order from first through numberOfElements.
            return CarouselContent(
                content = content,
                first = parcel.readInt() != 0,
                last = parcel.readInt() != 0,
                totalElements = parcel.readInt(),
                totalPages = parcel.readInt(),
                sort = parcel.createStringArrayList() as List<String>,
                size = parcel.readInt(),
                number = parcel.readInt(),
                numberOfElements = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CarouselContent?> {
            return arrayOfNulls(size)
        }
    }
}
