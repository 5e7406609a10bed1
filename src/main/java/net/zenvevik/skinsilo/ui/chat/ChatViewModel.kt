/*
 * Connects to a Socket.IO chat server over a websocket, keeps a bindable chat list in step with
 * what the server sends, and sends the user's messages. onCreate builds a session cookie from
 * storage, follows the current user, creates the socket, adds headers to every transport request,
 * registers event handlers and then connects. Incoming JSON is parsed on the socket callback
 * thread, and the list change and notifications are then posted to the handler's thread. onDestroy
 * disconnects, and sendMessage depends on onCreate having assigned the socket.
 */
package net.zenvevik.skinsilo.ui.chat

import android.content.Context
import android.databinding.Bindable
import android.os.Handler

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

import io.reactivex.android.schedulers.AndroidSchedulers
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import io.socket.parser.IOParser

import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.serverUrl
import net.zenvevik.skinsilo.models.ChatMessage
import net.zenvevik.skinsilo.services.Storage
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.UserViewModel
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.sparkle.util.notifyChange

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
 * Three fixed notices with distinct negative string ids, added after every history load so they
 * follow the server's messages.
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

class ChatViewModel(
    private val userService: UserService,
    private val objectMapper: ObjectMapper,
    private val storage: Storage) : BaseViewModel() {

    // Assigned only in onCreate, so calling sendMessage or onDestroy before that throws
    // UninitializedPropertyAccessException.
    lateinit var socket: Socket

    // Set only by the user subscription in onCreate.
    @get:Bindable var user: UserViewModel? by notifyChange(null, BR.user)
        private set

    // The same list instance is kept for the view model's lifetime; it is changed in place and
    // observers are told through BR.chatHistory.
    @get:Bindable val chatHistory = mutableListOf<ChatMessage>()

    private val handler = Handler()

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // For example, a stored value of abc gives the header value "express.sid=abc;".
        val cookie = "express.sid=" + storage[HEADER_COOKIE] + ";"

        // Each user emission becomes a new UserViewModel, which is assigned on the main thread;
        // the subscription is kept in disposables.
        disposables.add(userService.userSubject
            .map(::UserViewModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { user = it })

        socket = IO.socket(serverUrl(SOCKET_URI), IO.Options().apply {
            // Only the websocket transport is listed, so there is no other transport to fall back
            // to.
            transports = arrayOf(TRANSPORT_TYPE)
            encoder = IOParser.Encoder()
            decoder = IOParser.Decoder()
        })

        // Attach the session cookie and origin to every transport handshake
        socket.io().on("transport") { transport ->
            (transport[0] as Transport).on("requestHeaders") {
                (it[0] as MutableMap<String, List<String>>).let { headers ->
                    headers[HEADER_COOKIE] = listOf(cookie)
                    headers[HEADER_ORIGIN] = listOf(serverUrl(ORIGIN))
                }
            }
        }

        // The history event replaces the whole list, so a repeated event does not duplicate
        // messages, and the system notices are appended again at the end.
        socket.on(COMMAND_RECV_HISTORY) {
            Logger.i("Got something $it ${it[0]}")
            val commandBody = it[0].toString()
            // If parsing throws, it does so here before anything is posted, and the list is left
            // unchanged.
            val history = objectMapper.readValue<List<ChatMessage>>(commandBody)
            handler.post {
                chatHistory.clear()
                chatHistory += history
                chatHistory += systemMessages
                notifyPropertyChanged(BR.chatHistory)
                emit(READY)
            }
        }

        socket.on(COMMAND_RECV_MESSAGE) {
            Logger.i("Got something else $it")
            val commandBody = it[0].toString()
            // Each message is appended after the current entries, so once history has loaded, new
            // messages appear below the system notices.
            val data = objectMapper.readValue<ChatMessage>(commandBody)
            // Handler() binds to the looper of the thread that built this view model, so the list
            // change, notification and emit run there, not on the socket callback thread.
            handler.post {
                chatHistory += data
                notifyPropertyChanged(BR.chatHistory)
                emit(READY)
            }
        }
        // Handlers are registered before connecting, so they are already attached when the first
        // events arrive.
        socket.connect()
    }

    override fun onDestroy() {
        socket.disconnect()
        super.onDestroy()
    }

    fun sendMessage(message: String) {
        // The text is sent as is and not added to the list here; it shows up only if the server
        // sends it back as a receive event.
        socket.emit(COMMAND_SEND_MESSAGE, message)
    }
}
