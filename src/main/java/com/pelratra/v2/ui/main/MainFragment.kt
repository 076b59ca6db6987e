package com.pelratra.v2.ui.main

private const val TAG = "MainFragment"
