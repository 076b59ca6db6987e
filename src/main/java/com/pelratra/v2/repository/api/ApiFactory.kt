package com.pelratra.v2.repository.api

/**
 * Every base URL ends with '/', so relative paths resolve under the last segment instead of
 * replacing it.
 */
private const val CUBIC_PROD = "https://smart-tv.operator.example/smarttv-service/smarttv/"
private const val CUBIC_TEST = "http://10.10.16.248:8888/smarttv-service/smarttv/"
private const val LIFE_CUBIC_TEST = "https://test.tv-partner.example/smarttv-service/smarttv/"
/**
 * Same address as CUBIC_TEST, and TVOD_TEST equals LIFE_CUBIC_TEST.
 */
private const val SEO_STAT_TEST = "http://10.10.16.248:8888/smarttv-service/smarttv/"
private const val TVOD_TEST = "https://test.tv-partner.example/smarttv-service/smarttv/"
private const val WEISS_PROD = "https://mobile.ott.operator.example:8081/"
private const val WEISS_TEST = "http://203.0.113.1:8081/"
private const val WEISS_TEST_LAB = "https://lab.ott.operator.example:8081/"
private const val BOOSTER_LIFE_PROD = "http://booster.mobile-partner.example:8058/"
private const val BOOSTER_LIFE_TEST = "http://booster.mobile-partner.example:8258/"
private const val LIFE_TEST = "http://203.0.113.1:8082/"
private const val LIFE_PROD = "https://tv.mobile-partner.example:4446/"
/**
 * Only the two landing URLs are visible outside this file.
 */
const val LIFE_LANDING = "https://landing.operator.example/"
const val LIFE_TEST_LANDING = "https://landing-test.operator.example/"
private const val WA = "https://my-tv.operator.example/"
private const val LAB = "http://203.0.113.1:8083/"
private const val LAB_2 = "http://203.0.113.2:8081/"

private const val TAG = "ApiFactory"
