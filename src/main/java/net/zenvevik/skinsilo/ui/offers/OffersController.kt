/*
 * Shows the offers screen and opens one of several offer walls or ad providers when a provider
 * entry is chosen. onViewCreated wires the toolbar navigation to the drawer and the profile header
 * to a faded-in ProfileController. onProviderClicked matches a ProviderViewModel's name against
 * six fixed keys and calls the matching open method; other items and names do nothing. Providers
 * that take a user id get it from the view model, and each open method either launches an activity
 * or leaves display to the provider's SDK.
 */
package net.zenvevik.skinsilo.ui.offers

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.adgatemedia.sdk.classes.AdGateMedia
import com.ironsource.mediationsdk.IronSource
import com.paymentwall.android.offerwallsdk.activity.OfferwallActivity
import com.paymentwall.android.offerwallsdk.message.OfferwallRequest
import com.sponsorpay.publisher.SponsorPayPublisher
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import com.vungle.publisher.VunglePub
import java.util.HashMap
import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerOffersBinding
import net.zenvevik.skinsilo.ui.TAG_PROFILE
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.util.fadeIn

class OffersController : BaseController<ControllerOffersBinding, OffersViewModel>() {

    override fun onSelectLayout(): Int {
        return R.layout.controller_offers
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.toolbar.setNavigationOnClickListener {
            navDelegate?.openDrawer()
        }
        // The safe calls mean no listener is set when the binding has no profile container.
        binding.profileContainer?.root?.setOnClickListener {
            router.fadeIn(ProfileController(), false, TAG_PROFILE)
        }
    }

    /**
     * Placement id passed to VunglePub.loadAd in openVungle.
     */
    private val placementIdForLevel = "DEFAULT62300"

    fun onProviderClicked(view: View, item: Any?, position: Int) {
        if (item is ProviderViewModel) {
            when (item.name) {
                "tapjoy" -> openTapJoy()
                "adgate" -> openAdGate()
                "vungle" -> openVungle()
                "offerwall" -> openOfferwall()
                "fyber" -> openFyber()
                "ironsrc" -> openIronSource()
            }
        }
    }

    fun openIronSource() {
        IronSource.showOfferwall()
    }

    fun openFyber() {
        // If the controller has no activity, the intent is still built but the safe call skips
        // startActivity.
        val intent = SponsorPayPublisher.getIntentForOfferWallActivity(activity, true)
        activity?.startActivity(intent)
    }

    fun openTapJoy() {
        // Content is not shown here: onRequestSuccess calls showContent once the request succeeds,
        // and every other callback only logs its name.
        val placement = Tapjoy.getPlacement("Offerwall", object : TJPlacementListener {
            override fun onRequestSuccess(placement: TJPlacement) {
                Logger.i("onRequestSuccess")
                placement.showContent()
            }

            override fun onContentShow(placement: TJPlacement) {
                Logger.i("onContentShow")
            }

            override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
                Logger.i("onRequestFailure")
            }

            override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
                Logger.i("onPurchaseRequest")
            }

            override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
                Logger.i("onRewardRequest")
            }

            override fun onContentReady(placement: TJPlacement) {
                Logger.i("onContentReady")
            }

            override fun onContentDismiss(placement: TJPlacement?) {
                Logger.i("onContentDismiss")
            }
        })
        // Starts the request whose outcome reaches the listener above.
        placement.requestContent()
    }

    fun openAdGate() {
        val instance = AdGateMedia.getInstance()
        // Nothing is shown when the controller has no attached activity.
        activity?.let {
            instance.showOfferWall(it, "YOUR_ADGATE_WALL_CODE", viewModel.userId, HashMap())
        }
    }

    fun openOfferwall() {
        val offerwallRequest = OfferwallRequest()
        offerwallRequest.key = "YOUR_PAYMENTWALL_PROJECT_KEY"
        // uid is null when the view model has no user. The request travels to OfferwallActivity as
        // a Parcelable intent extra.
        offerwallRequest.uid = viewModel.user?.id
        offerwallRequest.widget = "mw1_1"
        val intent = Intent(activity, OfferwallActivity::class.java)
        intent.putExtra("extra_offerwall_request", offerwallRequest as Parcelable)
        startActivity(intent)
    }

    fun openVungle() {
        // Listeners are cleared and replaced before each load, so events reach a ProviderVungle
        // built with the current user id. Every call loads the same placement id.
        VunglePub.getInstance().clearAndSetEventListeners(ProviderVungle(viewModel.user?.id))
        VunglePub.getInstance().loadAd(placementIdForLevel)
    }


}
