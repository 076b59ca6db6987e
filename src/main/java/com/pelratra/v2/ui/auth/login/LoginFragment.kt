package com.pelratra.v2.ui.auth.login

private const val EMAIL: String = "email"

private const val PROFILE: String = "public_profile"

private const val TAG: String = "LoginFragment"

private const val USER_FRIENDS: String = "user_friends"
