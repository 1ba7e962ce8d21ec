/*
 * Lazily creates one shared HermesAppHelper subclass instance whose lifecycle hooks do nothing.
 */
package com.nd.ele.android.exp.main.common.helper;

import com.nd.hy.android.hermes.frame.HermesAppHelper;

public class ExpAppHelper extends HermesAppHelper{

    public static volatile ExpAppHelper mInstance;

    /**
     * Double-checked locking: the volatile field makes the unlocked check see a finished object,
     * and the locked recheck stops two threads both constructing.
     */
    public static ExpAppHelper getInstance() {
        if (mInstance == null) {
            synchronized (ExpAppHelper.class) {
                if (mInstance == null) {
                    mInstance = new ExpAppHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onDestroy() {

    }
}
