/*
 * Header row view with no behaviour of its own; the adapter inflates it for non-subscribe types
 * and never binds it.
 */
package com.pelratra.v2.ui.subscribes

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SubscribeTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {}
