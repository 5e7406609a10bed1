// Stand-in for the Tapjoy SDK, which no registry here serves (an ad service, not rebuilt): keeps
// the connect context, key and user id, and hands out placements.
package com.tapjoy;

import android.content.Context;

public class Tapjoy {

    static Context context;
    static String sdkKey;
    static String userId;

    public static void connect(Context context, String sdkKey) {
        Tapjoy.context = context;
        Tapjoy.sdkKey = sdkKey;
    }

    public static void setUserID(String userId) {
        Tapjoy.userId = userId;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
