/*
 * Sets a result code, with an optional data intent, on the hosting activity and then finishes it.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.content.Intent;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 返回 Activity，并携带返回值
 */
public class FinishActivityWithResultLdEvent extends LdEvent {

    private Intent mIntent;
    private int mResultCode;

    public FinishActivityWithResultLdEvent(int resultCode, Intent bundle) {
        mResultCode = resultCode;
        mIntent = bundle;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // A null intent uses the code-only setResult; the result is set before finish so the
            // calling screen receives it.
            if (mIntent == null) {
                activity.setResult(mResultCode);
            } else {
                activity.setResult(mResultCode, mIntent);
            }
            activity.finish();
        }
    }
}
