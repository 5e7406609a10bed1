/*
 * Wraps one leaderboard entry as the display values of a single standings row.
 */
package net.zenvevik.skinsilo.ui.leaderboards

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.models.LeaderboardEntry

class LeaderboardUserViewModel(
        val context: Context,
        val item: LeaderboardEntry,
        val highlight: Boolean,
        val rank: Int) {

    val name: String = item.name
    /**
     * The format keeps no decimals, so a score of 12.6 shows as 13.
     */
    val points: String = "%.0f".format(item.score)
    val avatarUrl: String = item.avatarUrl

    val background: Int = if (highlight) Color.parseColor("#10FFFFFF") else Color.TRANSPARENT
    /**
     * Ranks 1 to 3 get orange, and every rank above 3 gets gray.
     */
    val textColor: Int = ContextCompat.getColor(context, if (rank > 3) R.color.gray else R.color.orange)
}
