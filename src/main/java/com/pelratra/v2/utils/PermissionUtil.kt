package com.pelratra.v2.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

const val SMS_PERMISSION_CODE = 0
private const val TAG = "PermissionUtil"

object PermissionUtil {


    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Same test as hasReadSmsPermission but for any single permission.
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * READ_SMS gets request code 301 and any other permission gets 0. onRequestPermissionsResult
     * has to match these codes.
     */
    fun getPermission(activity: FragmentActivity, permission: String) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission),
            getPermissionRequestCode(permission)
        )
    }

    private fun getPermissionRequestCode(permission: String): Int {
        return when (permission) {
            Manifest.permission.READ_SMS -> READ_SMS_PERMISSION_REQUEST_CODE
            else -> 0
        }
    }

    private const val READ_SMS_PERMISSION_REQUEST_CODE = 301


    /**
     * Both READ_SMS and RECEIVE_SMS are required. Holding only one gives false.
     */
    fun hasReadSmsPermission(context: Context): Boolean {
        return ContextCompat
            .checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED && ContextCompat
            .checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests the Read SMS permission.
     * If the permission has been denied previously, nothing is requested and only a log entry is
     * written, otherwise it is requested directly.
     */
    fun requestReadSmsPermission(activity: FragmentActivity) {
        // Only READ_SMS is checked for the rationale, although two permissions are requested.
        if (ActivityCompat
                .shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_SMS)) {
            // This would happen if the user denied the request previously,
            // but didn't check the "Don't ask again" checkbox.
            Log.d(TAG, "shouldShowRequestPermissionRationale(), no permission requested")
        } else {
            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS), SMS_PERMISSION_CODE)
        }
    }

    /**
     * Requests the Read SMS permission.
     * If the permission has been denied previously, nothing is requested and only a log entry is
     * written, otherwise it is requested directly.
     */
    fun requestReadSmsPermission(fragment: Fragment) {
        if (fragment.
                shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS)) {
            // This would happen if the user denied the request previously,
            // but didn't check the "Don't ask again" checkbox.
            Log.d(TAG, "shouldShowRequestPermissionRationale(), no permission requested")
        } else {
            // Request the permission. The result will be received in onRequestPermissionResult().
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
                ), SMS_PERMISSION_CODE)
        }
    }
}
