// Stand-in for SponsorPay's publisher API, which no registry here serves: the intent for the
// stand-in offer-wall activity, carrying the started app and user id.
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.ofw.SPOfferWallActivity;

public class SponsorPayPublisher {

    public static Intent getIntentForOfferWallActivity(Context context, Boolean shouldStayOpen) {
        Intent intent = new Intent(context, SPOfferWallActivity.class);
        intent.putExtra(SPOfferWallActivity.EXTRA_APP_ID, SponsorPay.appId);
        intent.putExtra(SPOfferWallActivity.EXTRA_USER_ID, SponsorPay.userId);
        intent.putExtra(SPOfferWallActivity.EXTRA_SHOULD_STAY_OPEN, shouldStayOpen);
        return intent;
    }
}
