// Stand-in for Fabric (io.fabric.sdk.android), which no registry here serves: crash reporting is an
// outside service, so this keeps the kits it is given and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(context.getApplicationContext(), Arrays.asList(kits));
        }
        return singleton;
    }
}
