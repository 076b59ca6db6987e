/*
 * A single shared click listener whose onClick does nothing.
 */
package com.pelratra.v2.ui.login

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Intentionally does nothing
    }
}
