// Stand-in for the Android port of JLaTeXMath (org.scilab.forge.jlatexmath.android, not served by Maven Central;
// Central's jlatexmath is the desktop package): init only keeps the application context.
package org.scilab.forge.jlatexmath.android.core;

import android.content.Context;

public class AjLatexMath {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
