/*
 * Backs a shop listing screen by fetching pages of shop items from ShopService for the selected
 * game, search text, price range and sort mode, and exposing them as bindable properties. Changing
 * any of these selections to a different value, or a signal on the service's invalidation stream,
 * calls reloadItems, which refetches from page 1. loadNextPage appends the following page. Both
 * keep the unfiltered list in allItems and publish items as that list minus whatever is in the
 * cart. onCreate must run first because it starts the subscriptions and the first load.
 */
package net.zenvevik.skinsilo.ui.shop

import android.content.Context
import android.databinding.Bindable

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.rx2.await

import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.models.GAME_CSGO
import net.zenvevik.skinsilo.services.ShopService
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.UserViewModel
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.LOADING
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.skinsilo.ui.base.WORKING
import net.zenvevik.sparkle.util.notifyChange

import org.jetbrains.anko.toast

class ItemListingViewModel(
  private val userService: UserService,
  internal val shopService: ShopService
) : BaseViewModel() {

  /**
   * Holds every fetched item, cart items included, so a cart change can refilter without a network
   * call.
   */
  private var allItems: List<ShopItemViewModel> = emptyList()

  @get:Bindable
  var items: List<ShopItemViewModel> by notifyChange(emptyList<ShopItemViewModel>(), BR.items)
    private set

  class Filter(val name: String, val range: String) {
    override fun toString() = name
  }

  class SortMode(val name: String, val mode: String) {
    override fun toString() = name
  }

  /**
   * Each range goes unchanged to getShopItems as two bounds split by a colon; the first and last
   * entries leave the upper bound blank.
   */
  val filters = listOf(
          Filter("All prices", "0:"),
          Filter("0 - 1K", "0:1000"),
          Filter("1K - 5K", "1000:5000"),
          Filter("5K - 10K", "5000:10000"),
          Filter("10K - 25K", "10000:25000"),
          Filter("25K - 50K", "25000:50000"),
          Filter("50K - 200K", "50000:200000"),
          Filter("200K - 400K", "200000:400000"),
          Filter("400K +", "400000:")
  )

  val sortModes = listOf(
          SortMode("Price Descending", "DESC"),
          SortMode("Price Ascending", "ASC")
  )

  /**
   * Filter defines no equals, so only a different instance taken from filters counts as a change
   * and triggers a reload.
   */
  var selectedFilter = filters[0]
    set(value) {
      if (field != value) {
        field = value
        reloadItems()
      }
    }

  @get:Bindable
  var selectedGame = GAME_CSGO
    set(value) {
      if (field != value) {
        field = value
        reloadItems()
        notifyPropertyChanged(BR.selectedGame)
      }
    }

  var selectedSortMode = sortModes[0]
    set(value) {
      if (field != value) {
        field = value
        reloadItems()
      }
    }

  var searchQuery: String? = null
    set(value) {
      if (field != value) {
        field = value
        reloadItems()
      }
    }

  @get:Bindable
  var currentPage = 0
    private set

  @get:Bindable
  var hasMorePages by notifyChange(false, BR.hasMorePages)
    private set

  @get:Bindable
  var fullReload by notifyChange(true, BR.fullReload)
    private set

  @get:Bindable
  var user: UserViewModel? by notifyChange<UserViewModel?>(null, BR.user)
    private set

  override fun onCreate(context: Context) {
    super.onCreate(context)

    state = LOADING
    disposables += userService.userSubject.map { UserViewModel(it) }
      .observeOn(AndroidSchedulers.mainThread()).subscribe { user = it }
    disposables += shopService.cart.observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        // False marks this update as a refilter of the same listing; reloadItems sets it true when
        // the listing is replaced.
        fullReload = false
        items = allItems.filter { item -> !it.contains(item.item) }
      }
      disposables += shopService.invalidationHandler.observeOn(AndroidSchedulers.mainThread())
        .subscribe { reloadItems() }

    reloadItems()
  }

  fun reloadItems() {
    state = LOADING

    launch(asyncUiContext) {
      try {
        // Snapshot of the cart taken before fetching; if the cart stream completes without a
        // value, firstOrError fails into the catch.
        val cartItems = shopService.cart.firstOrError().await()
        val response = shopService.getShopItems(
          selectedGame,
          searchQuery,
          selectedFilter.range,
          selectedSortMode.mode,
          1
        )
          .doOnSuccess {
            currentPage = it.pageInfo.page
            // For example, page 3 of 3 gives false, and page 2 of 3 gives true.
            hasMorePages = it.pageInfo.page < it.pageInfo.pageCount
          }
          .await()

        allItems = response.items.map { ShopItemViewModel(it, selectedGame) }
        fullReload = true
        items = allItems.filter { item -> !cartItems.contains(item.item) }
      } catch (e: Exception) {
        // Any failure, whether reading the cart or fetching, ends up here, and finally still
        // returns the state to READY.
        applicationContext.toast(e.message ?: "An error has occurred")
      } finally {
        state = READY
      }
    }
  }

  fun loadNextPage() {
    state = WORKING

    launch(asyncUiContext) {
      try {
        val cartItems = shopService.cart.firstOrError().await()
        // Captures the list reference so the identity check after the await can detect a reload
        // that finished in the meantime.
        val loadedItems = allItems
        val response = shopService.getShopItems(
          selectedGame,
          searchQuery,
          selectedFilter.range,
          selectedSortMode.mode,
          currentPage + 1
        )
          .await()

        // A reload that finished meanwhile replaced allItems; its listing stands and this page,
        // asked for the old one, is dropped.
        if (allItems !== loadedItems) return@launch
        currentPage = response.pageInfo.page
        hasMorePages = response.pageInfo.page < response.pageInfo.pageCount
        allItems = loadedItems + response.items.map { ShopItemViewModel(it, selectedGame) }
        items = allItems.filter { item -> !cartItems.contains(item.item) }
      } catch (e: Exception) {
        // A failed page stops further paging until a reload recomputes the flag.
        hasMorePages = false
      } finally {
        state = READY
      }
    }
  }

  fun addToCart(item: ShopItemViewModel) {
    // Subscribed without handlers; the shown item drops out through the cart subscription when the
    // cart emits.
    shopService.addToCart(item.item).subscribe()
  }
}
