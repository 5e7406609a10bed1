/*
 * Tag strings attached to controllers on the router back stack; each value is the same as its
 * constant's name.
 */
package net.zenvevik.skinsilo.ui

const val TAG_SHOP = "TAG_SHOP"
const val TAG_LEADERBOARDS = "TAG_LEADERBOARDS"
const val TAG_LEADERBOARDS_PREVIOUS = "TAG_LEADERBOARDS_PREVIOUS"
const val TAG_PROFILE = "TAG_PROFILE"
const val TAG_REWARDS = "TAG_REWARDS"
const val TAG_EARN_CREDITS = "TAG_EARN_CREDITS"
const val TAG_MISSING_CREDITS = "TAG_MISSING_CREDITS"
const val TAG_HELP = "TAG_HELP"
const val TAG_TOS = "TAG_TOS"
const val TAG_CHAT = "TAG_CHAT"
