/*
 * Fills a screen with app and device details and copies a device-information text to the clipboard
 * when a button is pressed. The view binding is created in onCreateView, then onViewCreated uses
 * it to fill the text views and set the button listener, so both steps need that earlier call to
 * have run.
 */
package com.pelratra.v2.ui.profile.phone_info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelratra.v2.utils.Utils
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.FragmentPhoneInfoBinding

class PhoneInfoFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentPhoneInfoBinding

    companion object {
        fun newInstance(): PhoneInfoFragment {
            return PhoneInfoFragment()
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View {

        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentPhoneInfoBinding.bind(

            inflater.inflate(

                R.layout.fragment_phone_info, container, false

            )

        )

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, relying on the binding created in onCreateView.
        initView()
        initListeners()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        with(binding) {
            // Version
            val version = "3.14"
            // A fixed literal, not read from the package metadata.
            tvAppVersion.text = version

            // Contact Number
            tvContactNumber.text = Utils.contractNumber

            // UUID
            tvUUID.text = Utils.getDeviceUUID(requireContext())

            // Device Name
            tvDeviceName.text = "MOBILE"

            // Platform Device Id
            tvPlatformDeviceId.text = "Android"

            // Device Model
            tvDeviceModel.text = "${Build.MANUFACTURER} ${Build.MODEL}"

            // OS Version
            tvOsVersion.text = "Android ${Build.VERSION.RELEASE}"
        }
    }

    private fun initListeners() {
        with(binding) {
            // Each press rebuilds the text, so it reflects the current values.
            btnCopy.setOnClickListener {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text comes from Utils.getDeviceInformationText, not from the text
                // views on screen.
                val clipData = ClipData.newPlainText(
                    "Device Information",
                    Utils.getDeviceInformationText(requireContext())
                )
                // Replaces whatever clip the clipboard held before.
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(
                    requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
