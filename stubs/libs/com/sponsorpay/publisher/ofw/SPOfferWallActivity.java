// Stand-in for SponsorPay's offer-wall screen, which no registry here serves: names the offer
// wall and the app id and user it was given.
package com.sponsorpay.publisher.ofw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SPOfferWallActivity extends Activity {

    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SHOULD_STAY_OPEN = "should_stay_open";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("SponsorPay offer wall"
                + "\nkey: " + getIntent().getStringExtra(EXTRA_APP_ID)
                + "\nuser: " + getIntent().getStringExtra(EXTRA_USER_ID));
        setContentView(text);
    }
}
