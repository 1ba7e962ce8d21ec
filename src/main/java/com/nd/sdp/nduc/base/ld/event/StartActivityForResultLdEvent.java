package com.nd.sdp.nduc.base.ld.event;

import android.app.Activity;
import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.sdp.nduc.base.listener.OnResultListener;

public class StartActivityForResultLdEvent extends LdEvent {
    private int mRequestCode;
    private Class<? extends Activity> mClazz;
    private Bundle mBundle;
    private OnResultListener mListener;

    public StartActivityForResultLdEvent(int requestCode, Class<? extends Activity> clazz, Bundle bundle, OnResultListener listener) {
        mRequestCode = requestCode;
        mClazz = clazz;
        mBundle = bundle;
        mListener = listener;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            activity.startActivityForResult(mRequestCode, mClazz, mBundle, mListener);
        }
    }
}
