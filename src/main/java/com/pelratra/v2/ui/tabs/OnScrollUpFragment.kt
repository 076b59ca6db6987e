/*
 * Implemented by fragments that can scroll their list back to the top when their tab is
 * reselected.
 */
package com.pelratra.v2.ui.tabs

interface OnScrollUpFragment {
    fun scrollRecyclerToTop()
}
