package net.zenvevik.skinsilo

import net.zenvevik.fuse.Fuse
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Each test starts the app anew against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    init {
        StandIn.url
    }

    /**
     * Android creates the manifest's content providers as the app starts; Robolectric leaves that
     * to the test. Chuck records every request through its provider.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(ChuckContentProvider::class.java, "net.zenvevik.skinsilo.chuck.provider")
    }

    /**
     * Fuse takes one set-up per process, but Robolectric keeps its classes from test to test.
     */
    @After
    fun resetFuse() {
        Fuse::class.java.getDeclaredField("baseInitializer").apply { isAccessible = true }.set(null, null)
    }
}
