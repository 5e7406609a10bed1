// Stand-in for Paymentwall's offer-wall screen, which no registry here serves: names the offer
// wall and the key, user and widget of the request it was given.
package com.paymentwall.android.offerwallsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.paymentwall.android.offerwallsdk.message.OfferwallRequest;

public class OfferwallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OfferwallRequest request = getIntent().getParcelableExtra("extra_offerwall_request");
        TextView text = new TextView(this);
        text.setText("Paymentwall offer wall"
                + "\nkey: " + request.getKey()
                + "\nuser: " + request.getUid()
                + "\nwidget: " + request.getWidget());
        setContentView(text);
    }
}
