package net.zenvevik.skinsilo.api

import okhttp3.HttpUrl

/**
 * The system property "skinsilo.server" (for example http://127.0.0.1:8080), read once at start,
 * points the API, the web login and the chat at one server; unset, every address stays as given.
 */
private val SERVER: HttpUrl? = System.getProperty("skinsilo.server")?.let { HttpUrl.parse(it) }

/**
 * url with the scheme, host and port of the configured server, or url itself when none is set. A
 * url without a path, such as an origin, stays without one.
 */
fun serverUrl(url: String): String = SERVER?.let {
    HttpUrl.parse(url)!!.newBuilder().scheme(it.scheme()).host(it.host()).port(it.port()).build().toString()
            .let { moved -> if (url.endsWith("/")) moved else moved.removeSuffix("/") }
} ?: url
