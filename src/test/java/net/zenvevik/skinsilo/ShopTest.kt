/*
 * Tests the shop list by comparing what the screen shows with what StandIn returns for the same
 * query. server asks for a page directly over OkHttp, and assertShows builds the expected rows
 * from that answer and compares them with the rows read off the RecyclerView. shopQuery reads the
 * filters, order and page of the app's last shop request back from the request log. reload wraps
 * each action that should refetch: it counts shop requests beforehand, then waits for a new one
 * and for the view model to stop loading and working.
 */
package net.zenvevik.skinsilo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.shop.ItemListingController
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that several rows are on it. */
@Config(qualifiers = "w360dp-h1000dp")
class ShopTest : AppTest() {

    @Test
    fun listsTheItemsOfTheSelectedGame() {
        val shop = openShop(signIn())
        // The screen opens on csgo, with the default price range and descending order that
        // assertShows assumes.
        assertShows(shop, "csgo")
        assertEquals("csgo", shopQuery()["game"])

        // Choosing another game triggers a reload: the query's game changes and the two game
        // buttons swap their selected state.
        reload(shop) { shop.find(R.id.btn_pubg).performClick() }

        assertEquals("pubg", shopQuery()["game"])
        assertTrue(shop.find(R.id.btn_pubg).isSelected)
        assertFalse(shop.find(R.id.btn_csgo).isSelected)
        assertShows(shop, "pubg")
    }

