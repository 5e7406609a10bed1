// Stand-in for the IronSource SDK, which no registry here serves (an ad service, not rebuilt):
// keeps the key, user id and resumed activity, and shows the stand-in offer wall from it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Intent;

public class IronSource {

    public enum AD_UNIT {
        OFFERWALL
    }

    private static String appKey;
    private static String userId;
    private static Activity activity;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static void onResume(Activity activity) {
        IronSource.activity = activity;
    }

    public static void onPause(Activity activity) {
        if (IronSource.activity == activity) {
            IronSource.activity = null;
        }
    }

    public static void showOfferwall() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, IronSourceOfferwallActivity.class);
        intent.putExtra(IronSourceOfferwallActivity.EXTRA_APP_KEY, appKey);
        intent.putExtra(IronSourceOfferwallActivity.EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }
}
