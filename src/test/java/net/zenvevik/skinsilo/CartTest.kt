/*
 * Robolectric tests of the shop cart and checkout. Each test signs in, opens the shop in the main
 * router, taps rows to fill the cart and opens the cart in the popup router through the cart bar.
 * It then cancels, removes rows or buys. The private helpers read names, prices, totals and bar
 * text by view id and by child position inside row and panel layouts, so moving a view in those
 * layouts changes what they read. serverHas asks the server directly over OkHttp.
 */
package net.zenvevik.skinsilo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.checkout.CartController
import net.zenvevik.skinsilo.ui.checkout.CheckoutController
import net.zenvevik.skinsilo.ui.shop.ItemListingController
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that several rows are on it. */
@Config(qualifiers = "w360dp-h1000dp")
class CartTest : AppTest() {

    @Test
    fun cartBarOpensTheCartAndCancelClosesIt() {
        val main = signIn()
        val added = addToCart(openShop(main), 2)

        val cart = openCart(main)
        assertEquals(added, cartRows(cart))
        // The total is the sum of the row prices read as whole numbers, e.g. 120 and 80 show
        // "200".
        assertEquals("${added.sumBy { it.second.toInt() }}", total(cart))

        cart.find(R.id.btn_cancel).performClick()
        settle(500)
        // Cancel empties the popup router but keeps the cart, so the bar still counts both items.
        assertEquals(0, main.popupRouter.backstackSize)
        assertEquals("2 items", barText(main, 1))
    }

