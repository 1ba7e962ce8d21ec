package com.nd.sdp.nduc.base.ld.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

public class StartActivityLdEvent extends LdEvent {
    private Class<? extends Activity> mClazz;
    private Bundle mBundle;

    public StartActivityLdEvent(Class<? extends Activity> clazz, Bundle bundle) {
        mClazz = clazz;
        mBundle = bundle;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            Intent intent = new Intent(activity, mClazz);
            if (mBundle != null) {
                intent.putExtras(mBundle);
            }
            activity.startActivity(intent);
        }
    }
}
