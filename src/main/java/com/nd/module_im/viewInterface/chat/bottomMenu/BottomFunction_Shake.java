/*
 * Menu entry whose click runs a caller-supplied Action0 when the network is available and
 * otherwise shows a network-error toast. As with the photo and video entries, any two instances
 * are equal and share a class-name hash.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.functions.Action0;

/**
 * 窗口抖动
 */

public class BottomFunction_Shake extends BottomFunction_Base {

    /**
     * Set by the constructor and called on each click while online. It must be non-null, since
     * onClick calls it without a check.
     */
    private Action0 mAction0;

    public BottomFunction_Shake(Action0 action0) {
        mAction0 = action0;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_shake);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_shake;
    }

    @Override
    public void onClick(Context context) {
        // Checked on every click, so the action never runs while the network is reported
        // unavailable.
        boolean bNetWorkAvailable = NetWorkUtils.isNetworkAvaiable(context);
        if (!bNetWorkAvailable) {
            ToastUtils.display(context, R.string.im_chat_shake_network_error);
            return;
        }
        mAction0.call();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof BottomFunction_Shake) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

    @Override
    public String getServerConfigCode() {
        return "shakewindow";
    }
}
