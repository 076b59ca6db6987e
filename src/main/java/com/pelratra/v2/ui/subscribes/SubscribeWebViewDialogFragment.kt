/*
 * A plain Fragment that shows a web page in a WebView with JavaScript enabled. The address comes
 * from a formatted string resource filled with a fixed argument. Loading starts inside
 * onCreateView, so the page begins fetching as soon as the view is built.
 */
package com.pelratra.v2.ui.subscribes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.pelratra.voliatv.R

class SubscribeWebViewDialogFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v: View = inflater
            .inflate(R.layout.subscribes_webview_fragment, container, false)

        val webSettings = v.findViewById<WebView>(R.id.webView).settings
        // JavaScript is switched on before loadUrl so that the page's scripts can run from the
        // first load.
        webSettings.javaScriptEnabled = true

        // requireContext works here because the fragment is attached by the time onCreateView
        // runs.
        v.findViewById<WebView>(R.id.webView).loadUrl(
            requireContext().getString(
                R.string.mobile_registration_site,
                "add_package_button"
            )
        )

        return v
    }

    companion object {
        fun newInstance(): SubscribeWebViewDialogFragment {
            return SubscribeWebViewDialogFragment()
        }
    }
}
