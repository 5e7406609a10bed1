/*
 * Shows the transactions screen, where back navigation pops this controller and a swipe refresh
 * asks the view model to reload the list.
 */
package net.zenvevik.skinsilo.ui.transactions

import android.view.View
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerTransactionsBinding
import net.zenvevik.skinsilo.ui.base.BaseController

class TransactionsController : BaseController<ControllerTransactionsBinding, TransactionsViewModel>() {

    override fun onSelectLayout(): Int = R.layout.controller_transactions

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.toolbar.setNavigationOnClickListener { router.popCurrentController() }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the request to finish.
            binding.refreshLayout.isRefreshing = false
            viewModel.reload()
        }
    }
}
