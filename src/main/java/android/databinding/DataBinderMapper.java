/*
 * Maps layout resource ids and layout tag strings to the binding classes that wrap a layout's
 * views, and maps numeric binding variable ids back to their names. A caller holding a tag such as
 * "layout/controller_cart_0" can turn it into a layout id with getLayoutId, then pass that id with
 * the root view to getDataBinder, which calls the matching binding class's static bind method.
 * Each lookup reports a miss by returning 0 or null instead of throwing. The name table in
 * InnerBrLookup is indexed by the same integers as the BR constants, so the two lists must stay in
 * the same order.
 */
package android.databinding;

import android.view.View;

import net.zenvevik.autobind.adapters.databinding.AutobindVariablesBinding;
import net.zenvevik.fuse.databinding.databinding.FuseBrVariablesBinding;
import net.zenvevik.skinsilo.databinding.ActivityAuthBinding;
import net.zenvevik.skinsilo.databinding.ActivityMainBinding;
import net.zenvevik.skinsilo.databinding.ControllerCartBinding;
import net.zenvevik.skinsilo.databinding.ControllerChatBinding;
import net.zenvevik.skinsilo.databinding.ControllerCheckoutBinding;
import net.zenvevik.skinsilo.databinding.ControllerItemListingBinding;
import net.zenvevik.skinsilo.databinding.ControllerLeaderboardsBinding;
import net.zenvevik.skinsilo.databinding.ControllerLeaderboardsPreviousBinding;
import net.zenvevik.skinsilo.databinding.ControllerLoginBinding;
import net.zenvevik.skinsilo.databinding.ControllerOauthBinding;
import net.zenvevik.skinsilo.databinding.ControllerOffersBinding;
import net.zenvevik.skinsilo.databinding.ControllerProfileBinding;
import net.zenvevik.skinsilo.databinding.ControllerRewardsBinding;
import net.zenvevik.skinsilo.databinding.ControllerTermsBinding;
import net.zenvevik.skinsilo.databinding.ControllerTransactionsBinding;
import net.zenvevik.skinsilo.databinding.ControllerUnlocksBinding;
import net.zenvevik.skinsilo.databinding.ControllerWebviewBinding;
import net.zenvevik.skinsilo.databinding.FragmentMenuBinding;
import net.zenvevik.skinsilo.databinding.ItemCartEntryBinding;
import net.zenvevik.skinsilo.databinding.ItemChatMessageBinding;
import net.zenvevik.skinsilo.databinding.ItemLeaderboardsEntryBinding;
import net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding;
import net.zenvevik.skinsilo.databinding.ItemProviderBinding;
import net.zenvevik.skinsilo.databinding.ItemShopEntryBinding;
import net.zenvevik.skinsilo.databinding.ItemShopLoadMoreBinding;
import net.zenvevik.skinsilo.databinding.ItemTransactionEntryBinding;
import net.zenvevik.skinsilo.databinding.ItemUnlockEntryBinding;

