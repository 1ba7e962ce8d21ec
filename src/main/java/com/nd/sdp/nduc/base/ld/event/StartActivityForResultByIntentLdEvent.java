package com.nd.sdp.nduc.base.ld.event;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.sdp.nduc.base.listener.OnResultListener;

public class StartActivityForResultByIntentLdEvent extends LdEvent {
    private int mRequestCode;
    private Intent mIntent;
    private Class<? extends Activity> mClazz;
    private OnResultListener mListener;

    public StartActivityForResultByIntentLdEvent(int requestCode, Intent intent, Class<? extends Activity> clazz, OnResultListener listener) {
        mRequestCode = requestCode;
        mIntent = intent;
        mClazz = clazz;
        mListener = listener;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            activity.startActivityForResultByIntent(mRequestCode, mIntent, mClazz, mListener);
        }
    }
}
