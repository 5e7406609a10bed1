@file:JvmName("ChatViewModelKt")

package net.zenvevik.skinsilo.ui.chat

import net.zenvevik.skinsilo.models.ChatMessage

/**
 * Also used as the Storage key for the stored session value that ChatViewModel reads.
 */
const val HEADER_COOKIE = "Cookie"
const val HEADER_ORIGIN = "Origin"
const val SOCKET_URI = "https://socket.chat-service.example"
const val ORIGIN = "https://chat-service.example"
const val TRANSPORT_TYPE = "websocket"
const val COMMAND_RECV_HISTORY = "chat_history"
const val COMMAND_RECV_MESSAGE = "chat_message_receive"
const val COMMAND_SEND_MESSAGE = "chat_message_send"
const val SYSTEM_USERNAME = "System"
const val SYSTEM_MESSAGE1 = "If you encounter any issues with ChatApp, please e-mail support@chat-service.example and include your SteamID"
const val SYSTEM_MESSAGE2 = "If you are not getting credited for your offers, please check the \"Missing Credits\" page and reach out to the provider directly"
const val SYSTEM_MESSAGE3 = "Please keep the chat civil. No begging, no swearing, no spamming, no referral codes. Chat bans are permanent"
const val SYSTEM_TYPE = "system"
const val SYSTEM_AVATAR = "https://staging.chat-service.example/images/user.png"
/**
 * The same three instances are appended after every history load. Their ids run from -1 to -3, and
 * type "system" with user "System" sets them apart from chat entries.
 */
val systemMessages = listOf(
    ChatMessage(
        id = "-1",
        name = SYSTEM_USERNAME,
        steamId = null,
        profileUrl = null,
        country = "",
        avatar = SYSTEM_AVATAR,
        message = SYSTEM_MESSAGE1,
        type = SYSTEM_TYPE),
    ChatMessage(
        id = "-2",
        name = SYSTEM_USERNAME,
        steamId = null,
        profileUrl = null,
        country = "",
        avatar = SYSTEM_AVATAR,
        message = SYSTEM_MESSAGE2,
        type = SYSTEM_TYPE),
    ChatMessage(
        id = "-3",
        name = SYSTEM_USERNAME,
        steamId = null,
        profileUrl = null,
        country = "",
        avatar = SYSTEM_AVATAR,
        message = SYSTEM_MESSAGE3,
        type = SYSTEM_TYPE))
