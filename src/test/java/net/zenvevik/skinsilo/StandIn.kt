package net.zenvevik.skinsilo

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The stand-in server of stubs/server, started once per test JVM on a free port unless the
 * setting skinsilo.server already names a running one. Its state file lets it stop and come back.
 * What it needs is kept in the JVM's properties, because Robolectric loads this class anew for
 * each kind of sandbox.
 */
object StandIn {

    private const val SETTING = "skinsilo.server"
    private const val PROCESS = "skinsilo.server.process"
    private const val STATE = "skinsilo.server.state"
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    val url: String = System.getProperty(SETTING) ?: run {
        System.setProperty(STATE, File(Files.createTempDirectory("stand-in").toFile(), "state.json").path)
        System.setProperty(SETTING, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        start()
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        System.getProperty(SETTING)
    }

    private val process get() = System.getProperties()[PROCESS] as Process?

    fun start() {
        if (process?.isAlive == true) return
        val port = HttpUrl.parse(System.getProperty(SETTING))!!.port()
        val builder = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true)
        builder.environment() += mapOf("PORT" to "$port", "STATE_FILE" to System.getProperty(STATE))
        System.getProperties()[PROCESS] = builder.start().also {
            val output = it.inputStream.bufferedReader()
            val line = output.readLine()
            check(line == "listening on $port") { "stand-in server did not start: $line" }
            // Whatever it reports later goes to the test output.
            thread(isDaemon = true) { output.forEachLine(::println) }
        }
    }

    fun stop() {
        process?.run { destroy(); waitFor() }
    }

    /**
     * Fills the sign-in page that loginUrl shows with name and returns where it redirects.
     */
    fun signIn(loginUrl: String, name: String): String =
            http.newCall(Request.Builder().url(loginUrl).post(FormBody.Builder().add("name", name).build()).build())
                    .execute().use { it.header("Location")!! }

    /**
     * An offer wall's server-to-server call that credits the user.
     */
    fun postback(steamId: String, value: Int, provider: String = "tapjoy", offer: String = "Survey", date: String? = null) =
            http.newCall(Request.Builder().url("$url/postback/$provider?steamid=$steamId&offer=$offer&value=$value" + (date?.let { "&date=$it" } ?: "")).build())
                    .execute().use { check(it.isSuccessful) { it.body()!!.string() } }

    /**
     * A user signed in on the sign-in page alone, as another player's app does: (steamid, token).
     */
    fun newUser(name: String = uniqueName("Friend")): Pair<String, String> {
        val redirect = HttpUrl.parse(signIn("$url/steam/api_login?app_platform=android", name))!!
        return redirect.queryParameter("steamid")!! to redirect.queryParameter("token")!!
    }

    /**
     * A call to the API with a user's token; the answer's envelope. A refused call throws.
     */
    fun api(token: String, method: String, path: String, body: String? = null): JSONObject {
        val request = Request.Builder().url("$url/v1/$path").header("x-access-token", token)
                .method(method, if (method == "GET") null else RequestBody.create(MediaType.parse("application/json"), body ?: ""))
                .build()
        return http.newCall(request).execute().use { response ->
            JSONObject(response.body()!!.string()).also { check(response.isSuccessful) { it } }
        }
    }
}
