package net.zenvevik.skinsilo.ui

import android.os.Bundle
import android.support.v4.view.GravityCompat
import android.support.v7.app.AlertDialog

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ironsource.mediationsdk.IronSource
import com.sponsorpay.SponsorPay
import com.tapjoy.Tapjoy
import com.vungle.publisher.VungleInitListener
import com.vungle.publisher.VunglePub

import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ActivityMainBinding
import net.zenvevik.skinsilo.ui.auth.AuthActivity
import net.zenvevik.skinsilo.ui.base.BaseActivity
import net.zenvevik.skinsilo.ui.checkout.CartController
import net.zenvevik.skinsilo.ui.offers.OffersController
import net.zenvevik.skinsilo.ui.util.fadeIn

import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity

/**
 * The launcher. A logged-out start goes on to the login screen; otherwise it hosts the drawer menu,
 * the main router with the offers as its root, and a popup router for the cart and checkout.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), NavigationDelegate {

    override fun onSelectLayout() = R.layout.activity_main

    override lateinit var mainRouter: Router
        private set

    override lateinit var popupRouter: Router
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!viewModel.isLoggedIn) {
            startActivity<AuthActivity>()
            finish()
            return
        }

        mainRouter = Conductor.attachRouter(this, binding.mainContainer, savedInstanceState)
        // The popup router empties its container when its last controller is popped.
        popupRouter = Conductor.attachRouter(this, binding.popupContainer, savedInstanceState).setPopsLastView(true)

        // The menu's "Offers" entry pops to this root, and its tag highlights that entry.
        if (!mainRouter.hasRootController()) {
            mainRouter.setRoot(RouterTransaction.with(OffersController()).tag(TAG_EARN_CREDITS))
        }
        // Added after the routers are attached, because the menu reads mainRouter when its view is
        // created. On recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.menu_container, MenuFragment()).commit()
        }

        binding.cartBar.setOnClickListener {
            popupRouter.fadeIn(CartController())
        }

        initOfferWalls(viewModel.userId!!)
    }

    /**
     * The offer walls credit the logged-in user.
     */
    private fun initOfferWalls(userId: String) {
        Tapjoy.connect(applicationContext, "YOUR_TAPJOY_SDK_KEY")
        Tapjoy.setUserID(userId)
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.OFFERWALL)
        IronSource.setUserId(userId)
        VunglePub.getInstance().init(this, "YOUR_VUNGLE_APP_ID", arrayOf("DEFAULT62300"), object : VungleInitListener {
            override fun onSuccess() {
            }

            override fun onFailure(e: Throwable) {
                Logger.e(e)
            }
        })
        SponsorPay.start("YOUR_FYBER_APP_ID", userId, "YOUR_FYBER_SECURITY_TOKEN", this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override fun onPause() {
        IronSource.onPause(this)
        super.onPause()
    }

    override fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onBackPressed() {
        // Back closes the drawer first, then the popup, then the main screens.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else if (!popupRouter.handleBack() && !mainRouter.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onViewModelEvent(what: Int, payload: Any?) {
        when (what) {
            ERROR_INVALID_TOKEN -> {
                startActivity<AuthActivity>()
                finish()
            }
            UPDATE_AVAILABLE -> viewModel.versionInfo?.let { info ->
                // A forced update leaves no way past the prompt.
                AlertDialog.Builder(this)
                        .setTitle("Update available")
                        .setMessage(if (info.forceUpdate) "Please update the app to continue." else "A new version of the app is available.")
                        .setCancelable(!info.forceUpdate)
                        .setPositiveButton("Update") { _, _ -> browse("market://details?id=$packageName") }
                        .apply { if (!info.forceUpdate) setNegativeButton("Later", null) }
                        .show()
            }
            ERROR_NETWORK -> AlertDialog.Builder(this)
                    .setTitle("Network error")
                    .setMessage("Check your connection and try again.")
                    .setCancelable(false)
                    .setPositiveButton("Retry") { _, _ -> viewModel.retryRequests() }
                    .show()
        }
    }
}
