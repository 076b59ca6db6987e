/*
 * Stores the token from a finished Firebase token task in PreferenceUtil and ignores failed tasks,
 * so nothing is saved on failure.
 */
package com.pelratra.v2.ui.login

import com.pelratra.v2.utils.PreferenceUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal object FirebaseTokenCompleteListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            return
        }

        // Get new Instance ID token
        val token: String = task.result!!

        PreferenceUtil.setFcmToken(token)
    }
}
