/*
 * A runnable that reselects the fragment's current category position in the category adapter,
 * reading that position when it runs rather than when it is posted.
 */
package com.pelratra.v2.ui.epg

class PhoneUnauthorizedFavoriteChannelsClicked(
    private val helper: EpgFragment.PhoneUnauthorizedUiHelper
) : Runnable {

    override fun run() {
        helper.fragment.apply {
            adapterChannelCategories.updateSelectedPosition(
                positionCategories
            )
        }
    }
}
