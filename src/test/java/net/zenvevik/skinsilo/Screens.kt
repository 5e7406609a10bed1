package net.zenvevik.skinsilo

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import com.bluelinelabs.conductor.Controller
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider
import com.bluelinelabs.conductor.Router
import java.time.Duration
import java.util.UUID
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.auth.AuthActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, with the clock moving on, until condition holds.
 */
fun waitUntil(what: String = "the condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (!condition()) {
        check(System.nanoTime() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/**
 * Lets requests in flight finish and the screen catch up.
 */
fun settle(ms: Long = 2000) {
    val end = System.nanoTime() + ms * 1_000_000
    waitUntil { System.nanoTime() > end }
}

fun uniqueName(prefix: String) = prefix + UUID.randomUUID().toString().take(6)

/**
 * Starts the launcher the way Android does.
 */
fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/**
 * The activity that activity started last, created and resumed.
 */
fun <T : Activity> Activity.next(type: Class<T>): T {
    val intent = shadowOf(this).nextStartedActivity
    check(intent?.component?.className == type.name) { "expected ${type.name}, started ${intent?.component}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Signs a new user in the way a user does: the launcher goes to the login screen, the login button
 * opens the web sign-in, the stand-in's page is filled with name and its redirect goes back to the
 * app's web client. Returns the main screen that comes up.
 */
fun signIn(name: String = uniqueName("Player")): MainActivity {
    val auth = launch().next(AuthActivity::class.java)
    auth.findViewById<View>(R.id.btn_login)!!.performClick()
    waitUntil("the sign-in page") { auth.findViewById<WebView>(R.id.webview) != null }
    val webView = auth.findViewById<WebView>(R.id.webview)
    val redirect = StandIn.signIn(shadowOf(webView).lastLoadedUrl, name)
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
    waitUntil("the main screen") { shadowOf(auth).peekNextStartedActivity() != null }
    return auth.next(MainActivity::class.java).also { main ->
        waitUntil("the user") { main.viewModel.userId != null }
    }
}

val Router.top: Controller get() = backstack.last().controller()

fun Controller.find(id: Int): View = view!!.findViewById<View>(id)!!

/**
 * The requests the app made, "METHOD /path?query", in order, as Chuck, its HTTP inspector, recorded
 * them.
 */
fun requests(): List<String> = RuntimeEnvironment.getApplication().contentResolver
        .query(ChuckContentProvider.TRANSACTION_URI, null, null, null, "_id")!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndex("method")) + " " + c.getString(c.getColumnIndex("url")).removePrefix(StandIn.url) else null }.toList()
        }

/**
 * Pulls a SwipeRefreshLayout down: its listener is told, as a finished pull tells it.
 */
fun pullToRefresh(layout: View) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/**
 * Taps the navigation icon of the controller's toolbar.
 */
fun Controller.clickNavigation() {
    val toolbar = find(R.id.toolbar) as Toolbar
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
}

/**
 * Every view in this one's tree, itself first.
 */
fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/**
 * The texts of the visible text views in this view, in layout order.
 */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * The URL Glide was asked to load into view (Glide keeps its request in the view's tag); the image
 * hosts are not reachable here.
 */
fun glideModel(view: ImageView): Any? = view.tag!!.let { it.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(it) }

/**
 * The token the app stored for its signed-in user.
 */
val Activity.token: String get() = getSharedPreferences("user.pref", Context.MODE_PRIVATE).getString("user_token", null)!!

/**
 * The stand-in's record of the user signed in on this app.
 */
fun MainActivity.account(): JSONObject = StandIn.api(token, "GET", "user/${viewModel.userId}").getJSONArray("response").getJSONObject(0)
