/*
 * Turns one Transaction into display strings, a status color and a game icon, all computed once in
 * init so a bound row only reads fields.
 */
package net.zenvevik.skinsilo.ui.transactions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import net.zenvevik.fuse.databinding.ObservableViewModel
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.models.Transaction
import java.text.SimpleDateFormat
import java.util.Locale

data class TransactionItemViewModel(
    val context: Context,
    val transaction: Transaction
) : ObservableViewModel() {

    val items: String
    val value: String
    val date: String
    val state: String
    val stateColor: Int
    val gameLogo: Drawable?

    init {
        items = transaction.items.map { it.name }.joinToString(", \n")
        // Rounds to a whole number in the default locale, so 12.4 shows as 12.
        value = "%.0f".format(transaction.value)
        date = DATE_FORMAT.format(transaction.updatedDate)
        state = "\u25cf ${transaction.state}"
        // Keyed on internalState, not the shown state text; new, complete and unlisted values
        // share one color.
        stateColor = when (transaction.internalState) {
            "new" -> Color.parseColor("#C0FF00")
            "pending" -> Color.parseColor("#FC653A")
            "failed" -> Color.parseColor("#AC2329")
            "complete" -> Color.parseColor("#C0FF00")
            "archived" -> Color.parseColor("#8A8A8A")
            else -> Color.parseColor("#C0FF00")
        }
        // Any game other than pubg gets the csgo icon.
        val logoRes = when (transaction.game) {
            "pubg" -> R.drawable.ic_pubg
            else -> R.drawable.ic_csgo
        }
        gameLogo = ContextCompat.getDrawable(context, logoRes)
    }
}

/**
 * Shared by every row in this package.
 */
val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
