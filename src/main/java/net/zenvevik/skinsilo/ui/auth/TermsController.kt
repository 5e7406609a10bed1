/*
 * Shows the terms of service page in a WebView, with the toolbar's navigation button returning to
 * the previous screen.
 */
package net.zenvevik.skinsilo.ui.auth

import android.view.View
import android.webkit.WebViewClient

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerTermsBinding
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.util.NoViewModel

class TermsController : BaseController<ControllerTermsBinding, NoViewModel>() {

    override fun onSelectLayout() = R.layout.controller_terms

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.toolbar.setNavigationOnClickListener {
            router.popCurrentController()
        }
        // The WebViewClient keeps link clicks inside this WebView instead of opening another app.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl("https://skinsilo.com/pages/tos")
    }

}
