/*
 * Builds the default group-chat top menu as an Observable that emits one list and completes. The
 * notice entry comes first. Next come entries from creators found through ServiceLoaderUtils,
 * which receive the conversation, then entries from creators found through
 * AnnotationServiceLoader, whose create takes no conversation. The settings entry comes last.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreator_GRP;
import com.nd.module_im.im.presenter.impl.ChatTopMenu_GRP_SPI;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Notice;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Setting;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class DefaultGroupTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create() {
        return null;
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation pConversation) {
        // The list is rebuilt on each subscription, so both loaders are queried every time a
        // subscriber attaches.
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> menus = new ArrayList<>();
                menus.add(new ChatTopMenu_GRP_Notice());
                Iterable<IChatTopMenuCreatorNew_GRP> creators = ServiceLoaderUtils.getFromServiceLoader(IChatTopMenuCreatorNew_GRP.class);
                for (IChatTopMenuCreatorNew_GRP creator : creators) {
                    // Each creator's output is converted by ChatTopMenu_GRP_SPI.createByList; with
                    // no registered creators this loop contributes nothing.
                    menus.addAll(ChatTopMenu_GRP_SPI.createByList(creator.create(pConversation)));
                }

                // This second source uses a creator interface whose create() takes no
                // conversation, so its entries cannot vary per chat and land after the
                // conversation-aware ones.
                Iterable<IChatTopMenuCreator_GRP> annotationMenuCreators = AnnotationServiceLoader.load(IChatTopMenuCreator_GRP.class);
                for (IChatTopMenuCreator_GRP menuCreator : annotationMenuCreators) {
                    menus.addAll(ChatTopMenu_GRP_SPI.createByList(menuCreator.create()));
                }

                // Settings closes the list; with one creator from each loader the order is notice,
                // loader entry, annotation entry, settings.
                menus.add(new ChatTopMenu_GRP_Setting());
                subscriber.onNext(menus);
                subscriber.onCompleted();
            }
        });
    }
}
