/*
 * Row view for one subscription. bind copies the item's name, status and balance into child text
 * views, which must exist in the inflated layout.
 */
package com.pelratra.v2.ui.subscribes

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.voliatv.R

class SubscribeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bind(subscribe: SubscribesAdapter.Item) {

        findViewById<TextView>(R.id.isName).text = subscribe.name
        // The trailing comma and space separate the status from the balance shown after it.
        findViewById<TextView>(R.id.isStatus).text = "${subscribe.status}, "
        findViewById<TextView>(R.id.isBalance).text = subscribe.balance
    }
}
