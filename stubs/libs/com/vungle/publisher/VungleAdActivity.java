// Stand-in for Vungle's ad screen, which no registry here serves: names the ad and the app id and
// placement it was given.
package com.vungle.publisher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VungleAdActivity extends Activity {

    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_PLACEMENT = "placement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Vungle ad"
                + "\napp id: " + getIntent().getStringExtra(EXTRA_APP_ID)
                + "\nplacement: " + getIntent().getStringExtra(EXTRA_PLACEMENT));
        setContentView(text);
    }
}
