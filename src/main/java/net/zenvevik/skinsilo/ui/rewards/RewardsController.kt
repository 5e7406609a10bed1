/*
 * Connects the rewards screen's widgets to RewardsViewModel: pull-to-refresh, the drawer button,
 * the profile header, the referral and affiliate code forms, and a claim button for each reward
 * kind. Every handler forwards to one view model call and keeps no state of its own.
 */
package net.zenvevik.skinsilo.ui.rewards

import android.view.View
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerRewardsBinding
import net.zenvevik.skinsilo.ui.TAG_PROFILE
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.util.fadeIn

class RewardsController : BaseController<ControllerRewardsBinding, RewardsViewModel>() {
  override fun onSelectLayout() = R.layout.controller_rewards

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)

    // The refresh spinner is hidden at once instead of when reload finishes.
    binding.refreshLayout.setOnRefreshListener {
      binding.refreshLayout.isRefreshing = false
      viewModel.reload()
    }

    binding.toolbar.setNavigationOnClickListener {
      navDelegate?.openDrawer()
    }

    // If profileContainer or its root is null, no click handler is attached.
    binding.profileContainer?.root?.setOnClickListener {
      router.fadeIn(ProfileController(), tag = TAG_PROFILE)
    }

    binding.btnUpdateCode.setOnClickListener {
      // Invalid input is dropped without feedback, so the view model only receives codes that pass
      // the field's isValid check.
      if (binding.etReferralCode.isValid) {
        viewModel.updateReferralCode(binding.etReferralCode.value)
      }
    }

    binding.btnUpdateAffiliate.setOnClickListener {
      if (binding.etAffiliateCode.isValid) {
        viewModel.claimAffiliateCode(binding.etAffiliateCode.value)
      }
    }

    binding.btnClaimDaily.setOnClickListener {
      viewModel.claimDailyReward()
    }

    binding.btnClaimReferrals.setOnClickListener {
      viewModel.claimPendingBalance()
    }

    binding.btnClaimOther.setOnClickListener {
      viewModel.claimOmittedBalance()
    }
    
    binding.btnClaimEmail.setOnClickListener {
      viewModel.claimEmailReward()
    }
    
    binding.btnClaimMobile.setOnClickListener {
      viewModel.claimMobileReward()
    }
    
    binding.btnClaimGroup.setOnClickListener {
      viewModel.claimGroupReward()
    }
  }
}