/**
 * Package-private class with a public no-argument constructor and no instance fields, so any
 * instance gives the same answers; each method depends only on its arguments and on static tables.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;

  public DataBinderMapper() {
  }

  /**
   * Dispatches on layoutId, and each recognized layout calls that binding class's static
   * bind(view, bindingComponent). For example, layoutId R.layout.item_cart_entry produces
   * ItemCartEntryBinding.bind(view, bindingComponent). Any other id falls to the default and
   * returns null, so callers must check the result rather than assume a binding exists.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    ViewDataBinding binding;
    // The case labels are R.layout fields, which Java accepts only because they are compile-time
    // constants; if two layouts shared one id value, this switch would fail to compile with a
    // duplicate case label.
    switch(layoutId) {
      // The first two cases bind layouts whose binding classes live in the autobind and fuse
      // packages, yet their ids are read from net.zenvevik.skinsilo.R.layout, the same class used
      // by every other case.
      case net.zenvevik.skinsilo.R.layout._autobind_variables:
      binding = AutobindVariablesBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout._fuse_br_variables:
      binding = FuseBrVariablesBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.activity_auth:
      binding = ActivityAuthBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.activity_main:
      binding = ActivityMainBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_cart:
      binding = ControllerCartBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_chat:
      binding = ControllerChatBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_checkout:
      binding = ControllerCheckoutBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_item_listing:
      binding = ControllerItemListingBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_leaderboards:
      binding = ControllerLeaderboardsBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_leaderboards_previous:
      binding = ControllerLeaderboardsPreviousBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_login:
      binding = ControllerLoginBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_oauth:
      binding = ControllerOauthBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_offers:
      binding = ControllerOffersBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_profile:
      binding = ControllerProfileBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_rewards:
      binding = ControllerRewardsBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_terms:
      binding = ControllerTermsBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_transactions:
      binding = ControllerTransactionsBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_unlocks:
      binding = ControllerUnlocksBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.controller_webview:
      binding = ControllerWebviewBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.fragment_menu:
      binding = FragmentMenuBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_cart_entry:
      binding = ItemCartEntryBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_chat_message:
      binding = ItemChatMessageBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_leaderboards_entry:
      binding = ItemLeaderboardsEntryBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_profile_container:
      binding = ItemProfileContainerBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_provider:
      binding = ItemProviderBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_shop_entry:
      binding = ItemShopEntryBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_shop_load_more:
      binding = ItemShopLoadMoreBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_transaction_entry:
      binding = ItemTransactionEntryBinding.bind(view, bindingComponent);
      break;
      case net.zenvevik.skinsilo.R.layout.item_unlock_entry:
      binding = ItemUnlockEntryBinding.bind(view, bindingComponent);
      break;
      // Unknown ids end here; null means there is no binding for this layout, and no exception is
      // thrown.
      default:
      binding = null;
    }
    return binding;
  }

  /**
   * Overload taking an array of root views; it ignores its arguments and returns null for every
   * layoutId, so no layout in this class is bound through it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }

  /**
   * Converts a view tag into a layout id. Tags have the form "layout/<layout name>_0". A null tag
   * returns 0 before hashCode is reached, where it would otherwise throw NullPointerException. Any
   * unlisted string, such as "layout/controller_cart_1", also returns 0.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode jumps straight to one candidate, but distinct strings can share
    // a hash, so each case still confirms with equals before returning. For instance, a tag
    // hashing to 423753077 returns R.layout.activity_main only if it is exactly
    // "layout/activity_main_0".
    final int code = tag.hashCode();
    switch(code) {
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return net.zenvevik.skinsilo.R.layout.activity_main;
        }
        // When the hash matches but the text differs, break leaves the switch instead of falling
        // into the next case, and control reaches the final return 0.
        break;
      }
      case 269058919: {
        if(tag.equals("layout/controller_chat_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_chat;
        }
        break;
      }
      case -585712343: {
        if(tag.equals("layout/item_provider_0")) {
          return net.zenvevik.skinsilo.R.layout.item_provider;
        }
        break;
      }
      case 894360181: {
        if(tag.equals("layout/item_profile_container_0")) {
          return net.zenvevik.skinsilo.R.layout.item_profile_container;
        }
        break;
      }
      case -982038214: {
        if(tag.equals("layout/fragment_menu_0")) {
          return net.zenvevik.skinsilo.R.layout.fragment_menu;
        }
        break;
      }
      case -879382492: {
        if(tag.equals("layout/controller_transactions_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_transactions;
        }
        break;
      }
      case 1983080283: {
        if(tag.equals("layout/item_transaction_entry_0")) {
          return net.zenvevik.skinsilo.R.layout.item_transaction_entry;
        }
        break;
      }
      case 1917029912: {
        if(tag.equals("layout/item_chat_message_0")) {
          return net.zenvevik.skinsilo.R.layout.item_chat_message;
        }
        break;
      }
      case -937127935: {
        if(tag.equals("layout/item_leaderboards_entry_0")) {
          return net.zenvevik.skinsilo.R.layout.item_leaderboards_entry;
        }
        break;
      }
      case 335235943: {
        if(tag.equals("layout/controller_item_listing_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_item_listing;
        }
        break;
      }
      case -843652315: {
        if(tag.equals("layout/controller_leaderboards_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_leaderboards;
        }
        break;
      }
      case -1127581187: {
        if(tag.equals("layout/item_shop_load_more_0")) {
          return net.zenvevik.skinsilo.R.layout.item_shop_load_more;
        }
        break;
      }
      case -192710303: {
        if(tag.equals("layout/item_shop_entry_0")) {
          return net.zenvevik.skinsilo.R.layout.item_shop_entry;
        }
        break;
      }
      case 1557825154: {
        if(tag.equals("layout/controller_unlocks_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_unlocks;
        }
        break;
      }
      case 1883177178: {
        if(tag.equals("layout/controller_terms_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_terms;
        }
        break;
      }
      case -1793699957: {
        if(tag.equals("layout/item_cart_entry_0")) {
          return net.zenvevik.skinsilo.R.layout.item_cart_entry;
        }
        break;
      }
      case -645876164: {
        if(tag.equals("layout/controller_login_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_login;
        }
        break;
      }
      case 98995620: {
        if(tag.equals("layout/activity_auth_0")) {
          return net.zenvevik.skinsilo.R.layout.activity_auth;
        }
        break;
      }
      case -582908525: {
        if(tag.equals("layout/controller_leaderboards_previous_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_leaderboards_previous;
        }
        break;
      }
      case -1537218065: {
        if(tag.equals("layout/item_unlock_entry_0")) {
          return net.zenvevik.skinsilo.R.layout.item_unlock_entry;
        }
        break;
      }
      case 1402936021: {
        if(tag.equals("layout/controller_checkout_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_checkout;
        }
        break;
      }
      case -1338610074: {
        if(tag.equals("layout/controller_offers_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_offers;
        }
        break;
      }
      case 1629077994: {
        if(tag.equals("layout/controller_oauth_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_oauth;
        }
        break;
      }
      case 670272183: {
        if(tag.equals("layout/controller_rewards_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_rewards;
        }
        break;
      }
      case 1307309007: {
        if(tag.equals("layout/_autobind_variables_0")) {
          return net.zenvevik.skinsilo.R.layout._autobind_variables;
        }
        break;
      }
      case -1498091524: {
        if(tag.equals("layout/controller_profile_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_profile;
        }
        break;
      }
      case 857971101: {
        if(tag.equals("layout/_fuse_br_variables_0")) {
          return net.zenvevik.skinsilo.R.layout._fuse_br_variables;
        }
        break;
      }
      case 263100719: {
        if(tag.equals("layout/controller_cart_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_cart;
        }
        break;
      }
      case -641839540: {
        if(tag.equals("layout/controller_webview_0")) {
          return net.zenvevik.skinsilo.R.layout.controller_webview;
        }
        break;
      }
    }
    // 0 is the not-found result both when no case hash matches and when a hash matches but equals
    // fails, the same value returned for a null tag.
    return 0;
  }

  /**
   * Looks up a binding variable's name by indexing InnerBrLookup.sKeys, with a bounds check that
   * turns out-of-range ids into null instead of an ArrayIndexOutOfBoundsException. With 38
   * entries, id 9 returns "cartValue", id 37 returns "working", and id -1 or 38 returns null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the name table. The JVM initializes it, and so builds the array, only on
   * first access to sKeys, which within this class happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Position i holds the name of the BR constant whose value is i, e.g. index 0 is "_all" and
     * index 21 is "item"; inserting a name here without renumbering BR to match would make every
     * later id convert to the wrong name.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"canClaimAffiliate"
      ,"canClaimDaily"
      ,"canClaimEmail"
      ,"canClaimGroup"
      ,"canClaimMobile"
      ,"canClaimOmitted"
      ,"canClaimPendingReferral"
      ,"cartItemCount"
      ,"cartValue"
      ,"chatHistory"
      ,"currentPage"
      ,"currentPath"
      ,"dailyAvailable"
      ,"dailyCountdown"
      ,"delegate"
      ,"error"
      ,"fullReload"
      ,"hasError"
      ,"hasMorePages"
      ,"host"
      ,"item"
      ,"items"
      ,"loading"
      ,"omittedBalance"
      ,"onClick"
      ,"pendingReferralBalance"
      ,"position"
      ,"providers"
      ,"referralUsers"
      ,"selectedGame"
      ,"standings"
      ,"user"
      ,"userStanding"
      ,"verified"
      ,"versionInfo"
      ,"viewModel"
      ,"working"};
  }
}
