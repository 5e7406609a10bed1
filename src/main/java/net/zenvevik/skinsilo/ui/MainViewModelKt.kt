@file:JvmName("MainViewModelKt")

package net.zenvevik.skinsilo.ui

/**
 * Event codes passed to emit by MainViewModel; each value must stay distinct.
 */
const val ERROR_INVALID_TOKEN = 1

const val UPDATE_AVAILABLE = 2

const val ERROR_NETWORK = 3
