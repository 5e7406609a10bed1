/*
 * Turns a ShopItem into display values. Paint wear is shown only for CSGO items.
 */
package net.zenvevik.skinsilo.ui.shop

import net.zenvevik.skinsilo.models.GAME_CSGO
import net.zenvevik.skinsilo.models.ShopItem

data class ShopItemViewModel(val item: ShopItem, val gameName: String = GAME_CSGO) {
  val name = item.name

  val imageUrl = "https://steamcommunity-a.akamaihd.net/economy/image/${item.url}"

  val price = item.value.toString()

  val paintValue = item.paintWear

  /**
   * Null or unparseable wear counts as 0.0. "0.15" shows the value, while null, "abc" or "0" hide
   * it.
   */
  val showPaintValue = if (gameName == GAME_CSGO) {
    (item.paintWear?.toDoubleOrNull() ?: 0.0) != 0.0
  }
  else
    false
}
