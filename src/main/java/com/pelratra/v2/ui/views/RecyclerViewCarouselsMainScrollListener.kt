/*
 * Slides a navigation view out of sight when a RecyclerView scrolls down and back in when it
 * scrolls up. The two in-process flags, set and cleared by each animation's listener, stop the
 * same direction from restarting on every scroll event. Starting one direction cancels the other
 * if it is running. isFirstBanner decides whether the group may hide while the list is still near
 * its top.
 */
package com.pelratra.v2.ui.views

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewCarouselsMainScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Must be assigned before the first scroll event, or onScrolled throws.
     */
    lateinit var navigationGroup: View
    var isAnimationShowInProcess = false
    var isAnimationHideInProcess = false
    var isFirstBanner = false
    private val interpolator: Interpolator = FastOutLinearInInterpolator()
    var animateHide: ViewPropertyAnimator? = null
    var animateShow: ViewPropertyAnimator? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Negative dy means the list moved toward its top. Any hide in progress is cancelled, and
        // its listener clears the hide flag before show starts.
        if (dy < 0 && !isAnimationShowInProcess) {
            if (isAnimationHideInProcess) {
                animateHide?.cancel()
            }
            show(navigationGroup)
        } else if (dy > 0 && !isAnimationHideInProcess) {
            if (!isFirstBanner) {
                // Keeps the group shown near the top unless isFirstBanner is set. For example,
                // with a 120 px group, an offset of 100 px returns early and 150 px hides it.
                if (!isFirstBanner && recyclerView.computeVerticalScrollOffset() <= navigationGroup.height) {
                    return
                }
            }
            if (isAnimationShowInProcess) {
                animateShow?.cancel()
            }
            hide(navigationGroup)
        }
    }

    private fun hide(view: View) {
        // Moves the view up by its height plus 10 px, so a 120 px group ends at -130, and fades it
        // out over 400 ms.
        animateHide =
            view.animate().translationY(((view.height + 10).toFloat()) * -1).alpha(0f)
                .setInterpolator(interpolator).setDuration(400)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        isAnimationHideInProcess = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        isAnimationHideInProcess = false
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        isAnimationHideInProcess = false
                    }

                    override fun onAnimationRepeat(animator: Animator) {}
                })
        animateHide?.start()
    }

    private fun show(view: View) {
        // Returns the view to its laid-out position at full opacity over 400 ms.
        animateShow =
            view.animate().translationY(0f).alpha(1f).setInterpolator(interpolator)
                .setDuration(400).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        isAnimationShowInProcess = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        isAnimationShowInProcess = false
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        isAnimationShowInProcess = false
                    }

                    override fun onAnimationRepeat(animator: Animator) {}
                })
        animateShow?.start()
    }
}
