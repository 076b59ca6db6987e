/*
 * File-private log tag and resend timeout, usable only inside this file.
 */
@file:JvmName("SmsViewModelKt")

package com.pelratra.v2.ui.smspassword

private const val TAG = "SmsViewModel"
private const val RESEND_TIMEOUT = 60
