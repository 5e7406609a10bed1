package net.zenvevik.skinsilo.services

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import net.zenvevik.skinsilo.api.checkError
import net.zenvevik.skinsilo.api.endpoints.OffersApi
import net.zenvevik.skinsilo.models.Provider
import net.zenvevik.skinsilo.models.Unlock

@Singleton
class OffersService(
        private val userService: UserService,
        private val offersApi: OffersApi,
        private val errorHandler: GlobalErrorHandler
) {
    /**
     * Each provider in the response is emitted as a separate item. Network errors are parked under
     * "providers", so MainViewModel offers to retry them.
     */
    fun getProviders(): Observable<Provider> {
        return offersApi.getProviders()
                .subscribeOn(Schedulers.io())
                .checkError()
                .retryWhen { errorHandler.handler.register("providers", it) }
                .flatMapObservable { Observable.fromIterable(it.response) }
    }

    /**
     * The logged-in user's completed offers, each emitted as a separate item.
     */
    val unlocks: Observable<Unlock> get() {
        return userService.userSubject
                .firstOrError()
                .observeOn(Schedulers.io())
                .flatMap {
                    // URL-encoded filter: [["user_steamid", "<id>"]]
                    offersApi.getUnlocks(
                            """%5B%5B%22user_steamid%22%2C%20%22${it.id}%22%5D%5D"""
                    )
                }
                .checkError()
                .retryWhen { errorHandler.handler.register("unlocks", it) }
                .flatMapObservable { Observable.fromIterable(it.response) }
    }
}
