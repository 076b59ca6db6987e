/*
 * Runs a looping pulse over a list of dot images. Each step shrinks one dot to 70% while fading
 * its tint from accent to grey, then grows it back and restores the tint while the next dot starts
 * shrinking. show(true) starts the chain at the first dot and makes every dot visible, and
 * show(false) stops the current step and hides them. The two AnimatorSet fields hold only the pair
 * built by the latest step, and stopAnimation acts on whichever pair they hold at that moment.
 */
package com.pelratra.v2.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.pelratra.voliatv.R

class LoadingViewWrapper(private val progressList: List<ImageView>) {
    companion object {
        const val TAG = "LoadingViewWrapper"
    }
    private var animatorSetIn = AnimatorSet()
    private var animatorSetOut = AnimatorSet()

    fun show(show: Boolean) {
        if (show) {
            setAnimation(0)
            progressList.forEach {
                it.visibility = View.VISIBLE
                Log.d(TAG, "show: $it, ${it.visibility == View.VISIBLE}")
            }
        } else {
            stopAnimation()
            progressList.forEach {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one 400 ms step for the dot at index and chains itself. When the shrink set ends, it
     * starts the grow set and calls setAnimation for the next index, with 3 wrapping to 0, so the
     * list needs at least four views. For example, dot 0 shrinks from 0 to 400 ms, then grows from
     * 400 to 800 ms while dot 1 shrinks, and it shrinks again at 1600 ms.
     */
    private fun setAnimation(index: Int) {

        val view = progressList[index]

        val animListDown = ArrayList<Animator>()

        val animListUp = ArrayList<Animator>()
        val context = view.context

        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()

        // Создаем анимацию изменения цвета
        animListDown.add(
            ObjectAnimator.ofObject(
                view.background.mutate(),
                "tint",
                ArgbEvaluator(),
                ContextCompat.getColor(
                    context,
                    R.color.label_accent
                ),
                ContextCompat.getColor(
                    context,
                    R.color.grey_preloader
                )
            ).setDuration(
                400
            )
        )

        animListDown.add(
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f)
            )
                .setDuration(400)
        )

        // mutate() gives this view its own drawable state, so tinting it leaves other views that
        // share the drawable untouched. The "tint" property makes the animator call the drawable's
        // setTint with colors blended by ArgbEvaluator.
        animListUp.add(
            ObjectAnimator.ofObject(
                view.background.mutate(),
                "tint",
                ArgbEvaluator(),
                ContextCompat.getColor(
                    context,
                    R.color.grey_preloader
                ),
                ContextCompat.getColor(
                    context,
                    R.color.label_accent
                )
            ).setDuration(
                400
            )
        )

        animListUp.add(
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            )
                .setDuration(400)
        )

        animatorSetIn.playTogether(animListDown)

        animatorSetIn.start()

        animatorSetOut.playTogether(animListUp)

        // Adding the listener after start() still catches the end, because onAnimationEnd fires
        // only after the 400 ms have run on later frames.
        animatorSetIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animatorSetOut.start()
                setAnimation(if (index == 3) 0 else index + 1)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Listeners are removed before end(), so forcing a set to finish does not fire onAnimationEnd
     * and start another step. The loop then returns every dot to full size and accent tint,
     * whatever point the chain had reached.
     */
    private fun stopAnimation() {
        animatorSetIn.removeAllListeners()
        animatorSetIn.end()
        animatorSetIn.setupStartValues()
        animatorSetIn.cancel()
        animatorSetOut.removeAllListeners()
        animatorSetOut.end()
        animatorSetOut.setupStartValues()
        animatorSetOut.cancel()
        progressList.forEach {
            it.scaleX = 1.0f
            it.scaleY = 1.0f
            val color = ContextCompat.getColor(it.context, R.color.label_accent)
            it.background.setTint(color)
        }
    }
}
