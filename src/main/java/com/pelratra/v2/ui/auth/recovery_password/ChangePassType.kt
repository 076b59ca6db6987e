/*
 * Lists the possible change-password outcomes; each id is searched for inside the response text,
 * and channelName holds a message.
 */
package com.pelratra.v2.ui.auth.recovery_password

enum class ChangePassType(val id: String, val channelName: String) {
    SUCCESS("success", ""),
    INCORRECT_NEW_PASS("PSE012", "Новый пароль к кабинету не указан либо не отвечает требованиям"),
    INCORRECT_OLD_PASS("PSE011", "Не верно указан текущий пароль к кабинету"),
    CONTRACT_NOT_FOUND("E87", "Договор не найден"),
    UNKNOWN_ERROR("unknown_error", ""),
}
