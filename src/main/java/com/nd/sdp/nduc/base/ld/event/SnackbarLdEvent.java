package com.nd.sdp.nduc.base.ld.event;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

public class SnackbarLdEvent extends LdEvent {
    private CharSequence mMsg;
    private int mDuration = Snackbar.LENGTH_SHORT;

    private SnackbarLdEvent() {
    }

    public static SnackbarLdEvent create() {
        return new SnackbarLdEvent();
    }

    public SnackbarLdEvent withMsg(CharSequence msg) {
        mMsg = msg;
        return this;
    }

    public SnackbarLdEvent withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            View rootView = activity.getRootView();
            if (rootView != null) {
                Snackbar.make(rootView, mMsg, mDuration).show();
            }
        }
    }
}
