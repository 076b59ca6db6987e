/*
 * Normalizes a login name, stripping phone formatting when the phone tab is active.
 */
package com.pelratra.v2.ui.common

import com.pelratra.v2.ui.auth.login.LoginFragment
import com.pelratra.voliatv.R

interface IUserNameCleaner {
    /**
     * For example, +38(050) 123-45-67 loses +38(, then ), then spaces and dashes, giving
     * 0501234567.
     */
    fun clearPhone(userName: String): String {
        return userName
            .replace("+38(", "")
            .replace(")", "")
            .replace(" ", "")
            .replace("-", "")
    }

    fun getUserName(userName: String, activeTab: Int): String {
        return  when (activeTab) {
            R.id.loginPhoneTv -> clearPhone(userName)
            LoginFragment.ACTIVE_PHONE -> clearPhone(userName)
            else -> userName
        }
    }
}
