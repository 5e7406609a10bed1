package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * Data class to store User information.
 */
data class User(
    @JsonProperty("steamid")
    val id: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("profileurl")
    val profileUrl: String,
    @JsonProperty("tradeurl")
    val tradeUrl: String?,
    @JsonProperty("avatar")
    val avatarUrl: String,
    @JsonProperty("balance")
    val balance: Double,
    @JsonProperty("omitted_balance")
    val omittedBalance: Double?,
    @JsonProperty("pending_balance")
    val pendingBalance: Double?,
    @JsonProperty("privacy_status")
    val privacyStatus: String,
    @JsonProperty("email")
    val email: String?,
    @JsonProperty("lock_withdraw")
    val lockWithdraw: Boolean,
    @JsonProperty("referral_code")
    val referralCode: String,
    @JsonProperty("referred_by")
    val referredBy: String?,
    @JsonProperty("claimed_email")
    val claimedEmail: Boolean?,
    @JsonProperty("claimed_steamgroup")
    val claimedSteamGroup: Boolean?,
    @JsonProperty("claimed_daily")
    val claimedDaily: Date?,
    @JsonProperty("claimed_mobile")
    val claimedMobile: Date?,
    @JsonProperty("has_mobile")
    val hasMobile: Boolean?,
    @JsonProperty("verified")
    val verified: Boolean?
)
