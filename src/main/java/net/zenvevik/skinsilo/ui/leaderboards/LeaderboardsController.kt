/*
 * Builds the current-week leaderboard screen on the controller_leaderboards layout and its
 * LeaderboardsViewModel. It wires the toolbar to the drawer, and the profile area and the
 * previous-week button to router transitions. The previous-week button reads a week computed by
 * the view model, so it can only navigate after the standings have loaded.
 */
package net.zenvevik.skinsilo.ui.leaderboards

import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.view.View

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerLeaderboardsBinding
import net.zenvevik.skinsilo.ui.TAG_LEADERBOARDS_PREVIOUS
import net.zenvevik.skinsilo.ui.TAG_PROFILE
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.util.fadeIn
import net.zenvevik.skinsilo.ui.util.push

class LeaderboardsController :
        BaseController<ControllerLeaderboardsBinding, LeaderboardsViewModel>() {

    override fun onSelectLayout() = R.layout.controller_leaderboards

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.toolbar.setNavigationOnClickListener {
            navDelegate?.openDrawer()
        }
        // The safe calls skip this listener when the binding has no profile container.
        binding.profileContainer?.root?.setOnClickListener {
            router.fadeIn(ProfileController(), false, TAG_PROFILE)
        }
        binding.btnPreviousWeek.setOnClickListener {
            // Does nothing until the current standings have loaded and set leaderboardInfo.
            viewModel.lastWeekLeaderboardInfo?.let {
                router.push(PreviousLeaderboardsController(it), false, TAG_LEADERBOARDS_PREVIOUS)
            }
        }

        binding.recycler.run {
            val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            // Both non-null assertions throw if the controller has no activity or the divider
            // drawable cannot be loaded.
            divider.setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.list_divider)!!)
            addItemDecoration(divider)
        }
    }
}
