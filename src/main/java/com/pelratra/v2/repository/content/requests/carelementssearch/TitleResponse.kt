/*
 * Holds a title's text, timing, licensing window and category data, and copies it through an
 * Android Parcel by hand. writeToParcel writes the fields in a fixed order, and createFromParcel
 * reads them back in the same order. Strings and the string list use Parcel's built-in encoding.
 * The two Int lists use a custom layout: a presence flag, then a length, then each element.
 * Because of this, null and empty lists stay distinct after the round trip.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcel
import android.os.Parcelable

data class TitleResponse(
    val title: String?,
    val titleBrief: String?,
    val summaryShort: String?,
    val summaryLong: String?,
    val runTime: String?,
    val displayRunTime: String?,
    val year: String?,
    val categories: List<Int>?,
    val genres: List<Int>?,
    val licensingWindowStart: String?,
    val licensingWindowEnd: String?,
    val vodCategoryUrls: List<String>?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TitleResponse> {
        override fun createFromParcel(parcel: Parcel): TitleResponse {
            val title = parcel.readString()
            val titleBrief = parcel.readString()
            val summaryShort = parcel.readString()
            val summaryLong = parcel.readString()
            val runTime = parcel.readString()
            val displayRunTime = parcel.readString()
            val year = parcel.readString()
            // categories stays null unless the presence flag is nonzero. The list [3, 7] arrives
            // as 1, 2, 3, 7, and null arrives as a lone 0.
            var categories: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val categoriesLength = parcel.readInt()
                // Presizing the list to the length just read avoids regrowing it while the
                // elements are added.
                categories = ArrayList(categoriesLength)
                for (i in 0 until categoriesLength) {
                    categories.add(parcel.readInt())
                }
            }
            // genres uses the same flag, length and elements layout as categories and is read
            // immediately after it.
            var genres: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val genresLength = parcel.readInt()
                genres = ArrayList(genresLength)
                for (i in 0 until genresLength) {
                    genres.add(parcel.readInt())
                }
            }
            val licensingWindowStart = parcel.readString()
            val licensingWindowEnd = parcel.readString()
            // vodCategoryUrls uses Parcel's own string list encoding, so no separate presence flag
            // is read for it.
            val vodCategoryUrls = parcel.createStringArrayList()
            return TitleResponse(title, titleBrief, summaryShort, summaryLong, runTime, displayRunTime, year, categories, genres, licensingWindowStart, licensingWindowEnd, vodCategoryUrls)
        }

        override fun newArray(size: Int): Array<TitleResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of the writes must match createFromParcel field for field, because the parcel
     * stores values without names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleBrief)
        parcel.writeString(summaryShort)
        parcel.writeString(summaryLong)
        parcel.writeString(runTime)
        parcel.writeString(displayRunTime)
        parcel.writeString(year)
        // An empty list writes 1 then 0 and reads back as an empty list, while a null list writes
        // only 0.
        if (categories != null) {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (i in categories) {
                parcel.writeInt(i)
            }
        } else {
            parcel.writeInt(0)
        }
        if (genres != null) {
            parcel.writeInt(1)
            parcel.writeInt(genres.size)
            for (i in genres) {
                parcel.writeInt(i)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(licensingWindowStart)
        parcel.writeString(licensingWindowEnd)
        parcel.writeStringList(vodCategoryUrls)
    }
}
