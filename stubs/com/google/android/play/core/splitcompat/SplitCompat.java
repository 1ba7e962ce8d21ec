// Stand-in for Play Core's com.google.android.play.core.splitcompat.SplitCompat (Play Core is not
// served by Maven Central). The stand-in installs no modules at run time, so there is no module
// code to load into the context.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public final class SplitCompat {

    private SplitCompat() {
    }

    public static boolean install(Context context) {
        return true;
    }
}
