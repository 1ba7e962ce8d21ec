/*
 * Supplies no top menu: both create overloads return null instead of an Observable, so callers get
 * no menu list from this creator.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

public class EmptyTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create() {
        return null;
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation conversation) {
        return null;
    }
}
