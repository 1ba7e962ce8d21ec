/*
 * Builds a reduced group top menu as an Observable emitting one list and completing. It holds
 * entries from creators found through ServiceLoaderUtils, followed only by the settings entry,
 * with no notice or forum entry.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.module_im.im.presenter.impl.ChatTopMenu_GRP_SPI;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Setting;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class RecommendGroupTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create() {
        return null;
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation pConversation) {
        // The list is rebuilt on each subscription, querying the service loader again each time.
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> menus = new ArrayList<>();
                Iterable<IChatTopMenuCreatorNew_GRP> creators = ServiceLoaderUtils.getFromServiceLoader(IChatTopMenuCreatorNew_GRP.class);
                for (IChatTopMenuCreatorNew_GRP creator : creators) {
                    // Each creator receives the conversation and ChatTopMenu_GRP_SPI.createByList
                    // converts its output; with no creators the emitted list holds only the
                    // settings entry.
                    menus.addAll(ChatTopMenu_GRP_SPI.createByList(creator.create(pConversation)));
                }
                menus.add(new ChatTopMenu_GRP_Setting());
                subscriber.onNext(menus);
                subscriber.onCompleted();
            }
        });
    }
}
