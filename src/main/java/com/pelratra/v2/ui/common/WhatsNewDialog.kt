/*
 * Shows a what's-new dialog whose title is parsed from HTML and whose body is a plain string
 * resource, closed by either of two buttons. The companion also keeps a single int code in private
 * SharedPreferences so callers can tell whether the current notes were already shown. show never
 * writes that code, so recording it is left to setShownCode.
 */
package com.pelratra.v2.ui.common

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.DialogWhatsNewBinding

class WhatsNewDialog : DialogFragment() {
    companion object {
        const val TAG = "WhatsNewDialog"

        fun show(fm: FragmentManager) {
            val dialog = WhatsNewDialog()
            dialog.show(fm, TAG)
        }

        /**
         * Returns -1 when no code has been stored yet.
         */
        fun getShownCode(context: Context): Int {
            val prefs = getPreferences(context)
            return prefs.getInt(PREFERENCE_KEY, -1)
        }

        fun setShownCode(context: Context, code: Int) {
            val prefs = getPreferences(context)
            val edit = prefs.edit()
            edit.putInt(PREFERENCE_KEY, code)
            // apply updates the in-memory value at once and writes to disk in the background.
            edit.apply()
        }

        private const val PREFERENCE_TAG = "WhatsNewDialog.Preference"
        /**
         * The tag doubles as the preferences file name and the key prefix.
         */
        private const val PREFERENCE_KEY = "$PREFERENCE_TAG.isShown"

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE)
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: DialogWhatsNewBinding
        get() = _binding!!

    private var _binding: DialogWhatsNewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): LinearLayout {
        _binding = DialogWhatsNewBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resized in onResume so the window stretches to full width with a transparent background.
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
        binding.ok.setOnClickListener { dismiss() }


        val textTitle = HtmlCompat.fromHtml(getString(R.string.whats_new_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.title.setText(textTitle)
        binding.body.setText(R.string.whats_new_body)
    }
}
