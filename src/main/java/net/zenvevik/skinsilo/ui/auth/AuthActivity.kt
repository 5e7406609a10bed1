/*
 * Hosts the sign-in flow: a Conductor router attached to the main container starts at
 * LoginController, and back presses go to that router first.
 */
package net.zenvevik.skinsilo.ui.auth

import android.os.Bundle

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ActivityAuthBinding
import net.zenvevik.skinsilo.ui.base.BaseActivity

class AuthActivity : BaseActivity<ActivityAuthBinding, AuthViewModel>() {

    override fun onSelectLayout() = R.layout.activity_auth

    lateinit var router: Router
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router = Conductor.attachRouter(this, binding.mainContainer, savedInstanceState)
        // After a configuration change the router restores its saved stack from
        // savedInstanceState, so the root is set only on a fresh start; setting it again would
        // replace the restored stack.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(LoginController()))
        }
    }

    override fun onBackPressed() {
        // handleBack returns false when the router has nothing left to pop, and only then does the
        // activity take the default back action.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

}
