package com.pelratra.v2.ui.epg

/**
 * Sentinel meaning no EPG position is set.
 */
private const val POSITION_EPG_UNDEFINED = -1

private const val FAVORITES = "favorites"
private const val SEARCH = "search"
private const val ITEM = "item"

/**
 * Distinct codes so each popup kind can be told apart.
 */
private const val POP_UP_LOGIN = 101
private const val POP_UP_FAV = 102
private const val POP_UP_REMINDER = 103

private const val OBD_VPN_ERROR = 1
private const val OBD_ANY_ERROR = 2
private const val OBD_STREAM_ERROR = 3
private const val OBD_LOST_INTERNET = 4

private const val TAG = "EpgFragment"

private const val FAVORITE_EPG = "favorite_epg"
