package com.nd.sdp.nduc.base.ld.event;

import android.content.Intent;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

public class StartActivityByIntentLdEvent extends LdEvent {
    private Intent mIntent;

    public StartActivityByIntentLdEvent(Intent intent) {
        mIntent = intent;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            activity.startActivity(mIntent);
        }
    }
}
