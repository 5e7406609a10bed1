/*
 * A drawer menu that swaps the screen on the main router and tracks which screen is on top. In
 * onViewCreated, each menu button gets a handler that pops the main router to its root, shows the
 * chosen controller with a TAG_ constant, then closes the drawer. The fragment then registers as a
 * change listener on the main router, so each completed change refreshes currentPath from the tag
 * of the top back-stack transaction. Every router and drawer call goes through the nullable
 * navDelegate, so with no delegate the buttons do nothing.
 */
package net.zenvevik.skinsilo.ui

import android.databinding.Bindable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.FragmentMenuBinding
import net.zenvevik.skinsilo.ui.base.BaseFragment
import net.zenvevik.skinsilo.ui.chat.ChatController
import net.zenvevik.skinsilo.ui.leaderboards.LeaderboardsController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.rewards.RewardsController
import net.zenvevik.skinsilo.ui.shop.ItemListingController
import net.zenvevik.skinsilo.ui.util.fadeIn
import net.zenvevik.sparkle.util.notifyChange

class MenuFragment : BaseFragment<FragmentMenuBinding, MenuViewModel>(), ControllerChangeHandler.ControllerChangeListener {

    override fun onSelectLayout(): Int = R.layout.fragment_menu

    /**
     * Null until onViewCreated runs; after that it holds the top transaction's tag, or null when
     * the back stack is empty or its top has no tag.
     */
    @get:Bindable
    var currentPath: String? by notifyChange(null, BR.currentPath)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnVerify.setOnClickListener { viewModel.verify() }

        // Popping to the root first puts the chosen screen directly above the root rather than
        // above whatever menu screen was open before.
        binding.btnShop.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(ItemListingController(), tag = TAG_SHOP)
            navDelegate?.closeDrawer()
        }

        binding.btnLeaderboards.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(LeaderboardsController(), tag = TAG_LEADERBOARDS)
            navDelegate?.closeDrawer()
        }

        // Tapping the profile header does the same as btnProfile.
        binding.profileContainer.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(ProfileController(), tag = TAG_PROFILE)
            navDelegate?.closeDrawer()
        }

        binding.btnProfile.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(ProfileController(), tag = TAG_PROFILE)
            navDelegate?.closeDrawer()
        }

        binding.btnRewards.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(RewardsController(), tag = TAG_REWARDS)
            navDelegate?.closeDrawer()
        }

        binding.btnMissingCredits.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(
                    WebViewController("https://shop.example/pages/missing_rewards"),
                    tag = TAG_MISSING_CREDITS)
            navDelegate?.closeDrawer()
        }

        binding.btnHelp.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(WebViewController("https://shop.example/pages/help"), tag = TAG_HELP)
            navDelegate?.closeDrawer()
        }

        binding.btnTos.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(WebViewController("https://shop.example/pages/tos"), tag = TAG_TOS)
            navDelegate?.closeDrawer()
        }

        binding.btnChat.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.mainRouter?.fadeIn(ChatController(), tag = TAG_CHAT)
            navDelegate?.closeDrawer()
        }

        // Offers only returns to the root controller; no new screen is shown.
        binding.btnOffers.setOnClickListener {
            navDelegate?.mainRouter?.popToRoot()
            navDelegate?.closeDrawer()
        }

        // Read once here for the current top: for example, a top transaction tagged TAG_PROFILE
        // gives "TAG_PROFILE". Later updates come from onChangeCompleted.
        currentPath = navDelegate?.mainRouter
                ?.backstack
                ?.lastOrNull()
                ?.tag()

        // Registered after the first read, so later router changes keep currentPath in step.
        navDelegate?.mainRouter?.addChangeListener(this)
    }

    /**
     * Left empty because the back stack is read only after a change completes, when the new top is
     * in place.
     */
    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) { }

    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        currentPath = navDelegate?.mainRouter
                ?.backstack
                ?.lastOrNull()
                ?.tag()
    }
}
