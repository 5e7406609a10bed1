package net.zenvevik.skinsilo.services

/**
 * A stored value can only be read back with exactly the same key string.
 */
const val KEY_USER_ID = "user_id"

const val KEY_USER_TOKEN = "user_token"

const val STATE_ANONYMOUS = 0

const val STATE_LOGGED_IN = 1
