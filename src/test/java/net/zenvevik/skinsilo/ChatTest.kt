/*
 * Drives the chat screen through the app while a second user, a socket.io client of its own, talks
 * on the same server and keeps every "chat_message_receive" payload it gets. Each test makes its
 * OtherUser, signs in, opens the chat with the btn_chat button and waits for the history to load.
 * It then checks the rendered rows, the message field or the other user's received list. Every
 * socket made is kept in others so that disconnect closes it after each test.
 */
package net.zenvevik.skinsilo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import java.util.Collections
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.chat.ChatController
import net.zenvevik.skinsilo.ui.chat.SYSTEM_MESSAGE1
import net.zenvevik.skinsilo.ui.chat.SYSTEM_MESSAGE2
import net.zenvevik.skinsilo.ui.chat.SYSTEM_MESSAGE3
import okhttp3.HttpUrl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The chat (F.2#35) from the drawer, against the stand-in's socket.io chat, with a second user
 * connected the way the app connects.
 */
class ChatTest : AppTest() {

    private val others = mutableListOf<Socket>()

    @After
    fun disconnect() = others.forEach { it.disconnect() }

    @Test
    fun openingShowsHistoryThenSystemNoticesAndTheUser() {
        val other = OtherUser()
        // Twelve messages make the history longer than the screen, so the last rows are laid out
        // only if the list really scrolls to its end; say waits for each echo, which keeps their
        // order.
        repeat(12) { other.say(uniqueName("earlier ")) }
        val text = uniqueName("history ")
        other.say(text)
        val chat = openChat(signIn())
        val recycler = historyOf(chat)
        // The loaded history is scrolled to its end.
        settle(300)
        // rows reads only laid-out children, so takeLast(4) shows the end of the list only after
        // scrolling: the last history message, then the three system notices.
        assertEquals(listOf("${other.name}: $text", "System: $SYSTEM_MESSAGE1", "System: $SYSTEM_MESSAGE2",
                "System: $SYSTEM_MESSAGE3"), rows(recycler).takeLast(4))
        // The toolbar header shows the signed-in user's wallet (a new user has 0).
        val header = chat.find(R.id.profile_container) as ViewGroup
        assertEquals("0", (header.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun messageFromAnotherUserAppearsAtTheEndAndIsScrolledTo() {
        val other = OtherUser()
        repeat(12) { other.say(uniqueName("earlier ")) }
        val recycler = historyOf(openChat(signIn()))
        val text = uniqueName("hello ")
        other.say(text)
        // The row is the last laid-out child only if the list scrolled to the new message.
        waitUntil("the new message at the bottom") { rows(recycler).lastOrNull() == "${other.name}: $text" }
    }

    @Test
    fun sendPostsTheTypedTextAndClearsTheField() {
        val other = OtherUser()
        val name = uniqueName("Sender")
        val chat = openChat(signIn(name))
        historyOf(chat)
        val text = uniqueName("sent ")
        send(chat, text)
        // Checked straight after the click, so the field must be cleared at once, before the
        // message reaches anyone.
        assertEquals("", (chat.find(R.id.et_new_message) as EditText).text.toString())
        waitUntil("the message at the other user") { other.heard(text) }
        // The payload's name field carries the sender's signed-in name.
        assertEquals(name, other.received.single { it.getString("message") == text }.getString("name"))
    }

    @Test
    fun emptyAndTooFastSendsAreRefused() {
        val other = OtherUser()
        val chat = openChat(signIn())
        historyOf(chat)
        val (first, second) = uniqueName("first ") to uniqueName("second ")
        // The empty send must reach no one: only first appears in the received list below.
        send(chat, "")
        send(chat, first)
        send(chat, second)
        // The second send comes too soon after the first, so it is refused and its text stays in
        // the field.
        assertEquals(second, (chat.find(R.id.et_new_message) as EditText).text.toString())
        waitUntil("the first message") { other.heard(first) }
        // Gives a refused second message time to arrive if it were going to; the list must then
        // hold first alone.
        Thread.sleep(500)
        assertEquals(listOf(first), synchronized(other.received) { other.received.map { it.getString("message") } })
        // After two seconds the field still holds second, so a bare click on send posts it.
        settle(2000)
        chat.find(R.id.btn_send).performClick()
        waitUntil("the second message once two seconds passed") { other.heard(second) }
    }

    private fun send(chat: ChatController, text: String) {
        (chat.find(R.id.et_new_message) as EditText).setText(text)
        chat.find(R.id.btn_send).performClick()
    }

    /**
     * Three items are as many as the system notices, so the wait ends once they are in the
     * adapter, not merely once the view exists.
     */
    private fun historyOf(chat: ChatController): RecyclerView = (chat.find(R.id.recycler) as RecyclerView).also { recycler ->
        waitUntil("the history") { recycler.adapter?.itemCount ?: 0 >= 3 }
    }

    /**
     * Each row's second child is a group whose first two TextViews hold the sender and the text,
     * joined as "sender: text".
     */
    private fun rows(recycler: RecyclerView): List<String> = (0 until recycler.childCount).map { i ->
        val texts = (recycler.getChildAt(i) as ViewGroup).getChildAt(1) as ViewGroup
        "${(texts.getChildAt(0) as TextView).text}: ${(texts.getChildAt(1) as TextView).text}"
    }

    private fun openChat(main: MainActivity): ChatController {
        main.findViewById<View>(R.id.btn_chat)!!.performClick()
        // The chat controller can be on top before its view exists, so the view is checked too.
        waitUntil("the chat") { (main.mainRouter.top as? ChatController)?.view != null }
        return main.mainRouter.top as ChatController
    }

    /**
     * Another chat user: signed in at the stand-in, connected with its session cookie as the app
     * connects, keeping what it receives.
     */
    private inner class OtherUser(val name: String = uniqueName("Other")) {
        val received: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())
        private val socket: Socket

        init {
            // The sign-in ends in a redirect whose sid query parameter becomes the express.sid
            // cookie that the socket presents.
            val redirect = StandIn.signIn("${StandIn.url}/steam/api_login?app_version=1&app_platform=android", name)
            val cookie = "express.sid=" + HttpUrl.parse(redirect)!!.queryParameter("sid") + ";"
            // Websocket only, so the header hook below covers the one transport used.
            socket = IO.socket(StandIn.url, IO.Options().apply { transports = arrayOf("websocket") })
            // Every transport the manager opens gets its Cookie header set on each request,
            // replacing any value already there.
            socket.io().on(Manager.EVENT_TRANSPORT) { transport ->
                (transport[0] as Transport).on(Transport.EVENT_REQUEST_HEADERS) {
                    @Suppress("UNCHECKED_CAST")
                    (it[0] as MutableMap<String, List<String>>)["Cookie"] = listOf(cookie)
                }
            }
            // Registered before connect so no message is missed; entries are appended from the
            // socket's thread, hence the synchronized list.
            socket.on("chat_message_receive") { received += it[0] as JSONObject }
            // Added before connecting so that disconnect after the test closes this socket even if
            // the wait below fails.
            others += socket
            var connected = false
            socket.on(Socket.EVENT_CONNECT) { connected = true }
            socket.connect()
            waitUntil("the other user's connection") { connected }
        }

        fun say(text: String) {
            socket.emit("chat_message_send", text)
            // The server echoes a message to its sender too, so say returns only once the server
            // has broadcast it.
            waitUntil("the other user's message") { heard(text) }
        }

        /**
         * Locks the list while scanning it, as iterating a synchronized wrapper requires.
         */
        fun heard(text: String) = synchronized(received) { received.any { it.getString("message") == text } }
    }
}
