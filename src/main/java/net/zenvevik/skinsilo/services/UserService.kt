/*
 * Manages the user session: credentials persisted in Storage, the token handed to the auth
 * interceptor, and a BehaviorSubject of UserState that the rest of the app observes. Login, the
 * lazy startup load and each profile update publish a LOGGED_IN state carrying the newest User,
 * and logout publishes the anonymous state. Most calls begin with userSubject.firstOrError(), so
 * they wait until a user is logged in and then send that user's id. Reward claims fetch the whole
 * user again afterwards instead of reading the claim response.
 */
package net.zenvevik.skinsilo.services

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Singleton
import net.zenvevik.skinsilo.api.AuthInterceptor
import net.zenvevik.skinsilo.api.PushTokenPayload
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.api.UpdateEmailPayload
import net.zenvevik.skinsilo.api.UpdatePrivacySettingsPayload
import net.zenvevik.skinsilo.api.UpdateReferralCodePayload
import net.zenvevik.skinsilo.api.UpdateTradeUrlPayload
import net.zenvevik.skinsilo.api.checkError
import net.zenvevik.skinsilo.api.endpoints.RewardsApi
import net.zenvevik.skinsilo.api.endpoints.UserApi
import net.zenvevik.skinsilo.api.endpoints.VersionApi
import net.zenvevik.skinsilo.models.DailyUnlockInfo
import net.zenvevik.skinsilo.models.User
import net.zenvevik.skinsilo.models.UserStats

/**
 * Login writes these keys, construction reads them and logout sets them to null.
 */
const val KEY_USER_ID = "user_id"

const val KEY_USER_TOKEN = "user_token"

/**
 * Only the logged-in code passes userSubject's filter.
 */
const val STATE_ANONYMOUS = 0

const val STATE_LOGGED_IN = 1

