/*
 * Declares one shared string constant whose value equals its own name.
 */
package com.pelratra.v2.ui.common

const val REAUTH_TOKEN_TAG = "REAUTH_TOKEN_TAG"
