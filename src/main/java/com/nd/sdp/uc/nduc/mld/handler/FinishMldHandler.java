/*
 * Ends the current screen in one of three ways: pop a fragment, finish the activity, or set a
 * result and finish. create returns a handler whose chained methods set flags, and execute checks
 * them in a fixed order: popping a fragment outranks the other two.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

public class FinishMldHandler extends MldHandler {

    private boolean onlyFinish;
    private boolean popFragment;
    private int mResultCode;
    private Bundle mBundle;

    private FinishMldHandler() {
    }

    public static FinishMldHandler create() {
        return new FinishMldHandler();
    }

    /**
     * Calling setResultAndFinish afterwards clears this flag again; the last of the two calls
     * decides.
     */
    public FinishMldHandler finish() {
        this.onlyFinish = true;
        return this;
    }

    public FinishMldHandler popFragment() {
        this.popFragment = true;
        return this;
    }

    public FinishMldHandler setResultAndFinish(int resultCode, Bundle bundle) {
        this.onlyFinish = false;
        mResultCode = resultCode;
        mBundle = bundle;
        return this;
    }

    /**
     * With create() alone no flag is set, so execute calls setResultAndFinish with result code 0
     * and a null bundle.
     */
    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        if (popFragment) {
            activity.popFragment();
        } else {
            if (onlyFinish) {
                activity.finish();
            } else {
                activity.setResultAndFinish(mResultCode, mBundle);
            }
        }
    }
}
