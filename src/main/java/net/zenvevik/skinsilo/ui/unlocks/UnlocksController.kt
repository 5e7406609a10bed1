/*
 * Shows the unlocks screen, where the toolbar's back button pops this controller and a swipe
 * refresh reloads through the view model.
 */
package net.zenvevik.skinsilo.ui.unlocks

import android.view.View
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerUnlocksBinding
import net.zenvevik.skinsilo.ui.base.BaseController

class UnlocksController : BaseController<ControllerUnlocksBinding, UnlocksViewModel>() {

    override fun onSelectLayout(): Int = R.layout.controller_unlocks

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.toolbar.setNavigationOnClickListener { router.popCurrentController() }

        binding.refreshLayout.setOnRefreshListener {
            // Hidden right away so the spinner never waits on the request.
            binding.refreshLayout.isRefreshing = false
            viewModel.reload()
        }
    }
}
