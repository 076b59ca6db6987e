/*
 * Starts the Play in-app review flow as a side effect of construction. It requests a ReviewInfo,
 * and once that task completes successfully it launches the review UI over the given activity.
 */
package com.pelratra.v2.ui.common

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class RatingDialog(val activity: Activity) {

    init {
        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
            override fun onComplete(task: Task<ReviewInfo>) {
                // A failed request ends here, with nothing shown and no error reported.
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener(object : OnCompleteListener<Void> {
                        override fun onComplete(task: Task<Void>) {
                        }
                    })
                }
            }
        })
    }

}
