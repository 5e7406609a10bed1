/*
 * Shows a page in an in-app WebView under a toolbar whose navigation button opens the drawer, with
 * an optional header that opens the profile screen. The URL and link-handling flag are kept in the
 * controller's args Bundle, so the Bundle constructor can rebuild the controller with the same
 * page.
 */
package net.zenvevik.skinsilo.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerWebviewBinding
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.util.fadeIn

import org.jetbrains.anko.bundleOf

class WebViewController : BaseController<ControllerWebviewBinding, WebViewViewModel> {

    /**
     * handleLinks defaults to true, so link clicks stay inside this WebView unless the caller
     * passes false.
     */
    constructor(url: String, handleLinks: Boolean = true) : this(bundleOf("url" to url, "handleLinks" to handleLinks))

    constructor(args: Bundle) : super(args)

    override fun onSelectLayout() = R.layout.controller_webview

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.toolbar.setNavigationOnClickListener {
            navDelegate?.openDrawer()
        }
        // The safe calls skip this listener when the binding has no profile container.
        binding.profileContainer?.root?.setOnClickListener {
            router.fadeIn(ProfileController(), tag = TAG_PROFILE)
        }

        // Setting any WebViewClient keeps link navigation inside this WebView; without one,
        // Android hands clicked links to another app such as a browser.
        if (args["handleLinks"] == true) {
            binding.webview.webViewClient = WebViewClient()
        }
        binding.webview.settings.javaScriptEnabled = true
        // Both constructors put "url" into args.
        binding.webview.loadUrl(args["url"]!!.toString())
    }
}