@Singleton
class UserService(private val userApi: UserApi,
                  private val rewardsApi: RewardsApi,
                  private val versionApi: VersionApi,
                  private val errorHandler: GlobalErrorHandler,
                  private val authInterceptor: AuthInterceptor,
                  private val storage: Storage) {
    /**
     * Replays the latest state to each new subscriber, and stays empty until init, a login or a
     * load emits.
     */
    private val userStateSubject = BehaviorSubject.create<UserState>()
    /**
     * Set only by the userState getter, so that path starts at most one load; reloadUser ignores
     * it.
     */
    private var loadUserDisposable: Disposable? = null

    /**
     * Read once at construction from the stored token; the user itself is fetched lazily by
     * userState.
     */
    var isLoggedIn = storage.get(KEY_USER_TOKEN) != null
        private set

    /**
     * Read once from storage, then changed only by loadUser, login and logout.
     */
    var loggedInUserId: String? = storage.get(KEY_USER_ID)
        private set

    init {
        // Emitting the logged-out state here gives userState a value, which stops it from
        // starting a load with no stored credentials.
        if (!isLoggedIn) {
            userStateSubject.onNext(UserState(STATE_ANONYMOUS, null))
        }
    }

    private fun loadUser(): Disposable {
        // The stored token goes to the interceptor before getUser is sent.
        val userToken = storage.get(KEY_USER_TOKEN)
        authInterceptor.userToken = userToken

        // Failures go to the "user" handler stream for retries; an empty response list makes
        // first() throw, which ends in the empty error callback with no state emitted.
        return userApi.getUser(storage[KEY_USER_ID].orEmpty())
                .subscribeOn(Schedulers.io())
                .checkError()
                .retryWhen { errorHandler.handler.register("user", it) }
                .map { it.response.first() }
                .subscribe({
                    // Only in-memory fields change here; storage keeps the values written at
                    // login.
                    isLoggedIn = true
                    loggedInUserId = it.id
                    userStateSubject.onNext(UserState(UserState.LOGGED_IN, it))
                }, {})
    }

    /**
     * The token is set before both requests; storage and state change only after the user has
     * loaded.
     */
    fun login(userId: String, userToken: String): Single<User> {
        authInterceptor.userToken = userToken

        // flatMap discards the version result, so the call only makes sure the version request
        // goes out before getUser.
        return versionApi.appVersion(userId)
                .subscribeOn(Schedulers.io())
                // a failed version check does not block the login
                .onErrorReturn { ResponseWrapper(false, emptyList(), 0L, Any()) }
                .flatMap { userApi.getUser(userId) }
                .checkError()
                .map { it.response.first() }
                .doOnSuccess {
                    isLoggedIn = true
                    loggedInUserId = userId

                    // Persisting both keys lets a later launch start with isLoggedIn true and load
                    // the user lazily.
                    storage[KEY_USER_ID] = userId
                    storage[KEY_USER_TOKEN] = userToken

                    userStateSubject.onNext(UserState(UserState.LOGGED_IN, it))
                }
    }

    /**
     * Sends the update with the current user's id and publishes the user the server returns; an
     * empty response list completes without changing state, and the next three update methods
     * follow the same shape.
     */
    fun updateEmail(email: String): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.updateEmail(it.id, UpdateEmailPayload(email)) }
                .checkError()
                .doOnSuccess { res ->
                    res.response.firstOrNull()?.let {
                        userStateSubject.onNext(UserState(
                                state = UserState.LOGGED_IN,
                                user = it))

                    }
                }
                .toCompletable()
    }

    fun updateReferralCode(code: String): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.updateReferralCode(it.id, UpdateReferralCodePayload(code)) }
                .checkError()
                .doOnSuccess { res ->
                    res.response.firstOrNull()?.let {
                        userStateSubject.onNext(UserState(
                                state = UserState.LOGGED_IN,
                                user = it))

                    }
                }
                .toCompletable()
    }

    fun updateTradeUrl(tradeUrl: String): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.updateTradeUrl(it.id, UpdateTradeUrlPayload(tradeUrl)) }
                .checkError()
                .doOnSuccess { res ->
                    res.response.firstOrNull()?.let {
                        userStateSubject.onNext(UserState(
                                state = UserState.LOGGED_IN,
                                user = it))

                    }
                }
                .toCompletable()
    }

    fun updatePrivacySettings(status: String): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.updatePrivacySettings(it.id, UpdatePrivacySettingsPayload(status)) }
                .checkError()
                .doOnSuccess { res ->
                    res.response.firstOrNull()?.let {
                        userStateSubject.onNext(UserState(
                                state = UserState.LOGGED_IN,
                                user = it))

                    }
                }
                .toCompletable()
    }

    /**
     * Returns the payload as it is, without touching session state.
     */
    fun getUserStats(): Single<UserStats> {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.getUserStats(it.id) }
                .checkError()
                .map { it.response }
    }

    fun getUserDailyUnlock(): Single<DailyUnlockInfo> {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.getUserDailyUnlock(it.id) }
                .checkError()
                .map { it.response }
    }

    /**
     * All claim methods share this shape: reloadUser fetches the user again so that balances in
     * the state follow the server, and the Completable completes without waiting for that reload.
     */
    fun claimDailyReward(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimDailyReward(it.id) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun claimEmailReward(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimEmailReward(it.id) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun claimSteamGroupReward(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimSteamGroupReward(it.id) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun claimMobileReward(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimMobileReward(it.id) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun claimPendingBalance(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimPendingBalance(it.id) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun claimOmittedBalance(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimOmittedBalance(it.id) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun claimAffiliateCode(code: String): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { rewardsApi.claimAffiliateReward(it.id, mutableMapOf("referred_by" to code)) }
                .checkError()
                .doOnSuccess { reloadUser() }
                .toCompletable()
    }

    fun updatePushToken(token: String): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.setPushToken(PushTokenPayload(it.id, token)) }
                .toCompletable()
    }

    /**
     * Needs only the token and no current user, so logout can call it.
     */
    fun detachPushToken(token: String): Completable {
        return userApi.detachPushToken(token)
                .subscribeOn(Schedulers.io())
                .toCompletable()
    }

    fun verify(): Completable {
        return userSubject
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { userApi.verify(it.id) }
                .checkError()
                .toCompletable()
    }

    /**
     * Every call starts its own load and drops the Disposable.
     */
    fun reloadUser() {
        loadUser()
    }

    val userState: Observable<UserState> get() {
        // Only the first access while no state exists starts a load; with no stored token, init
        // has already emitted the anonymous state, so no load starts.
        if (!userStateSubject.hasValue() && loadUserDisposable == null) {
            loadUserDisposable = loadUser()
        }
        return userStateSubject
    }

    val userSubject: Observable<User> get() {
        return userState
                .filter { it.state == UserState.LOGGED_IN }
                .map { it.user!! }
    }

    fun logout() {
        FirebaseInstanceId.getInstance().token?.let {
            // Detaching runs in the background with its errors ignored, so logout neither waits
            // for it nor fails because of it.
            detachPushToken(it).onErrorComplete().subscribe()
        }

        // With both keys cleared, the next construction starts logged out and emits the anonymous
        // state in init.
        storage[KEY_USER_TOKEN] = null
        storage[KEY_USER_ID] = null

        authInterceptor.userToken = null
        isLoggedIn = false
        loggedInUserId = null
        // STATE_ANONYMOUS is filtered out by userSubject, so pending calls that use it wait for the
        // next login.
        userStateSubject.onNext(UserState(STATE_ANONYMOUS, null))
    }
}
