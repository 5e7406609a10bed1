// Stand-in for Tapjoy's offer-wall screen, which no registry here serves: names the offer wall
// and the placement, key and user it was given.
package com.tapjoy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TapjoyOfferwallActivity extends Activity {

    static final String EXTRA_PLACEMENT = "placement";
    static final String EXTRA_SDK_KEY = "sdk_key";
    static final String EXTRA_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Tapjoy offer wall"
                + "\nplacement: " + getIntent().getStringExtra(EXTRA_PLACEMENT)
                + "\nkey: " + getIntent().getStringExtra(EXTRA_SDK_KEY)
                + "\nuser: " + getIntent().getStringExtra(EXTRA_USER_ID));
        setContentView(text);
    }
}
