/*
 * Closes the hosting activity without setting a result; the executor is static because it needs no
 * event state.
 */
package com.nd.sdp.nduc.base.ld.event;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 关闭Activity
 */
public class FinishActivityLdEvent extends LdEvent {
    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private static class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            activity.finish();
        }
    }
}
