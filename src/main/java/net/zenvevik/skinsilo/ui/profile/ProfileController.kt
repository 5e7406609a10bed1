/*
 * Connects the profile screen's widgets to ProfileViewModel and to navigation. The refresh, email,
 * trade URL and privacy controls call into the view model. Other buttons open a browser or push
 * controllers onto a router. Text fields are submitted only when their isValid is true, so invalid
 * input triggers no call. Logout ends the session through the view model, then swaps this activity
 * for AuthActivity.
 */
package net.zenvevik.skinsilo.ui.profile

import android.view.View
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerProfileBinding
import net.zenvevik.skinsilo.ui.TAG_MISSING_CREDITS
import net.zenvevik.skinsilo.ui.WebViewController
import net.zenvevik.skinsilo.ui.auth.AuthActivity
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.transactions.TransactionsController
import net.zenvevik.skinsilo.ui.unlocks.UnlocksController
import net.zenvevik.skinsilo.ui.util.push
import org.jetbrains.anko.browse
import org.jetbrains.anko.intentFor

class ProfileController : BaseController<ControllerProfileBinding, ProfileViewModel>() {

    override fun onSelectLayout(): Int =
        R.layout.controller_profile

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // When navDelegate is null, the tap does nothing.
        binding.toolbar.setNavigationOnClickListener { navDelegate?.openDrawer() }
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, and progress is shown through the view model's state
            // instead, which reload sets to WORKING.
            binding.refreshLayout.isRefreshing = false
            viewModel.reload()
        }
        binding.btnSteamProfile.setOnClickListener {
            // If no user is loaded yet, an empty string is passed to browse.
            activity?.browse(viewModel.user?.user?.profileUrl ?: "")
        }
        binding.btnUpdateEmail.setOnClickListener {
            if (binding.etEmail.isValid) {
                viewModel.updateEmail(binding.etEmail.value)
            }
        }
        binding.btnUpdateTrade.setOnClickListener {
            if (binding.etTrade.isValid) {
                viewModel.updateTradeUrl(binding.etTrade.value)
            }
        }
        binding.btnMissingCredits.setOnClickListener {
            // This goes on the main router reached through navDelegate, tagged
            // TAG_MISSING_CREDITS, not on this controller's own router.
            navDelegate?.mainRouter?.push(WebViewController("https://rewards-portal.example/pages/missing_rewards"),
                tag = TAG_MISSING_CREDITS)
        }
        binding.switchPrivacy.setOnCheckedChangeListener { _, checked ->
            // Only send an update when the switch differs from the loaded user setting
            val user = viewModel.user
            // With no user loaded, every toggle is sent. For example, if privacyOn is true and the
            // switch reads true, nothing is sent, while turning it off sends "public".
            if (user == null || checked != user.privacyOn)
                viewModel.updatePrivacyStatus(if (checked)
                    "private"
                else
                    "public")
        }
        // Both history screens are pushed onto this controller's own router.
        binding.btnRecentTransactions.setOnClickListener { router.push(TransactionsController()) }
        binding.btnRecentOffers.setOnClickListener { router.push(UnlocksController()) }
        binding.btnLogout.setOnClickListener {
            // The view model's logout runs before AuthActivity is started and this activity is
            // finished.
            viewModel.logout()
            activity?.startActivity(activity?.intentFor<AuthActivity>())
            activity?.finish()
        }
    }
}
