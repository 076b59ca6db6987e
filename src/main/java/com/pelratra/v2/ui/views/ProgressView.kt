/*
 * A self-contained loading indicator that inflates four dots and pulses them one after another in
 * a loop. It stays hidden until showProgress is called. showProgress restarts the chain from the
 * first dot, and each step builds a fresh pair of AnimatorSets in the public fields. Each step
 * shrinks and greys one dot and schedules the next step when its shrink ends, and hideProgress
 * stops the current pair, resets all dots and hides the view.
 */
package com.pelratra.v2.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelratra.voliatv.R

class ProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The four dots in the order the pulse visits them. setAnimation and nextElement index into
     * this list by position 0 to 3.
     */
    private val ivs: MutableList<ImageView> = ArrayList()
    var animatorSetIn: AnimatorSet = AnimatorSet()
    var animatorSetOut = AnimatorSet()

    init {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {

        inflate(context, R.layout.view_progress, this)

        ivs.add(findViewById(R.id.progress1))
        ivs.add(findViewById(R.id.progress2))
        ivs.add(findViewById(R.id.progress3))
        ivs.add(findViewById(R.id.progress4))

        // The view starts hidden, and only setAnimation makes it visible.
        visibility = View.GONE
    }

    /**
     * Stops a pulse already running, then starts the chain from the first dot, so one chain runs
     * at a time and hideProgress stops it.
     */
    fun showProgress() {
        stopAnimation()
        setAnimation(0)
    }

    fun hideProgress() {
        stopAnimation()
    }

    /**
     * Sets the view visible on every step, so a chain that is running keeps the indicator shown.
     * It then builds the shrink set (tint accent to grey, scale to 0.7) and the grow set (tint
     * back, scale to 1), each 400 ms, and starts the shrink at once.
     */
    private fun setAnimation(index: Int) {
        visibility = View.VISIBLE
        val view = ivs[index]

        val animListDown = ArrayList<Animator>()

        val animListUp = ArrayList<Animator>()

        // These replace the previous step's sets, so after this line the fields refer only to the
        // current dot's pair.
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

        // When the shrink ends, the grow starts for this dot while nextElement immediately begins
        // shrinking the following dot, so two dots animate at once for each 400 ms.
        animatorSetIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animatorSetOut.start()
                nextElement(index)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Removing listeners first stops end() from triggering onAnimationEnd and launching another
     * step. Afterwards every dot is reset to scale 1 and accent tint, and the whole view is
     * hidden.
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
        for (i in ivs.indices) {
            ivs[i].scaleX = 1.0f
            ivs[i].scaleY = 1.0f
            // Drawable.setTint exists only from API 21, so on older devices the dots keep whatever
            // tint they had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val color = ContextCompat.getColor(context, R.color.label_accent)
                ivs[i].background.setTint(color)
            }
        }
        visibility = View.GONE
    }

    /**
     * Moves the pulse to the next dot, wrapping after the last. For example, index 3 gives
     * newIndex 4, which becomes 0.
     */
    private fun nextElement(index: Int) {
        val newIndex = index + 1
        setAnimation(if (newIndex == 4) 0 else newIndex)
    }

}
