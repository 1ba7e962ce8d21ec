package com.nd.sdp.nduc.base.ld.event;

import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

public class ToastLdEvent extends LdEvent {
    private String mMsg;
    private int mMsgId;

    private ToastLdEvent() {
    }

    public static ToastLdEvent create() {
        return new ToastLdEvent();
    }

    public ToastLdEvent withMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public ToastLdEvent withMsg(int msgId) {
        mMsgId = msgId;
        return this;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // A string resource wins over plain text; with neither nothing is shown.
            if (mMsgId > 0) {
                Toast.makeText(activity, mMsgId, Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mMsg)) {
                Toast.makeText(activity, mMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
