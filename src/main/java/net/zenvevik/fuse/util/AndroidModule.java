package net.zenvevik.fuse.util;

import android.app.Application;
import android.content.Context;

import net.zenvevik.photon.Provides;

/**
 * Photon module supplying the application, both as Application and as Context.
 */
public class AndroidModule {

    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application application() {
        return application;
    }

    @Provides
    public Context context() {
        return application;
    }
}
