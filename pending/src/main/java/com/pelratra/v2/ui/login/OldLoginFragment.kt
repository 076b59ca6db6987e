package com.pelratra.v2.ui.login

import com.pelratra.voliatv.R

const val ACTION_START_TABS = 1
private const val TAG = "LoginFragment"
private const val PROFILE = "public_profile"
private const val USER_FRIENDS = "user_friends"
private const val EMAIL = "email"
/**
 * ACTIVE_* values are the R.id view ids of the matching login labels.
 */
const val ACTIVE_EMAIL = R.id.email_login_label
const val ACTIVE_PHONE = R.id.phone_login_label
const val ACTIVE_CONTRACT = R.id.contract_login_label
