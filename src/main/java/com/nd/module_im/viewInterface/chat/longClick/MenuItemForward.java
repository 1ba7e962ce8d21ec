/*
 * Forward menu item that runs every IForwardChecker found through ServiceLoader before opening
 * contact selection for the message. Checkers run in list order and receive this object as their
 * ICheckResult; the first one to return true ends the click. onSuccess starts the same forward
 * flow, and onFail toasts the error. If none returns true, the forward event is recorded and the
 * contact picker opens with the message.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.module_im.im.presenter.forwardChecker.IForwardChecker;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 转发逻辑
 */
public class MenuItemForward extends MenuItemFileForwardBase implements ICheckResult {
    /**
     * Filled once when the class is initialised and shared by all instances; an empty list means
     * every message forwards directly.
     */
    private static final List<IForwardChecker> mCheckers;

    static {
        mCheckers = new ArrayList<>();
        mCheckers.addAll(ServiceLoaderUtils.getFromServiceLoader(IForwardChecker.class));
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_forward;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_forward);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage msg) {
        if (context == null || msg == null) {
            return;
        }

        // Order matters: a checker returning true stops the loop, so later checkers are skipped.
        for (IForwardChecker checker : mCheckers) {
            if (checker.check(context, msg, this)) {
                return;
            }
        }

        sendMessage(context, msg);
    }

    /**
     * Any two MenuItemForward instances are equal and share the class-name hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof MenuItemForward) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

    private void sendMessage(Context context, ISDPMessage msg) {
        EventAspect.triggerEvent("IM_talk_news", "转发");
        // The contact picker is given the Activity unwrapped from the possibly themed context.
        SelectContactManager.startSelectContactActivityByForward(StyleUtils.contextThemeWrapperToActivity(context), msg);
    }

    @Override
    public void onSuccess(Context context, ISDPMessage msg) {
        sendMessage(context, msg);
    }

    @Override
    public void onFail(Context context, String errMsg) {
        ToastUtils.display(context, errMsg);
    }

    /**
     * Forward-specific share-closed text used by the base pre-check.
     */
    @Override
    protected int getShareClosedString() {
        return R.string.im_chat_group_share_closed_transfer;
    }
}
