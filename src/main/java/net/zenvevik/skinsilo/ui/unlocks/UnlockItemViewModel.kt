/*
 * Copies one Unlock's title and provider and formats its value and date once, for a bound row to
 * read.
 */
package net.zenvevik.skinsilo.ui.unlocks

import net.zenvevik.fuse.databinding.ObservableViewModel
import net.zenvevik.skinsilo.models.Unlock
import java.text.SimpleDateFormat
import java.util.Locale

data class UnlockItemViewModel(
    val unlock: Unlock
) : ObservableViewModel() {

    val title: String
    val provider: String
    val value: String
    val date: String

    init {
        title = unlock.title
        provider = unlock.provider
        // Rounds to a whole number, so 7.6 shows as 8.
        value = "%.0f".format(unlock.value)
        date = DATE_FORMAT.format(unlock.updatedDate)
    }
}

val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
