@file:JvmName("BaseViewModelKt")

package net.zenvevik.skinsilo.ui.base

/**
 * loading and working compare by equality, so a combined value counts as neither.
 */
const val READY = 0
const val LOADING = 0b001
const val WORKING = 0b010
