/*
 * File-private log tag, visible only to code in this file.
 */
@file:JvmName("SmsFragmentKt")

package com.pelratra.v2.ui.smspassword

private const val TAG = "SmsFragment"
