/*
 * Pairs the Android Context of a load with a reset flag that starts true; resetSign returns this,
 * so it can be chained right after construction.
 */
package com.velsavan.android.monet.core;

import android.content.Context;

public class LoadContext {


    private boolean resetSign = true;
    private Context mContext;

    public LoadContext(Context context) {
        mContext = context;
    }

    public boolean isResetSign() {
        return resetSign;
    }

    public LoadContext resetSign(boolean sign) {
        this.resetSign = sign;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public Context getAppContext() {
        return mContext.getApplicationContext();
    }
}
