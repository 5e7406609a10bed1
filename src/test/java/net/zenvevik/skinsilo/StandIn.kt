package net.zenvevik.skinsilo

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The stand-in server of stubs/server, started once per test JVM on a free port unless the
 * setting skinsilo.server already names a running one. Its state file lets it stop and come back.
 */
object StandIn {

    private const val SETTING = "skinsilo.server"
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private val stateFile = File(Files.createTempDirectory("stand-in").toFile(), "state.json")
    private var port = 0
    private var process: Process? = null

    val url: String = System.getProperty(SETTING) ?: run {
        port = ServerSocket(0).use { it.localPort }
        start()
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        "http://127.0.0.1:$port".also { System.setProperty(SETTING, it) }
    }

    fun start() {
        if (process?.isAlive == true) return
        val builder = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true)
        builder.environment() += mapOf("PORT" to "$port", "STATE_FILE" to stateFile.path)
        process = builder.start().also {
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
}
