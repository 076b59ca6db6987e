/*
 * Shows the support screen: three phone rows and an email row each log a statistics event, send an
 * analytics contact event when an activity is available, then hand off to the dialer or a mail
 * app. The binding is created in onCreateView and wired in onActivityCreated, so the listeners
 * exist only after the view is built. The underlined version label opens the phone info view of
 * TabsActivity.
 */
package com.pelratra.v2.ui.profile

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.Utils
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.FragmentSupportFragmentBinding
import com.pelratra.v2.utils.lifecycleActivity

class SupportFragment : Fragment() {
    companion object {
        fun newInstance(): SupportFragment = SupportFragment()
    }

    private lateinit var binding: FragmentSupportFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to container and wrapped in its binding; later
        // methods use binding, so they must not run before this.
        binding = FragmentSupportFragmentBinding.bind(
            inflater.inflate(R.layout.fragment_support_fragment, container, false)
        )
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding) {
            phone1.setOnClickListener {
                EventManager.saveEvent(Event.PROFILE_SUPPORT_F_PHONE)
                // Analytics is skipped when no activity is available, but the dial intent below
                // still runs.
                lifecycleActivity?.let { activity ->
                    AnalyticsUtil.eventContact(
                        activity,
                        getString(R.string.call_support_phone1)
                    )
                }

                call(getString(R.string.call_support_phone1))
            }

            phone2.setOnClickListener {
                EventManager.saveEvent(Event.PROFILE_SUPPORT_S_PHONE)
                lifecycleActivity?.let { activity ->
                    AnalyticsUtil.eventContact(
                        activity,
                        getString(R.string.call_support_phone2)
                    )
                }

                call(getString(R.string.call_support_phone2))
            }

            phone3.setOnClickListener {
                EventManager.saveEvent(Event.PROFILE_SUPPORT_T_PHONE)
                lifecycleActivity?.let { activity ->
                    AnalyticsUtil.eventContact(
                        activity,
                        getString(R.string.call_support_phone3)
                    )
                }

                call(getString(R.string.call_support_phone3))
            }

            email.setOnClickListener {
                EventManager.saveEvent(Event.PROFILE_SUPPORT_E_MAIL)
                lifecycleActivity?.let { activity ->
                    AnalyticsUtil.eventContact(
                        activity,
                        getString(R.string.support_email1)
                    )
                }

                composeEmail(getString(R.string.support_email1))
            }

            versionNameTv.apply {
                text = getString(R.string.version_placeholder, BuildConfig.VERSION_NAME)
                // The OR keeps the existing paint flags and adds the underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
        setListeners()
    }

    private fun setListeners() {
        // The host must be a TabsActivity; any other activity makes this cast throw.
        binding.versionNameTv.setOnClickListener {
            (requireActivity() as TabsActivity).showPhoneInfo()
        }
    }

    private fun call(num: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$num")
        }
        // When no app handles the intent, the tap is ignored.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun composeEmail(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
            putExtra(Intent.EXTRA_EMAIL, listOf(email).toTypedArray())
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
            // The body is prefilled with device information text, and the subject with the
            // email_subject string.
            putExtra(Intent.EXTRA_TEXT, Utils.getDeviceInformationText(requireContext()))
        }
        // As in call, a missing mail app makes the tap do nothing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
