/*
 * Backs the shop screens by fetching pages of shop items with JSON filter and sort strings,
 * keeping an in-memory cart, checking out for the signed-in user and listing that user's
 * transactions. Cart methods change the cart at call time, on the caller's thread, and then
 * publish a fresh list snapshot to cart observers. Checkout and transactions wait for a logged-in
 * user from UserService before sending anything. A successful checkout fires invalidationHandler
 * so item lists can reload, but it leaves the cart as it is.
 */
package net.zenvevik.skinsilo.services

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton
import kotlinx.coroutines.experimental.rx2.asCoroutineDispatcher
import kotlinx.coroutines.experimental.rx2.await
import kotlinx.coroutines.experimental.rx2.rxCompletable
import net.zenvevik.skinsilo.api.checkError
import net.zenvevik.skinsilo.api.PaginationWrapper
import net.zenvevik.skinsilo.api.endpoints.ShopApi
import net.zenvevik.skinsilo.api.endpoints.TransactionsApi
import net.zenvevik.skinsilo.models.ShopItem
import net.zenvevik.skinsilo.models.Transaction

@Singleton
class ShopService(
        private val userService: UserService,
        private val errorHandler: GlobalErrorHandler,
        private val shopApi: ShopApi,
        private val transactionsApi: TransactionsApi
) {
    /**
     * Insertion-ordered set, so adding an item that is already present (by ShopItem equality)
     * changes nothing, and emitted lists keep the order in which items were added.
     */
    private val cartItems = linkedSetOf<ShopItem>()
    private val cartSubject = BehaviorSubject.create<List<ShopItem>>()
    /**
     * PublishSubject replays nothing, so only observers subscribed when a checkout succeeds get
     * the signal.
     */
    private val invalidateItemsHandler = PublishSubject.create<Unit>()

    init {
        // Seeding an empty list means a new cart subscriber gets an empty list at once instead of
        // waiting for the first change.
        cartSubject.onNext(emptyList())
    }

    fun getShopItems(game: String, query: String?, filter: String, sort: String, page: Int): Single<PaginationWrapper<ShopItem>> {
        // Example: game "g", filter "0-10" and a null or blank query give {"value_range": "0-10",
        // "game": "g"}, and a non-blank query adds a "name" key first.
        val filterValue = if (query.isNullOrBlank()) {
            """{"value_range": "$filter", "game": "$game"}"""
        } else {
            // Escape the user-typed name so it stays a single JSON string value
            val name = query.orEmpty().replace("\\", "\\\\").replace("\"", "\\\"")
            """{"name": "$name", "value_range": "$filter", "game": "$game"}"""
        }
        val sortValue = """{"value": "$sort"}"""

        // Failures are handed to the global handler under "shop", and the stream it returns
        // decides whether the request is retried.
        return shopApi.getItems(filterValue, sortValue, page)
                .subscribeOn(Schedulers.io())
                .checkError()
                .retryWhen { errorHandler.handler.register("shop", it) }
                .map { it.response }
    }

    val cart: Observable<List<ShopItem>> get() = cartSubject

    val invalidationHandler: Observable<Unit> get() = invalidateItemsHandler

    fun addToCart(item: ShopItem): Completable {
        cartItems.add(item)
        // Sends a copy through toList, so later cart changes don't alter lists that subscribers
        // already hold.
        cartSubject.onNext(cartItems.toList())
        return Completable.complete()
    }

    fun removeFromCart(item: ShopItem): Completable {
        cartItems.remove(item)
        cartSubject.onNext(cartItems.toList())
        return Completable.complete()
    }

    fun checkout(items: List<ShopItem>): Completable {
        // Keys are list positions as strings: items A and B give {"0": A.assetId, "1": B.assetId}.
        val payload = items.mapIndexed { index, item -> Pair(index.toString(), item.assetId) }.toMap()

        // Unlike the cart methods, nothing happens until the Completable is subscribed, and then
        // the work runs on the io scheduler.
        return rxCompletable(Schedulers.io().asCoroutineDispatcher()) {
            // If the state is anonymous, this suspends until a later login emits a user.
            val userId = userService.userSubject.firstOrError().await().id
            shopApi.checkout(userId, payload)
                    .checkError()
                    .await().run {
                        // A response flagged isError fails the Completable with the messages
                        // joined by newlines, and invalidation is then skipped.
                        if (isError) throw RuntimeException(messages.joinToString("\n"))
                        invalidateItemsHandler.onNext(Unit)
                    }
        }
    }

    fun clearCart(): Completable {
        cartItems.clear()
        cartSubject.onNext(cartItems.toList())
        return Completable.complete()
    }

    /**
     * Each access builds a new chain that takes the current user's id once, makes one request and
     * emits the response's transactions one by one.
     */
    val transactions: Observable<Transaction> get() {
        return userService.userSubject
                .firstOrError()
                .observeOn(Schedulers.io())
                .flatMap {
                    // URL-encoded filter: [["user_steamid", "<id>"]]
                    transactionsApi.getTransactions(
                            """%5B%5B%22user_steamid%22%2C%20%22${it.id}%22%5D%5D"""
                    )
                }
                .checkError()
                .retryWhen { errorHandler.handler.register("transactions", it) }
                .flatMapObservable { Observable.fromIterable(it.response) }
    }
}
