/*
 * A runnable that, when it runs, makes the category adapter select the fragment's current category
 * position, reading that position only at run time.
 */
package com.pelratra.v2.ui.epg

class TabletUnauthorizedFavoriteChannelsClicked(
    private val helper: EpgFragment.TabletUnauthorizedUiHelper
) : Runnable {

    override fun run() {
        helper.fragment.apply {
            adapterChannelCategories.updateSelectedPosition(
                positionCategories
            )
        }
    }
}
