// Stand-in for AdGate Media's offer-wall screen, which no registry here serves: names the offer
// wall and the wall code and user it was given.
package com.adgatemedia.sdk.classes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdGateOfferWallActivity extends Activity {

    static final String EXTRA_WALL_CODE = "wall_code";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_SUB_IDS = "sub_ids";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("AdGate offer wall"
                + "\nwall code: " + getIntent().getStringExtra(EXTRA_WALL_CODE)
                + "\nuser: " + getIntent().getStringExtra(EXTRA_USER_ID));
        setContentView(text);
    }
}
