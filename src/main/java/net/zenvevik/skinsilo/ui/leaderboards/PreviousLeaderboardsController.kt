/*
 * Shows the leaderboard for one past week, given as a LeaderboardInfo. The first constructor
 * writes that info into the arguments bundle under "leaderboardInfo", and the bundle constructor
 * reads it back from the same key. On creation the view model is asked to load that week, and both
 * the toolbar and the current-week button go back through the router.
 */
package net.zenvevik.skinsilo.ui.leaderboards

import android.os.Bundle
import android.view.View

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerLeaderboardsPreviousBinding
import net.zenvevik.skinsilo.models.LeaderboardInfo
import net.zenvevik.skinsilo.ui.base.BaseController

import org.jetbrains.anko.bundleOf

class PreviousLeaderboardsController :
        BaseController<ControllerLeaderboardsPreviousBinding, PreviousLeaderboardsViewModel> {

    private val leaderboardInfo: LeaderboardInfo

    constructor(leaderboardInfo: LeaderboardInfo) : super(bundleOf("leaderboardInfo" to leaderboardInfo)) {
        this.leaderboardInfo = leaderboardInfo
    }

    constructor(bundle: Bundle) : super(bundle) {
        // This throws if the bundle lacks the parcelable.
        this.leaderboardInfo = bundle.getParcelable("leaderboardInfo")!!
    }

    override fun onSelectLayout() = R.layout.controller_leaderboards_previous

    override fun onCreate() {
        super.onCreate()
        viewModel.loadLeaderboard(leaderboardInfo)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.toolbar.setNavigationOnClickListener { router.handleBack() }
        binding.btnCurrentWeek.setOnClickListener { router.handleBack() }
    }
}
