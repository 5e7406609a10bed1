/*
 * Listens to Vungle ad events on the shared VunglePub instance. It plays a fixed placement as soon
 * as an availability update finds it playable, and removes every listener when an ad ends.
 */
package net.zenvevik.skinsilo.ui.offers

import com.vungle.publisher.VungleAdEventListener
import com.vungle.publisher.VunglePub

class ProviderVungle(val userId: String?) : VungleAdEventListener {

    private val placementIdForLevel = "DEFAULT62300"

    override fun onAdEnd(placementId: String, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
        VunglePub.getInstance().clearEventListeners()
    }

    override fun onAdStart(placementId: String) {

    }

    override fun onUnableToPlayAd(placementId: String, reason: String?) {

    }

    override fun onAdAvailabilityUpdate(placementId: String, isAdAvailable: Boolean) {
        VunglePub.getInstance().run {
            // This checks the fixed placement, not the placementId passed in, so an update about
            // any placement can start it.
            if (isAdPlayable(placementIdForLevel)) {
                playAd(placementIdForLevel, globalAdConfig)
            }
        }
    }
}
