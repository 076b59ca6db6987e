/*
 * Login tab kinds; their ordinals serve as TabLayout positions, so order matters.
 */
package com.pelratra.v2.ui.auth.login

enum class EnumLoginTabs {
    PHONE, CONTRACT, EMAIL
}
