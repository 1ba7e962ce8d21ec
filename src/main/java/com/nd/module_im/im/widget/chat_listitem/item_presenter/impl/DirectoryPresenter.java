/*
 * Binds a directory message to its list item: setData checks and stores the message and shows its
 * name, and a click opens the message's URL through CommonUtils.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;

import com.nd.module_im.common.utils.CommonUtils;

import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DirectoryPresenter {

    private IView mView;
    private IDirectoryMessage mMessage;

    public DirectoryPresenter(IView view) {
        if (view == null) {
            throw new IllegalArgumentException("view == null");
        }

        mView = view;
    }

    public void setData(ISDPMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }

        if (!(message instanceof IDirectoryMessage)) {
            throw new IllegalArgumentException("message is not IDirectoryMessage");
        }

        mMessage = (IDirectoryMessage) message;
        mView.setDirectoryName(mMessage.getName());
    }

    /**
     * setData must have run first, because the message is stored only there.
     */
    public void doOnItemClick(Context context) {
        CommonUtils.handleUrlEventCMPAndHttp(context, mMessage.getUrl());
    }

    public interface IView {
        public void setDirectoryName(String name);
    }
}
