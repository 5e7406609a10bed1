package net.zenvevik.skinsilo.services

import javax.inject.Singleton
import net.zenvevik.skinsilo.util.RxRetry

/**
 * One shared RxRetry: services park failed requests here and MainViewModel retries or fails them.
 */
@Singleton
class GlobalErrorHandler {
    val handler = RxRetry()
}
