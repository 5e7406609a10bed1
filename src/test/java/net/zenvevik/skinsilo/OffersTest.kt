/*
 * Checks the offers screen, the first screen after sign-in. It verifies the six provider tiles in
 * a fixed order, the toolbar header with avatar and wallet, and that each tile starts its
 * provider's offer-wall activity. Each started intent is taken from the activity's shadow and used
 * to build the wall activity, whose content text shows what it was opened with.
 */
package net.zenvevik.skinsilo

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.adgatemedia.sdk.classes.AdGateOfferWallActivity
import com.ironsource.mediationsdk.IronSourceOfferwallActivity
import com.paymentwall.android.offerwallsdk.activity.OfferwallActivity
import com.sponsorpay.publisher.ofw.SPOfferWallActivity
import com.tapjoy.TapjoyOfferwallActivity
import com.vungle.publisher.VungleAdActivity
import net.zenvevik.skinsilo.ui.offers.OffersController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Tall enough that all six provider tiles are laid out at once.
@Config(qualifiers = "w360dp-h1200dp")
class OffersTest : AppTest() {

    @Test
    fun offersListActiveKnownProvidersInOrderAndTheUser() {
        val main = signIn()
        val offers = main.mainRouter.top as OffersController
        // Six laid-out children at once need the tall screen set in Config.
        waitUntil("the providers") { recycler(offers).childCount == 6 }

        // Each logo is identified by the drawable resource its shadow records it was created from.
        val logos = (0 until 6).map { shadowOf(((recycler(offers).getChildAt(it) as ViewGroup).getChildAt(0) as ImageView).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.fyber, R.drawable.adgate, R.drawable.ironsource, R.drawable.tapjoy, R.drawable.offerwall, R.drawable.vungle), logos)
        val header = offers.find(R.id.profile_container) as ViewGroup
        // The avatar is checked by the model handed to Glide, a URL built from the user's id.
        assertEquals("https://avatars.example/${main.viewModel.userId}_full.jpg", glideModel(header.getChildAt(0) as ImageView))
        assertEquals("0", (header.getChildAt(1) as TextView).text.toString())
        // Request log entries take the form "METHOD path".
        assertTrue("GET /v1/providers" in requests())
    }

    @Test
    fun eachProviderOpensItsOfferWallForTheUser() {
        val main = signIn()
        val user = main.viewModel.userId!!
        val offers = main.mainRouter.top as OffersController
        waitUntil("the providers") { recycler(offers).childCount == 6 }

        // Each stand-in wall shows what it was opened with; Vungle plays the placement it loaded.
        val walls = listOf(
                SPOfferWallActivity::class.java to "SponsorPay offer wall\nkey: YOUR_FYBER_APP_ID\nuser: $user",
                AdGateOfferWallActivity::class.java to "AdGate offer wall\nwall code: YOUR_ADGATE_WALL_CODE\nuser: $user",
                IronSourceOfferwallActivity::class.java to "IronSource offer wall\nkey: YOUR_IRONSOURCE_APP_KEY\nuser: $user",
                TapjoyOfferwallActivity::class.java to "Tapjoy offer wall\nplacement: Offerwall\nkey: YOUR_TAPJOY_SDK_KEY\nuser: $user",
                OfferwallActivity::class.java to "Paymentwall offer wall\nkey: YOUR_PAYMENTWALL_PROJECT_KEY\nuser: $user\nwidget: mw1_1",
                VungleAdActivity::class.java to "Vungle ad\napp id: YOUR_VUNGLE_APP_ID\nplacement: DEFAULT62300")
        // Positions follow the same order as the logos above, so tile n opens wall n.
        walls.forEachIndexed { position, (wall, shown) ->
            recycler(offers).getChildAt(position).performClick()
            // peek leaves the intent in place; nextStartedActivity then takes it, so the next
            // round sees only its own.
            waitUntil("the ${wall.simpleName}") { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(wall.name, intent.component!!.className)
            // The wall is built from the intent the app sent, so its text reflects the extras it
            // was given.
            val screen = Robolectric.buildActivity(wall, intent).setup().get()
            assertEquals(shown, (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text.toString())
        }
    }

    private fun recycler(offers: OffersController) = offers.find(R.id.recycler) as RecyclerView
}
