/*
 * Holds the tab position that AuthFragment observes: 1 selects registration and anything else
 * selects login.
 */
package com.pelratra.v2.ui.auth

import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.ui.common.BaseViewModel
import javax.inject.Inject

class AuthViewModel @Inject constructor() : BaseViewModel() {

    val changeTabPosition: MutableLiveData<Int> = MutableLiveData()
}
