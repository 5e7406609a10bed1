/*
 * Sets up the app when its process starts: crash reporting, time-zone data, the dependency
 * injector built from the Android and API modules, and then Fuse with that same injector.
 */
package net.zenvevik.skinsilo

import android.content.Context
import android.support.multidex.MultiDexApplication

import com.crashlytics.android.Crashlytics
import com.jakewharton.threetenabp.AndroidThreeTen

import io.fabric.sdk.android.Fabric

import net.zenvevik.fuse.Fuse
import net.zenvevik.fuse.util.AndroidModule
import net.zenvevik.photon.Injector
import net.zenvevik.skinsilo.api.ApiModule

class App : MultiDexApplication() {

    lateinit var injector: Injector
        private set

    override fun onCreate() {
        super.onCreate()

        Fabric.with(this, Crashlytics())

        AndroidThreeTen.init(this)

        // The injector must exist before Fuse.configure receives it, and reading this lateinit
        // field before onCreate throws.
        injector = Injector.with(AndroidModule(this), ApiModule())

        Fuse.configure(this)
                .injector(injector)
                .install()
    }
}

/**
 * The cast throws if the application class registered for the process is not App.
 */
val Context.app: App
    get() = applicationContext as App
