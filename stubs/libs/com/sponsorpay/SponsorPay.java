// Stand-in for the SponsorPay SDK, which no registry here serves (an ad service, not rebuilt):
// keeps the app id, user id and security token it was started with.
package com.sponsorpay;

import android.app.Activity;

public class SponsorPay {

    public static String appId;
    public static String userId;
    public static String securityToken;

    public static void start(String appId, String userId, String securityToken, Activity activity) {
        SponsorPay.appId = appId;
        SponsorPay.userId = userId;
        SponsorPay.securityToken = securityToken;
    }
}
