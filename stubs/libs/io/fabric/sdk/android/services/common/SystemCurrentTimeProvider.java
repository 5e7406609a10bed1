// Stand-in for Fabric's SystemCurrentTimeProvider, which no registry here serves: gives the real
// wall-clock time.
package io.fabric.sdk.android.services.common;

public class SystemCurrentTimeProvider {

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
