/*
 * Converts between moments from the device clock, the EPG's time strings and display text, and
 * builds programme and reminder lists for the adapters. Request-window helpers shift the current
 * time by fixed amounts and format it with DATE_FORMAT_EPG. Parsing helpers read DATE_FORMAT_EPG_2
 * strings in the default zone, then add offsetAt, so the wall time in the string acts as UTC. The
 * dd.MM.yyyy keys from getDateFromStartTime group both list builders into a header per day
 * followed by that day's entries, and isDateToday and isDateTomorrow test the same keys. Each call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls or threads.
 */
package com.pelratra.v2.utils

import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channelcategories.Names
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.ui.epg.EpgChannelInfoAdapter.Item
import com.pelratra.v2.ui.epg.RemindersAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object EpgUtils {
    /**
     * DATE_FORMAT_EPG is used only to format moments taken from the current clock, with millis and
     * the default zone's offset. DATE_FORMAT_EPG_2 is the shape every parser expects, with no zone
     * in the text.
     */
    const val DATE_FORMAT_EPG = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
    const val DATE_FORMAT_EPG_2 = "yyyy-MM-dd'T'HH:mm:ss"
    const val HOUR_MINUTE_FORMAT = "HH:mm"
    const val DATE_FORMAT_EPG_3 = "dd.MM.yyyy"
    const val DATE_FORMAT_EPG_4 = "dd MMMM"
    const val DATE_FORMAT_EPG_5 = "dd MMM, HH:mm"
    const val DATE_FORMAT_EPG_6 = "dd MMM"
    const val DATE_TIME_FORMAT = "dd.MM.yy, HH:mm"

    /**
     * Holds 1000: it turns seconds into milliseconds in getDurationFromStartTimeAndRunTime and
     * milliseconds into whole seconds in getCurrentProgress.
     */
    const val ONE_MILLISECOND = 1000L

    /**
     * Passed as the fifth CarouselItem argument by both reminder-to-carousel converters below.
     */
    const val DETAILS_URL_REMINDER = "detailsUrlReminder"

    /**
     * Unlike the EPG helpers, this one uses the device's default locale, so the output follows the
     * device settings.
     */
    fun getOrderExpirationDate(date: Date): String {
        val formatter = SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Goes back the given number of seconds from now; zero gives now, and a negative value moves
     * forward.
     */
    fun getStartTimeCatchup(seconds: Int): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, seconds * -1)
        return dateFormat.format(calendar.time)
    }

    /**
     * Lower bound three hours before now; pairs with getEndTimeAllChannels for a six-hour window
     * around the present.
     */
    fun getStartTimeAllChannels3HoursBefore(): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, -3)
        return dateFormat.format(calendar.time)
    }

    /**
     * Lower bound seven days before now, for a window that reaches into the past.
     */
    fun getStartTimeAllChannels(): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -7)
        return dateFormat.format(calendar.time)
    }

    fun getEndTimeAllChannels(): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, 3)
        return dateFormat.format(calendar.time)
    }

    /**
     * Now, formatted; Locale.ENGLISH keeps the text independent of the device language.
     */
    fun getStartTime(): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        return dateFormat.format(Date())
    }

    /**
     * Upper bound seven days ahead less two hours; the two add calls commute, so their order does
     * not matter.
     */
    fun getEndTime(): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 7)
        calendar.add(Calendar.HOUR_OF_DAY, -2)
        return dateFormat.format(calendar.time)
    }

    /**
     * Same bound as getEndTime, pushed further by expire milliseconds; with expire 0 it equals
     * getEndTime.
     */
    fun getEndTimeCatchExpire(expire: Int): String {
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 7)
        calendar.add(Calendar.MILLISECOND, expire)
        calendar.add(Calendar.HOUR_OF_DAY, -2)
        return dateFormat.format(calendar.time)
    }

    /**
     * Example in a UTC+2 zone: "2000-01-01T10:00:00" parses as 10:00 local, gains two hours and
     * prints "12:00". A malformed string throws ParseException.
     */
    fun getDuration(fullDuration: String): String {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(HOUR_MINUTE_FORMAT, Locale.ENGLISH)
        val date = inputFormat.parse(fullDuration)
        // The offset is taken at the parsed moment, not now, so strings on either side of a
        // daylight-saving change get their own offset.
        date.time += offsetAt(date)
        return outputFormat.format(date)
    }

    /**
     * Formats in the default zone with no shift, so the Date must already be the true instant, as
     * the parsing helpers here return.
     */
    fun getDurationFromDate(date: Date): String {
        val outputFormat = SimpleDateFormat(HOUR_MINUTE_FORMAT, Locale.ENGLISH)
        return outputFormat.format(date)
    }

    /**
     * The month abbreviation follows the given language, while the input is always read in
     * English.
     */
    fun getStartDayFromDate(dateStart: String, language: String): String {
        val locale = Locale(language)
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(DATE_FORMAT_EPG_6, locale)
        val date = inputFormat.parse(dateStart)
        date.time += offsetAt(date)
        return outputFormat.format(date)
    }

    @Throws(ParseException::class)
    fun getDurationFromStartTimeAndRunTime(fullDuration: String, runTimeInSeconds: Int): String {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(HOUR_MINUTE_FORMAT, Locale.ENGLISH)
        val date = inputFormat.parse(fullDuration)
        // Example in UTC+2 with "...T10:00:00" and a run time of 5400: 10:00 plus 1.5 h plus 2 h
        // prints "13:30". The Int multiplies into a Long, so long run times do not overflow.
        date.time += runTimeInSeconds * ONE_MILLISECOND + offsetAt(date)
        return outputFormat.format(date)
    }

    /**
     * The dd.MM.yyyy result is the day key that the list builders group on and that isDateToday
     * and isDateTomorrow compare.
     */
    fun getDateFromStartTime(startTime: String): String {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(DATE_FORMAT_EPG_3, Locale.ENGLISH)
        val date = inputFormat.parse(startTime)
        date.time += offsetAt(date)
        return outputFormat.format(date)
    }

    @Throws(ParseException::class)
    fun getDateFromStartTimeWithMonth(startTime: String, locale: String): String {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(DATE_FORMAT_EPG_5, Locale(locale))
        val date = inputFormat.parse(startTime)
        date.time += offsetAt(date)
        return outputFormat.format(date)
    }

    /**
     * Returns the real instant for a UTC-style string; getDateObjFromEndTime and
     * convertDurationToDate run the same steps.
     */
    fun getDateObjFromStartTime(startTime: String): Date {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val date = inputFormat.parse(startTime)
        date.time += offsetAt(date)
        return date
    }

    fun getDateObjFromEndTime(endTime: String): Date {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val date = inputFormat.parse(endTime)
        date.time += offsetAt(date)
        return date
    }

    /**
     * Same conversion as getDateObjFromStartTime, returned as epoch milliseconds for sorting and
     * comparing.
     */
    fun getTimeInMillisFromStartTime(startTime: String): Long {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val date = inputFormat.parse(startTime)
        date.time += offsetAt(date)
        return date.time
    }

    fun getTimeInMillisFromEndTime(endTime: String): Long {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val date = inputFormat.parse(endTime)
        date.time += offsetAt(date)
        return date.time
    }

    /**
     * Input is a dd.MM.yyyy key, parsed at local midnight. It is formatted as parsed, with no
     * shift, so it stays on the same day.
     */
    fun getFullDateFromStartTime(startTime: String, language: String): String {
        val locale = Locale(language)
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_3, locale)
        val outputFormat = SimpleDateFormat(DATE_FORMAT_EPG_4, locale)
        val date = inputFormat.parse(startTime)
        return outputFormat.format(date)
    }

    fun convertDurationToDate(fullDuration: String): Date {
        val inputFormat = SimpleDateFormat(DATE_FORMAT_EPG_2, Locale.ENGLISH)
        val date = inputFormat.parse(fullDuration)
        date.time += offsetAt(date)
        return date
    }

    // Offset of the default time zone from UTC at the current moment, in milliseconds.
    fun getTimezoneOffset(): Int {
        val timeZone = GregorianCalendar().timeZone
        val defaultZone = TimeZone.getDefault()
        val cal = GregorianCalendar.getInstance(timeZone)
        return defaultZone.getOffset(cal.timeInMillis)
    }

    // Offset of the default time zone from UTC at the given moment, in milliseconds.
    private fun offsetAt(date: Date): Long = TimeZone.getDefault().getOffset(date.time).toLong()

    /**
     * Throws if startTime is null; a start equal to this instant counts as not in the future.
     */
    fun isStartTimeInFuture(epgChannelResponse: EpgChannelResponse) =
            getDateObjFromStartTime(epgChannelResponse.startTime!!).after(Date())


    /**
     * Example: start 0, end 3,600,000, now 900,000 gives 3600 s total and 900 s elapsed, so 25.
     * Before the start the result is negative, and after the end it is above 100.
     */
    fun getCurrentProgress(startTimeInMillis: Long, endTimeInMillis: Long, currentTimeInMillis: Long): Int {
        val totalTime = (endTimeInMillis - startTimeInMillis) / ONE_MILLISECOND
        val progress = ((currentTimeInMillis - startTimeInMillis) / ONE_MILLISECOND).toDouble()
        // The divisor truncates to whole seconds, so a span under one second divides by zero. That
        // yields Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
        return (progress / totalTime * 100).toInt()
    }

    // Item type 1 is a programme entry, type 0 is a date header.
    fun findPositionLiveItem(items: MutableList<Item>): Int {
        items.forEachIndexed { i, item ->
            if (item.type == 1) {
                if (item.epgChannelResponse != null && item.epgChannelResponse?.startTime?.isNotEmpty() == true && item.epgChannelResponse?.endTime?.isNotEmpty() == true) {
                    val current = Date().time

                    val start = convertDurationToDate(item.epgChannelResponse?.startTime!!).time
                    val end = convertDurationToDate(item.epgChannelResponse?.endTime!!).time

                    if (start <= current && end >= current) {
                        return i
                    }
                }
            }
        }
        return 0
    }

    /**
     * Returns -1 when the id is absent, whereas findPositionEpgById returns 0.
     */
    fun findPositionSelectedItem(items: MutableList<Item>, selectedEpgId: Long): Int {
        items.forEachIndexed { i, item ->
            if (item.type == 1) {
                if (item.epgChannelResponse?.id == selectedEpgId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * First entry with the id, skipping headers; null when none matches.
     */
    fun findEpgItemById(items: List<Item>, id: Long): EpgChannelResponse? {
        items.forEachIndexed { i, item ->
            if (item.type == 1) {
                if (item.epgChannelResponse?.id == id) {
                    return item.epgChannelResponse
                }
            }
        }
        return null
    }

    fun findPositionEpgById(items: List<Item>, id: Long): Int {
        items.forEachIndexed { i, item ->
            if (item.type == 1) {
                if (item.epgChannelResponse?.id == id) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Matches on channel id; -1 when absent, first index on duplicates.
     */
    fun findPositionChannelInChannelsList(channelId: Int, items: List<ChannelResponse>): Int {
        items.forEachIndexed { i, item ->
            if (item.id == channelId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns a flat list of pairs, [index, epg id, index, epg id, …], one pair for each entry
     * that covers the current moment. It is empty when none does.
     */
    fun checkLivePosition(items: MutableList<Item>): MutableList<Long> {
        val resultCheckPosition = mutableListOf<Long>()

        for (i in items.indices) {
            if (items[i].type == 1) {
                if (items[i].epgChannelResponse != null && items[i].epgChannelResponse?.startTime?.isNotEmpty() == true && items[i].epgChannelResponse?.endTime?.isNotEmpty() == true) {
                    val current = Date().time

                    val start = convertDurationToDate(items[i].epgChannelResponse?.startTime.toString()).time
                    val end = convertDurationToDate(items[i].epgChannelResponse?.endTime.toString()).time

                    if (start <= current && end >= current) {
                        resultCheckPosition.add(i.toLong())
                        // Throws if a live entry has a null id.
                        resultCheckPosition.add(items[i].epgChannelResponse?.id!!)
                    }
                }
            }
        }
        return resultCheckPosition
    }

    /**
     * The output gets one header per distinct day, with that day's entries after it in input
     * order. Entries without a start time are dropped. Days are not sorted, so input order decides
     * the header order.
     */
    fun convertEpgResponseToListWithDates(items: List<EpgChannelResponse>): MutableList<Item> {
        val resultList = mutableListOf<Item>()
        // mutableSetOf keeps insertion order, so headers appear in the order their day is first
        // met.
        val mySet = mutableSetOf<String>()

        items.forEach {
            val date = it.startTime?.let { startTime -> getDateFromStartTime(startTime) }
            if (date != null) mySet.add(date)
        }
        mySet.forEach { key ->
            val itemDate = Item(0)
            itemDate.dateItem = key
            resultList.add(itemDate)

            items.forEach {
                if (key == it.startTime?.let { startTime -> getDateFromStartTime(startTime) }) {
                    val itemContent = Item(1)
                    itemContent.dateItem = key
                    itemContent.epgChannelResponse = it
                    resultList.add(itemContent)
                }
            }
        }

        return resultList
    }

    /**
     * Wraps every asset as a type-1 item with no date headers, keeping input order.
     */
    fun convertEpgAssetsToAdapterItems(assetsList: List<CommonEpgAsset>): MutableList<RemindersAdapter.Item> {
        return mutableListOf<RemindersAdapter.Item>().apply {
            assetsList.forEach {
                val item = RemindersAdapter.Item(1)
                item.notificationEpg = it
                add(item)
            }
        }
    }

    /**
     * Only a shrinking list is checked. It returns the id of the first old item whose id is
     * missing from newList, or null if none is missing or the list did not shrink.
     */
    fun retrieveRemovedEpgItemId(oldList: List<RemindersAdapter.Item>, newList: List<RemindersAdapter.Item>): Int? =
            if (oldList.size > newList.size) oldList.firstOrNull { !newList.containsEpgId(it) }?.notificationEpg?.retrieveId()
            else null

    /**
     * True when no item in newList has the id; a null currentEpgId matches items whose id lookup
     * also yields null.
     */
    fun isCurrentAbsent(currentEpgId: Long?, newList: MutableList<RemindersAdapter.Item>): Boolean {
        var isCurrentId = false
        for (newItem in newList) {
            if (newItem.notificationEpg?.retrieveId() == currentEpgId?.toInt()) {
                isCurrentId = true
            }
        }
        return !isCurrentId
    }

    /**
     * Compares by retrieveId, so two items that both give null count as equal; it scans the whole
     * list even after a match.
     */
    fun List<RemindersAdapter.Item>.containsEpgId(item: RemindersAdapter.Item): Boolean {
        var result = false
        for (anyItem in this) {
            if (item.notificationEpg?.retrieveId() == anyItem.notificationEpg?.retrieveId()) {
                result = true
            }
        }
        return result
    }


    /**
     * Same day grouping as convertEpgResponseToListWithDates, but the assets are first sorted by
     * start time, so both the headers and the entries come out in time order.
     */
    fun convertNotificationsEpgToListWithDates(items: List<CommonEpgAsset>, reverse: Boolean = false): MutableList<RemindersAdapter.Item> {
        val resultList = mutableListOf<RemindersAdapter.Item>()
        val mySet = mutableSetOf<String>()
        // sortedBy puts null keys first, and those items later get no day. Negating the millis
        // gives descending order when reverse is true, and equal times keep their input order.
        val sortedItems = items.sortedBy { item -> item.retrieveStartTime()?.let { if (reverse) -getTimeInMillisFromStartTime(it) else getTimeInMillisFromStartTime(it) } }

        sortedItems.forEach { item ->
            val date = item.retrieveStartTime()?.let { getDateFromStartTime(it) }
            if (date != null) mySet.add(date)
        }
        mySet.forEach { key ->
            val itemDate = RemindersAdapter.Item(0)
            itemDate.dateItem = key
            resultList.add(itemDate)

            sortedItems.forEach { item ->
                if (key == item.retrieveStartTime()?.let { getDateFromStartTime(it) }) {
                    val itemContent = RemindersAdapter.Item(1)
                    itemContent.notificationEpg = item
                    resultList.add(itemContent)
                }
            }
        }

        return resultList
    }

    /**
     * Compares against today's key in the same dd.MM.yyyy form that getDateFromStartTime produces.
     */
    fun isDateToday(date: String): Boolean {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG_3, Locale.ENGLISH)

        return date == dateFormat.format(calendar.time)
    }

    fun isDateTomorrow(date: String): Boolean {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        val dateFormat = SimpleDateFormat(DATE_FORMAT_EPG_3, Locale.ENGLISH)

        return date == dateFormat.format(calendar.time)
    }

    /**
     * Copies the channel's id, visibilityRights, visibilityDetails and playStatus into fixed
     * slots; it throws if any of them is null.
     */
    fun convertNotificationEpgToCarouselItem(notificationEpg: NotificationEpg): CarouselItem {
        return CarouselItem(notificationEpg.channelResponse.id!!, 0, "", 0, DETAILS_URL_REMINDER,
                null, null, null, null, "", 0, 0, false, null, null, false, "", null, false, null, null,
                notificationEpg.channelResponse.visibilityRights!!,
                notificationEpg.channelResponse.visibilityDetails!!,
                notificationEpg.channelResponse.playStatus!!,
                null, null)
    }

    /**
     * Same fixed arguments as above, but with only the id known; the visibility slots get empty
     * strings and playStatus gets null.
     */
    fun convertNotificationEpgIdToCarouselItem(id: Int): CarouselItem {
        return CarouselItem(id, 0, "", 0, DETAILS_URL_REMINDER,
                null, null, null, null, "", 0, 0, false, null, null, false, "", null, false, null, null,
                "",
                "",
                null,
                null, null)
    }

    /**
     * Result order is the synthetic entry marked allChannels, then the first favorite category if
     * any, then every global category in input order.
     */
    fun formatCategoriesList(initItems: MutableList<ChannelCategoriesResponse>, titleAllChannels: String): MutableList<ChannelCategoriesResponse> {
        ArrayList<ChannelCategoriesResponse>().let {
            it.add(ChannelCategoriesResponse(
                    0,
                    "All channels",
                    Names(titleAllChannels, titleAllChannels, titleAllChannels),
                    emptyList(),
                    true
            ).apply { allChannels = true })
            // If the first favorite is also global, it is added here and again by the global pass,
            // so it appears twice.
            channelCategoriesFirstFavoriteCategory(initItems)?.let { item ->
                it.add(item)
            }
            it.addAll(channelCategoriesFirstGlobalCategory(initItems))
            return it
        }
    }

    /**
     * Returns the first favorite in list order; later favorites are skipped.
     */
    private fun channelCategoriesFirstFavoriteCategory(items: MutableList<ChannelCategoriesResponse>): ChannelCategoriesResponse? {
        items.forEach {
            if (it.favorite) return it
        }
        return null
    }

    /**
     * Keeps every global category, duplicates included, in input order.
     */
    private fun channelCategoriesFirstGlobalCategory(items: MutableList<ChannelCategoriesResponse>): MutableList<ChannelCategoriesResponse> {
        ArrayList<ChannelCategoriesResponse>().let {
            items.forEach { channelCategoriesResponse ->
                if (channelCategoriesResponse.global) {
                    it.add(channelCategoriesResponse)
                }
            }
            return it
        }
    }
}
