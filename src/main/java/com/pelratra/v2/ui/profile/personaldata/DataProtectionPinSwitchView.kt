/*
 * Wraps a layout containing a SwitchCompat and republishes user toggles through checkedLd. prepare
 * sets the switch state while no listener is attached, then attaches the listener, so only later
 * changes reach the LiveData. No listener exists until prepare runs, so toggles before that are
 * not published. prepare needs a child with the dataProtectionSwitch id to be present already,
 * since it looks the switch up on each call.
 */
package com.pelratra.v2.ui.profile.personaldata

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelratra.voliatv.R

class DataProtectionPinSwitchView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val _checkedLd = MutableLiveData<Boolean>()

    val checkedLd: LiveData<Boolean> = _checkedLd

    private val onCheckedChangedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Assigned through value, which LiveData allows only on the main thread; switch
            // callbacks arrive there.
            _checkedLd.value = isChecked
        }
    }

    // The listener is detached while setting the state so the initial value is not emitted
    fun prepare(isChecked: Boolean) {
        findViewById<SwitchCompat>(R.id.dataProtectionSwitch).setOnCheckedChangeListener(null)
        findViewById<SwitchCompat>(R.id.dataProtectionSwitch).isChecked = isChecked
        findViewById<SwitchCompat>(R.id.dataProtectionSwitch).setOnCheckedChangeListener(onCheckedChangedListener)
    }

}
