/*
 * Public top-level log tag for the search view model code.
 */
@file:JvmName("SearchViewModelKt")

package com.pelratra.v2.ui.search

const val TAG = "SearchViewModel"
