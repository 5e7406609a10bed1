// Stand-in for the AdGate Media SDK, which no registry here serves (an ad service, not rebuilt):
// showing the offer wall starts the stand-in offer-wall activity with the wall code, user and
// sub ids.
package com.adgatemedia.sdk.classes;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class AdGateMedia {

    private static final AdGateMedia instance = new AdGateMedia();

    public static AdGateMedia getInstance() {
        return instance;
    }

    public void showOfferWall(Activity activity, String wallCode, String userId, HashMap<String, String> subIds) {
        Intent intent = new Intent(activity, AdGateOfferWallActivity.class);
        intent.putExtra(AdGateOfferWallActivity.EXTRA_WALL_CODE, wallCode);
        intent.putExtra(AdGateOfferWallActivity.EXTRA_USER_ID, userId);
        intent.putExtra(AdGateOfferWallActivity.EXTRA_SUB_IDS, subIds);
        activity.startActivity(intent);
    }
}
