/*
 * Runs the shop listing screen: drawer and profile navigation, endless-scroll paging, price filter
 * and sort spinners, a search box, and game buttons. Every choice is written into a property of
 * ItemListingViewModel or passed to one of its calls; the controller itself holds no listing
 * state. onItemClicked is public and is not attached to anything in this file.
 */
package net.zenvevik.skinsilo.ui.shop

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerItemListingBinding
import net.zenvevik.skinsilo.models.GAME_CSGO
import net.zenvevik.skinsilo.models.GAME_PUBG
import net.zenvevik.skinsilo.ui.TAG_PROFILE
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.util.EndlessRecyclerViewScrollListener
import net.zenvevik.skinsilo.ui.util.fadeIn
import net.zenvevik.skinsilo.ui.util.hideKeyboard

class ItemListingController : BaseController<ControllerItemListingBinding, ItemListingViewModel>() {
  override fun onSelectLayout() = R.layout.controller_item_listing

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)

    binding.toolbar.setNavigationOnClickListener {
      navDelegate?.openDrawer()
    }

    binding.profileContainer?.root?.setOnClickListener {
      router.fadeIn(ProfileController(), tag = TAG_PROFILE)
    }

    // The cast throws a ClassCastException if the recycler's layout manager is not a
    // LinearLayoutManager.
    binding.recycler.addOnScrollListener(object : EndlessRecyclerViewScrollListener(binding.recycler.layoutManager as LinearLayoutManager) {
      override fun onLoadMore(page: Int, totalItemsCount: Int, recyclerView: RecyclerView) {
        // The guard skips the request once the last page is reached, or while a load or other work
        // is running, so one scroll cannot start overlapping page fetches.
        if (viewModel.hasMorePages && !viewModel.loading && !viewModel.working) {
          viewModel.loadNextPage()
        }
      }
    })

    with(binding.spinnerPrice) {
      // activity!! requires the controller to be attached. Spinner positions map one-to-one onto
      // viewModel.filters, which the listener below relies on.
      adapter = ArrayAdapter(activity!!, R.layout.spinner_item, viewModel.filters).apply {
        setDropDownViewResource(R.layout.spinner_dropdown_item)
      }

      onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>) {}
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
          // Android also calls this for the spinner's initial selection, so selectedFilter is set
          // to filters[0] without any user input.
          viewModel.selectedFilter = viewModel.filters[position]
        }
      }
    }

    with(binding.spinnerSort) {
      adapter = ArrayAdapter(activity!!, R.layout.spinner_item, viewModel.sortModes).apply {
        setDropDownViewResource(R.layout.spinner_dropdown_item)
      }

      onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>) {}
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
          // Indexes sortModes by spinner position, so the list must stay in the same order the
          // adapter was built with.
          viewModel.selectedSortMode = viewModel.sortModes[position]
        }
      }
    }

    binding.btnSearch.setOnClickListener {
      viewModel.searchQuery = binding.etSearch.value
      activity?.hideKeyboard(binding.etSearch)
    }

    // Pressing the keyboard's search action does the same as btnSearch.
    binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        viewModel.searchQuery = binding.etSearch.value
        activity?.hideKeyboard(binding.etSearch)
        // Returning true marks the search action as handled; other actions return false and keep
        // their default behaviour.
        true
      }
      else {
        false
      }
    }

    binding.btnCsgo.setOnClickListener {
      viewModel.selectedGame = GAME_CSGO
    }

    binding.btnPubg.setOnClickListener {
      viewModel.selectedGame = GAME_PUBG
    }
  }

  fun onItemClicked(view: View, item: Any?, position: Int) {
    // Only ShopItemViewModel items are added to the cart; clicks on any other item type do
    // nothing.
    when (item) {
      is ShopItemViewModel -> viewModel.addToCart(item)
    }
  }
}