    @Test
    fun removeTakesAnItemOutAndTheLastRemovalClosesTheCart() {
        val main = signIn()
        val shop = openShop(main)
        val added = addToCart(shop, 2)
        val cart = openCart(main)

        // Removing the top row leaves the second item, whose price is now the whole total.
        removeRow(cart, 0)
        assertEquals(added.drop(1), cartRows(cart))
        assertEquals(added[1].second, total(cart))
        assertEquals("1 items", barText(main, 1))
        (shop.find(R.id.recycler) as RecyclerView).scrollToPosition(0)
        settle(300)
        assertEquals(added[0].first, shopNames(shop)[0])

        // Removing the last item closes the cart by itself and hides the bar.
        removeRow(cart, 0)
        assertEquals(0, main.popupRouter.backstackSize)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cart_bar)!!.visibility)
    }

    @Test
    fun buyWithdrawsTheItems() {
        val main = signIn()
        val userId = main.viewModel.userId!!
        main.findViewById<View>(R.id.btn_verify)!!.performClick()
        // The verification toast is how the test knows the request has finished.
        waitUntil("the verification") { ShadowToast.getTextOfLatestToast() == "Account successfully verified" }
        val shop = openShop(main)
        reload { (shop.find(R.id.spinner_sort) as Spinner).setSelection(1) }
        val (name, price) = addToCart(shop, 1)[0]
        // postback gives the user the item's price plus 100, e.g. 250 for an item of 150, so
        // exactly 100 is left after buying.
        StandIn.postback(userId, price.toInt() + 100)

        val cart = openCart(main)
        cart.find(R.id.btn_buy).performClick()
        // as? keeps the wait going while the cart is still on top; checkout is ready once its view
        // model stops loading.
        waitUntil("the checkout") { (main.popupRouter.top as? CheckoutController)?.viewModel?.loading == false }
        settle()
        val checkout = main.popupRouter.top

        assertEquals(View.VISIBLE, (checkout.find(R.id.btn_done).parent as View).visibility)
        assertEquals(View.GONE, (checkout.find(R.id.btn_back).parent as View).visibility)
        // The user and the shop list must be fetched again after the withdraw request, which is
        // found by its place in the request log.
        val withdraw = requests().indexOf("POST /v1/shop/actions/withdraw/$userId")
        assertTrue(requests().drop(withdraw).contains("GET /v1/user/$userId"))
        assertTrue(requests().drop(withdraw).any { it.startsWith("GET /v1/shop?") })
        assertFalse(serverHas(name))
        assertFalse(shopNames(shop).contains(name))
        assertEquals("100", ((shop.find(R.id.profile_container) as ViewGroup).getChildAt(1) as TextView).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.cart_bar)!!.visibility)

        checkout.find(R.id.btn_done).performClick()
        settle(500)
        assertEquals(0, main.popupRouter.backstackSize)
    }

    @Test
    fun aRefusedWithdrawalShowsTheServerMessageAndKeepsTheItems() {
        val main = signIn()
        val added = addToCart(openShop(main), 1)
        val cart = openCart(main)

        cart.find(R.id.btn_buy).performClick()
        waitUntil("the checkout") { (main.popupRouter.top as? CheckoutController)?.viewModel?.loading == false }
        settle(500)
        val checkout = main.popupRouter.top

        val errorPanel = checkout.find(R.id.btn_back).parent as ViewGroup
        assertEquals(View.VISIBLE, errorPanel.visibility)
        assertEquals(View.GONE, (checkout.find(R.id.btn_done).parent as View).visibility)
        // Without a postback the balance is 0, so the server refuses the withdrawal and its
        // message is shown as it stands.
        assertEquals("Your balance is too low: the items cost ${added[0].second}, the balance is 0", (errorPanel.getChildAt(1) as TextView).text.toString())
        assertTrue(serverHas(added[0].first))

        checkout.find(R.id.btn_back).performClick()
        settle(500)
        // Back from the failed checkout puts a new CartController on top, still holding the same
        // items.
        val again = main.popupRouter.top
        assertTrue(again is CartController)
        assertNotEquals(cart, again)
        assertEquals(added, cartRows(again))
        assertEquals("1 items", barText(main, 1))
    }

    private fun openShop(main: MainActivity): ItemListingController {
        main.findViewById<View>(R.id.btn_shop)!!.performClick()
        // as? keeps polling while another controller is on top; the shop counts as open only once
        // it shows rows.
        waitUntil("the shop list") { (main.mainRouter.top as? ItemListingController)?.let { shopNames(it).isNotEmpty() } == true }
        return main.mainRouter.top as ItemListingController
    }

    /** Taps the first count shop rows; returns their names and prices. */
    private fun addToCart(shop: ItemListingController, count: Int): List<Pair<String, String>> = (1..count).map {
        // Child 0 is read on every pass, since a tapped row leaves the shop list and the next item
        // moves up. In a row, child 1 is the name and child 4 the price.
        val row = (shop.find(R.id.recycler) as RecyclerView).getChildAt(0) as ViewGroup
        val item = (row.getChildAt(1) as TextView).text.toString() to (row.getChildAt(4) as TextView).text.toString()
        row.performClick()
        settle(300)
        item
    }

    private fun openCart(main: MainActivity): CartController {
        main.findViewById<View>(R.id.cart_bar)!!.performClick()
        // Waits until the pushed cart has its view, not only until it is pushed.
        waitUntil("the cart") { main.popupRouter.backstackSize > 0 && main.popupRouter.top.view != null }
        settle(300)
        return main.popupRouter.top as CartController
    }

    private fun shopNames(shop: ItemListingController): List<String> {
        val recycler = shop.find(R.id.recycler) as RecyclerView
        // Only children with five views are item rows; any other child is skipped.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it is ViewGroup && it.childCount == 5 }
                .map { ((it as ViewGroup).getChildAt(1) as TextView).text.toString() }
    }

    private fun cartRows(cart: com.bluelinelabs.conductor.Controller): List<Pair<String, String>> {
        val recycler = cart.find(R.id.recycler) as RecyclerView
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .map { (it.findViewById<TextView>(R.id.tv_name)!!.text.toString()) to ((it as ViewGroup).getChildAt(2) as TextView).text.toString() }
    }

    private fun total(cart: CartController): String =
            ((cart.find(R.id.btn_cancel).parent.parent as ViewGroup).getChildAt(3) as ViewGroup).let { (it.getChildAt(1) as TextView).text.toString() }

    private fun removeRow(cart: CartController, index: Int) {
        (cart.find(R.id.recycler) as RecyclerView).getChildAt(index).findViewById<View>(R.id.btn_remove)!!.performClick()
        settle(500)
    }

    private fun barText(main: MainActivity, index: Int) =
            (main.findViewById<ViewGroup>(R.id.cart_bar)!!.getChildAt(index) as TextView).text.toString()

    private fun reload(action: () -> Unit) {
        // Counting shop requests before the action tells the new request apart from earlier ones.
        val before = requests().count { it.startsWith("GET /v1/shop?") }
        action()
        waitUntil("the shop reload") { requests().count { it.startsWith("GET /v1/shop?") } > before }
        settle()
    }

    /** Whether the stand-in lists an item of this name now. */
    private fun serverHas(name: String): Boolean {
        // The name goes in the filters parameter as JSON, and only an exact name match in the
        // reply counts.
        val url = HttpUrl.parse("${StandIn.url}/v1/shop")!!.newBuilder().addQueryParameter("filters", JSONObject().put("name", name).toString()).build()
        val items = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                .use { JSONObject(it.body()!!.string()).getJSONObject("response").getJSONArray("items") }
        return (0 until items.length()).any { items.getJSONObject(it).getString("name") == name }
    }
}
