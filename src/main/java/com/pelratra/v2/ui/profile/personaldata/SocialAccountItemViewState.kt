/*
 * Data-binding view state for one social account row. Each resource id is chosen once from
 * socialType at construction: Google gets its own drawables and text, and every other type falls
 * back to the Facebook ones. The layout calls onItemClicked on a click, and that call forwards to
 * whatever listener the adapter has assigned.
 */
package com.pelratra.v2.ui.profile.personaldata

import android.view.View

import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest.SocialType
import com.pelratra.voliatv.R

data class SocialAccountItemViewState(val socialType: SocialType, val isEnabled: Boolean, val user: String? = null) {

    /**
     * Being body properties, these ids are left out of the data class's generated toString and
     * componentN functions, and copy recomputes them from socialType.
     */
    private val iconId: Int = when (socialType) {
        SocialType.Google -> R.drawable.ic_google_logo
        else -> R.drawable.ic_facebook_logo
    }

    private val backgroundId: Int = when(socialType) {
        SocialType.Google -> R.drawable.bg_solid_black_rounded
        else -> R.drawable.com_facebook_button_background
    }

    private val roundBackgroundId: Int = when(socialType) {
        SocialType.Google -> R.drawable.social_icon_round_google_bg
        else -> R.drawable.social_icon_round_facebook_bg
    }

    private val textId: Int = when(socialType) {
        SocialType.Google -> R.string.add_social_google_account
        else -> R.string.add_social_facebook_account
    }

    var onItemClickedListener: ((SocialAccountItemViewState) -> Unit)? = null

    fun getIconId(): Int = iconId
    fun getBackgroundId(): Int = backgroundId
    fun getRoundBackgroundId(): Int = roundBackgroundId
    fun getTextId(): Int = textId

    /**
     * The view argument is unused; it is there to match the click handler signature that data
     * binding calls.
     */
    fun onItemClicked(view: View) {
        onItemClickedListener?.invoke(this)
    }

    /**
     * Hash and equality use only socialType, so two Google items compare equal even when their
     * isEnabled or user values differ.
     */
    override fun hashCode(): Int = socialType.hashCode()

    // Items are considered equal when they belong to the same social network
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SocialAccountItemViewState
        return socialType == other.socialType
    }
}
