/*
 * Builds the chat room's top menu as an Observable. On each subscription it creates fresh notice
 * and setting menu items in that order, emits the list once and completes.
 */
package com.nd.android.im.chatroom_ui.view.fragment.chat;

import com.nd.android.im.chatroom_ui.impl.ChatRoomTopMenu_Notice;
import com.nd.android.im.chatroom_ui.impl.ChatRoomTopMenu_Setting;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 聊天室Top菜单
 */
public class ChatRoomTopMenuCreator implements ITopMenuCreator {
    @Override
    public Observable<List<IChatTopMenu>> create() {
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> topMenus = new ArrayList<>();
                topMenus.add(new ChatRoomTopMenu_Notice());
                topMenus.add(new ChatRoomTopMenu_Setting());
                subscriber.onNext(topMenus);
                subscriber.onCompleted();
            }
        });
    }
}
