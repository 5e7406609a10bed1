// Stand-in for Tapjoy's placement, which no registry here serves: a request answers through the
// listener on the main looper, and showing content starts the stand-in offer-wall activity.
package com.tapjoy;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /**
     * Unlike Tapjoy, which fetches content over the network first, this answers at once on the
     * main looper and fails only while Tapjoy.connect has not run.
     */
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Tapjoy.context != null) {
                    listener.onRequestSuccess(TJPlacement.this);
                    listener.onContentReady(TJPlacement.this);
                } else {
                    listener.onRequestFailure(TJPlacement.this, new TJError("Tapjoy is not connected"));
                }
            }
        });
    }

    public void showContent() {
        Intent intent = new Intent(Tapjoy.context, TapjoyOfferwallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TapjoyOfferwallActivity.EXTRA_PLACEMENT, name);
        intent.putExtra(TapjoyOfferwallActivity.EXTRA_SDK_KEY, Tapjoy.sdkKey);
        intent.putExtra(TapjoyOfferwallActivity.EXTRA_USER_ID, Tapjoy.userId);
        Tapjoy.context.startActivity(intent);
        listener.onContentShow(this);
    }
}
