@file:JvmName("OffersViewModelKt")

package net.zenvevik.skinsilo.ui.offers

/**
 * These names must match the branches in ProviderViewModel.logo; a provider missing from this list
 * is never shown.
 */
val knownProviders = listOf("fyber", "adgate", "ironsrc", "tapjoy", "offerwall", "vungle")
