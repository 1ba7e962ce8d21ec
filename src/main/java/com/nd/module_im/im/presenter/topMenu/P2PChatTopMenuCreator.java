/*
 * Builds the fixed top menu for a one-to-one chat as an Observable that emits a single list and
 * completes.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_File;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_History;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_Picture;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_Setting;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class P2PChatTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create() {
        return null;
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation conversation) {
        // The conversation argument is not read; every subscription emits a new list holding the
        // same four entries.
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> menus = new ArrayList<>();
                // Order is history, picture, file, settings, and unlike the group creators no
                // plugin creators are consulted, so the menu cannot be extended here.
                menus.add(new ChatTopMenu_P2P_History());
                menus.add(new ChatTopMenu_P2P_Picture());
                menus.add(new ChatTopMenu_P2P_File());
                menus.add(new ChatTopMenu_P2P_Setting());
                subscriber.onNext(menus);
                subscriber.onCompleted();
            }
        });
    }
}
