// Stand-in for IronSource's offer-wall screen, which no registry here serves: names the offer
// wall and the key and user it was given.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class IronSourceOfferwallActivity extends Activity {

    static final String EXTRA_APP_KEY = "app_key";
    static final String EXTRA_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("IronSource offer wall"
                + "\nkey: " + getIntent().getStringExtra(EXTRA_APP_KEY)
                + "\nuser: " + getIntent().getStringExtra(EXTRA_USER_ID));
        setContentView(text);
    }
}
