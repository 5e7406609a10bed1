package net.zenvevik.fuse.conductor;

/**
 * Integer ids of binding variables, used with ViewDataBinding.setVariable and property-change
 * notifications. The values match net.zenvevik.fuse.databinding.BR entry for entry, so an id from
 * either class names the same variable. Renumbering one class without the other would send values
 * to the wrong variable.
 */
public class BR {
  /**
   * 0 is the property id that stands for "every property changed".
   */
  public static final int _all = 0;
  public static final int canClaimAffiliate = 1;
  public static final int canClaimDaily = 2;
  public static final int canClaimEmail = 3;
  public static final int canClaimGroup = 4;
  public static final int canClaimMobile = 5;
  public static final int canClaimOmitted = 6;
  public static final int canClaimPendingReferral = 7;
  public static final int cartItemCount = 8;
  public static final int cartValue = 9;
  public static final int chatHistory = 10;
  public static final int currentPage = 11;
  public static final int currentPath = 12;
  public static final int dailyAvailable = 13;
  public static final int dailyCountdown = 14;
  public static final int delegate = 15;
  public static final int error = 16;
  public static final int fullReload = 17;
  public static final int hasError = 18;
  public static final int hasMorePages = 19;
  public static final int host = 20;
  public static final int item = 21;
  public static final int items = 22;
  public static final int loading = 23;
  public static final int omittedBalance = 24;
  public static final int onClick = 25;
  public static final int pendingReferralBalance = 26;
  public static final int position = 27;
  public static final int providers = 28;
  public static final int referralUsers = 29;
  public static final int selectedGame = 30;
  public static final int standings = 31;
  public static final int user = 32;
  public static final int userStanding = 33;
  public static final int verified = 34;
  public static final int versionInfo = 35;
  public static final int viewModel = 36;
  public static final int working = 37;
}
