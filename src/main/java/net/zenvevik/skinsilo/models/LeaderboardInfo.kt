/*
 * Week and year of a leaderboard, read from JSON and made Parcelable so Android can pass it in a
 * Parcel. The parcel constructor and writeToParcel must keep the same int order.
 */
package net.zenvevik.skinsilo.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class LeaderboardInfo(
    @JsonProperty("week") val week: Int,
    @JsonProperty("year") val year: Int
) : Parcelable {
    /**
     * Reads week, then year, matching the order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(week)
            writeInt(year)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardInfo> {
        override fun createFromParcel(parcel: Parcel): LeaderboardInfo {
            return LeaderboardInfo(parcel)
        }

        override fun newArray(size: Int): Array<LeaderboardInfo?> {
            return arrayOfNulls(size)
        }
    }


}