    @Test
    fun searchPriceRangeAndSortReloadTheList() {
        val shop = openShop(signIn())
        val search = shop.find(R.id.et_search) as EditText

        // The search button and the keyboard's search action both send the name filter.
        search.setText("ak-47")
        reload(shop) { shop.find(R.id.btn_search).performClick() }
        assertEquals("ak-47", shopQuery()["name"])
        assertShows(shop, "csgo", name = "ak-47")

        search.setText("Asiimov")
        reload(shop) { search.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertShows(shop, "csgo", name = "Asiimov")

        // An empty search removes the name key from the filters rather than sending an empty
        // value.
        search.setText("")
        reload(shop) { shop.find(R.id.btn_search).performClick() }
        assertFalse(shopQuery().containsKey("name"))
        assertShows(shop, "csgo")

        // Price spinner position 2 sends the range 1000:5000, and the rows must then fall between
        // 1000 inclusive and 5000 exclusive.
        reload(shop) { (shop.find(R.id.spinner_price) as Spinner).setSelection(2) }
        assertEquals("1000:5000", shopQuery()["value_range"])
        assertShows(shop, "csgo", range = "1000:5000")
        assertTrue(rows(shop).all { it.price.toLong() in 1000 until 5000 })

        // Sort position 1 sends ASC and keeps the price range, so prices now rise down the list.
        reload(shop) { (shop.find(R.id.spinner_sort) as Spinner).setSelection(1) }
        assertEquals("ASC", shopQuery()["value"])
        assertShows(shop, "csgo", range = "1000:5000", order = "ASC")
        assertEquals(rows(shop).sortedBy { it.price.toLong() }, rows(shop))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val shop = openShop(signIn())
        val recycler = shop.find(R.id.recycler) as RecyclerView
        // The server's pageCount decides how many pages to scroll through; at least two pages are
        // needed for the loop to test anything.
        val pages = server("csgo").getJSONObject("pagination").getInt("pageCount")
        assertTrue(pages > 1)

        for (page in 2..pages) {
            // The load-more row closes the list while another page remains.
            assertEquals(R.layout.item_shop_load_more, recycler.adapter!!.getItemViewType(recycler.adapter!!.itemCount - 1))
            // Scrolling far past the end brings the load-more row into view, which asks for the
            // next page; the query's page must go up by one on each pass.
            reload(shop) { recycler.scrollBy(0, 100_000) }
            assertEquals("$page", shopQuery()["page"])
        }

        // After the last page the adapter holds every item of every page and no load-more row
        // follows it, so the last type is an entry.
        val all = (1..pages).flatMap { page -> server("csgo", page = page).getJSONArray("items").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } } }
        assertEquals(all.size, recycler.adapter!!.itemCount)
        assertEquals(R.layout.item_shop_entry, recycler.adapter!!.getItemViewType(all.size - 1))
        // Scrolling to the end binds the last row so that its name can be checked.
        recycler.scrollToPosition(all.size - 1)
        settle(300)
        assertEquals(all.last(), rows(shop).last().name)
    }

    @Test
    fun tappingAnItemAddsItToTheCart() {
        val main = signIn()
        val shop = openShop(main)
        // The first two rows are read before any tap, because tapped items leave the list.
        val first = rows(shop)[0]
        val second = rows(shop)[1]
        val bar = main.findViewById<ViewGroup>(R.id.cart_bar)!!
        assertEquals(View.GONE, bar.visibility)

        val row = (shop.find(R.id.recycler) as RecyclerView).getChildAt(0)
        // Two quick taps on the same row add it only once, so the bar shows one item at the first
        // row's price.
        row.performClick()
        row.performClick()
        settle(300)

        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("1 items", (bar.getChildAt(1) as TextView).text.toString())
        assertEquals(first.price, (bar.getChildAt(2) as TextView).text.toString())
        // The tapped item has left the list, so the second row moved up to the top.
        assertEquals(second, rows(shop)[0])

        (shop.find(R.id.recycler) as RecyclerView).getChildAt(0).performClick()
        settle(300)

        assertEquals("2 items", (bar.getChildAt(1) as TextView).text.toString())
        // The total is the sum of both prices; for example, 1200 and 800 give 2000.
        assertEquals("${first.price.toLong() + second.price.toLong()}", (bar.getChildAt(2) as TextView).text.toString())
        assertFalse(rows(shop).any { it.name == first.name || it.name == second.name })
    }

    @Test
    fun failedReloadSaysWhy() {
        val shop = openShop(signIn())
        // Stopping the server makes the next reload fail, and the finally block starts it again so
        // later tests can still reach it.
        StandIn.stop()
        try {
            (shop.find(R.id.spinner_price) as Spinner).setSelection(2)
            waitUntil("the error") { ShadowToast.getTextOfLatestToast() != null }
            // The network error itself, not a wrapper around it.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"))
        } finally {
            StandIn.start()
        }
    }

    @Test
    fun pageAnsweredAfterAReloadIsDropped() {
        val shop = openShop(signIn())
        // Requests wait here until the test runs them, so the reload can answer before the page.
        val held = Collections.synchronizedList(mutableListOf<Runnable>())
        // Every task scheduled on io() is stored in held instead of being run; held[0] is the
        // next-page request and held[1] is the reload.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held += it } }
        try {
            shop.viewModel.loadNextPage()
            waitUntil("the next page asked") { held.size == 1 }
            (shop.find(R.id.spinner_price) as Spinner).setSelection(2)
            waitUntil("the reload asked") { held.size == 2 }
        } finally {
            // The handler is restored before the held tasks run, so anything they schedule runs
            // normally.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // The reload answers first, and then the older next-page answer arrives and must be
        // ignored, which leaves page 1 and only rows within the new price range.
        held[1].run()
        waitUntil("the reload") { !shop.viewModel.loading }
        held[0].run()
        settle(300)
        assertEquals(1, shop.viewModel.currentPage)
        assertTrue(rows(shop).all { it.price.toLong() in 1000 until 5000 })
    }

    /** A shop row as the user sees it; paint is null when hidden. */
    private data class Row(val name: String, val paint: String?, val price: String, val image: String)

    /**
     * The shop counts as open only when its controller is on top and shows at least one row.
     */
    private fun openShop(main: MainActivity): ItemListingController {
        main.findViewById<View>(R.id.btn_shop)!!.performClick()
        waitUntil("the shop list") { (main.mainRouter.top as? ItemListingController)?.let { rows(it).isNotEmpty() } == true }
        return main.mainRouter.top as ItemListingController
    }

    /**
     * Only children with exactly five views count as item rows, which leaves out the load-more
     * row; the image URL comes from the Glide request kept in the image's tag.
     */
    private fun rows(shop: ItemListingController): List<Row> {
        val recycler = shop.find(R.id.recycler) as RecyclerView
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it is ViewGroup && it.childCount == 5 }.map {
            val v = it as ViewGroup
            fun text(i: Int) = (v.getChildAt(i) as TextView).text.toString()
            Row(text(1), text(2).takeIf { v.getChildAt(2).visibility == View.VISIBLE }, text(4), glideModel(v.getChildAt(0) as ImageView) as String)
        }
    }

    /** Runs action and waits until the shop list it triggers has been loaded. */
    private fun reload(shop: ItemListingController, action: () -> Unit) {
        // Counting before the action means an earlier shop request cannot satisfy the wait.
        val before = requests().count { it.startsWith("GET /v1/shop?") }
        action()
        // Both flags must also be off, so the answer has been applied, and settle(300) then lets
        // the list redraw.
        waitUntil("the shop reload") { requests().count { it.startsWith("GET /v1/shop?") } > before && !shop.viewModel.loading && !shop.viewModel.working }
        settle(300)
    }

    /** The filters and order of the app's last shop request, merged, plus its page. */
    private fun shopQuery(): Map<String, String> {
        // For example, filters {value_range: 1000:5000, game: csgo} and order {value: ASC} on page
        // 1 give a map holding page, value_range, game and value.
        val url = HttpUrl.parse(StandIn.url + requests().last { it.startsWith("GET /v1/shop?") }.removePrefix("GET "))!!
        val map = mutableMapOf("page" to url.queryParameter("page")!!)
        for (param in listOf("filters", "order")) JSONObject(url.queryParameter(param)!!).let { o -> o.keys().forEach { map[it] = o.getString(it) } }
        return map
    }

    /**
     * The defaults match the app's first request: range 0:, order DESC and page 1.
     */
    private fun server(game: String, name: String? = null, range: String = "0:", order: String = "DESC", page: Int = 1): JSONObject {
        val filters = JSONObject().put("value_range", range).put("game", game).apply { if (name != null) put("name", name) }
        val url = HttpUrl.parse("${StandIn.url}/v1/shop")!!.newBuilder().addQueryParameter("filters", filters.toString())
                .addQueryParameter("order", JSONObject().put("value", order).toString()).addQueryParameter("page", "$page").build()
        return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { JSONObject(it.body()!!.string()).getJSONObject("response") }
    }

    /** The rows on screen are the first ones the stand-in lists now for these filters. */
    private fun assertShows(shop: ItemListingController, game: String, name: String? = null, range: String = "0:", order: String = "DESC") {
        val items: JSONArray = server(game, name, range, order).getJSONArray("items")
        val expected = (0 until items.length()).map { items.getJSONObject(it) }.map {
            // Paint wear is expected only for csgo items whose wear parses to a nonzero number;
            // for all other items the row must hide it.
            val wear = it.optString("paint_wear").takeIf { w -> game == "csgo" && (w.toDoubleOrNull() ?: 0.0) != 0.0 }
            Row(it.getString("name"), wear, "${it.getLong("value")}", "https://steamcommunity-a.akamaihd.net/economy/image/${it.getString("url")}")
        }
        val shown = rows(shop)
        // Fewer rows fit on screen than a page holds, so only a prefix is compared; a single shown
        // row is accepted only when the server returned exactly one item.
        assertTrue("rows on screen", shown.size > 1 || shown.size == expected.size && shown.isNotEmpty())
        assertEquals(expected.take(shown.size), shown)
    }
}
