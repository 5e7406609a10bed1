/*
 * Runtime failure that carries a numeric API response code with its message.
 */
package net.zenvevik.skinsilo.api

class ApiException(val code: Long, override val message: String) : RuntimeException(message)
