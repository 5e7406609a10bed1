/*
 * Landing screen of the sign-in flow, with one button that opens the web login and one that opens
 * the terms page.
 */
package net.zenvevik.skinsilo.ui.auth

import android.view.View

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerLoginBinding
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.util.NoViewModel
import net.zenvevik.skinsilo.ui.util.push

class LoginController : BaseController<ControllerLoginBinding, NoViewModel>() {

    override fun onSelectLayout() = R.layout.controller_login

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Each tap creates a new controller instance and pushes it onto this controller's router,
        // above the login screen.
        binding.btnLogin.setOnClickListener {
            router.push(OAuthController())
        }
        binding.btnTerms.setOnClickListener {
            router.push(TermsController())
        }
    }

}
