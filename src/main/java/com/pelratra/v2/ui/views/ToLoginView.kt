/*
 * A dismissible prompt that sends the user to the sign-in or registration screen. Tapping the root
 * or the close icon only hides it, while the entrance and register texts hide it and open
 * StartActivity. setMessage reads strings through a context built for the locale held by
 * LanguageManager, so the message follows the app's chosen language rather than the device's.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import java.util.Locale

class ToLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var newContext: Context

    init {
        init()

    }

    private fun init() {
        // Runs before anything else, so the lateinit newContext is ready before setMessage can be
        // called.
        initContext()
        inflate(context, R.layout.view_to_login, this)

        findViewById<ConstraintLayout>(R.id.tlvRootCl).setOnClickListener {
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.tlvCloseIv).setOnClickListener {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.tlvEntranceTv).setOnClickListener {
            onAuthClicked()
        }
        // The register option is hidden whenever PreferenceUtil.isWa() is true.
        findViewById<TextView>(R.id.tlvRegisterTv).visibility =
            if (PreferenceUtil.isWa()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tlvRegisterTv).setOnClickListener {
            initContext()
            onAuthClicked(true)
            // The dashboard event is saved only when the tab id map has a "MY_WATCHLIST" entry,
            // and that id goes with it.
            PreferenceUtil.getTabIdsMap()["MY_WATCHLIST"]?.let {
                EventManager.saveDashboardEvent(
                    Event.DASHBOARD_MW_SIGN_UP_M,
                    "MY WATCHLIST",
                    it
                )
            }
        }
    }

    private fun onAuthClicked(isRegistration: Boolean = false) {
        visibility = View.GONE
        StartActivity.start(context, isRegistration)
    }

    /**
     * Copies the current configuration and sets its locale from LanguageManager, so strings read
     * through newContext come in that language.
     */
    private fun initContext() {
        val configuration = Configuration(context.resources.configuration)
        val lang = LanguageManager.getInstance(context).locale
        configuration.setLocale(Locale(lang))
        newContext = context.createConfigurationContext(configuration)
    }

    /**
     * Takes a string resource id and resolves it through newContext.
     */
    fun setMessage(stringId: Int) {
        val tv = findViewById<TextView>(R.id.tlvMessageTv)
        tv.text = newContext.getString(stringId)
    }
}
