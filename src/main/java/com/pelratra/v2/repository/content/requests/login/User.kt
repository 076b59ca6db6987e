/*
 * Immutable record of a user's id, login, boolean flags, language, contact and settings;
 * data-class equality compares all eleven properties.
 */
package com.pelratra.v2.repository.content.requests.login

data class User(
    val id: Int,
    val login: String,
    val pinProtected: Boolean,
    val enabled: Boolean,
    val language: String,
    val contact: ContactX,
    val usePersonalData: Boolean,
    val cookiesAccepted: Boolean,
    val confirmedCountryResidence: Boolean,
    val userSettings: UserSettings,
    val mustChangePassword: Boolean
)
