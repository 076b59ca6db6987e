/*
 * A ScrollView whose measured height never exceeds 40% of the display height.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    themeId: Int = 0
) : ScrollView(context, attributeSet, themeId) {

    /**
     * The parent's height spec is replaced by an AT_MOST bound, so shorter content keeps its own
     * height. On a 1920 px display the cap is 768 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Limit the height to 40% of the screen
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (resources.displayMetrics.heightPixels * 0.4).toInt(),
                MeasureSpec.AT_MOST
            )
        )
    }
}
