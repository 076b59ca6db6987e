/*
 * Hosts the entry screen and shows one of two first fragments, chosen by a build flag. An optional
 * registration flag comes in through the intent extra written by start. Stat work is scheduled
 * whenever the screen pauses.
 */
package com.pelratra.v2.ui.entrance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.ui.auth.AuthFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.startStatWorker
import com.pelratra.voliatv.PelratraBaseActivity
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import kotlin.jvm.JvmStatic

class StartActivity : PelratraBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_activity)
        // Relaxes StrictMode for this thread so no thread-policy violations are reported from here
        // on.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        val isRegistration = intent.getBooleanExtra(KEY_REGISTRATION, false)
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard that restored state.
        if (savedInstanceState == null) {
            // The registration flag only reaches AuthFragment; the EntranceFragment branch ignores
            // it.
            if(BuildConfig.isAlrarelTvPlus)
                FragmentTransactions.replaceFragment(this, EntranceFragment.newInstance())
            else
                FragmentTransactions.replaceFragment(this, AuthFragment.newInstance(isRegistration))
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so leaving and returning several times calls startStatWorker each
        // time.
        startStatWorker(this)
    }

    companion object {
        private const val KEY_REGISTRATION = "StartActivity.KEY_REGISTRATION"

        @JvmStatic
        @JvmOverloads
        fun start(activity: Context, isRegistration: Boolean = false) {
            EventManager.disableLifecycleEventsFor5Sec()
            val intent = Intent(activity, StartActivity::class.java)
            intent.putExtra(KEY_REGISTRATION, isRegistration)
            activity.startActivity(intent)
        }
    }
}
