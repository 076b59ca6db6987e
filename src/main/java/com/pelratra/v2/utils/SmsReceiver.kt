package com.pelratra.v2.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsMessage
import android.util.Log

private const val TAG = "SmsReceiver"

/**
 * SmsReceiver BroadcastReceiver
 */
class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "BroadcastReceiver Received")
        // Only SMS_RECEIVED intents are handled. Every other action is ignored.
        if ("android.provider.Telephony.SMS_RECEIVED" == intent.action) {
            val bundle: Bundle = intent.extras!!
            val pdus = bundle["pdus"] as Array<*>
            val messages = arrayOfNulls<SmsMessage>(pdus.size)
            for (i in messages.indices) {
                // Every PDU is parsed, and all message parts are published below.
                messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray)
            }
            // A body split across several PDUs reaches subscribers joined back together.
            val otpMessage = messages.joinToString("") { it?.messageBody.orEmpty() }
            SmsBus.postSms(otpMessage)
        }
    }
}
