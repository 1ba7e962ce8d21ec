/*
 * Builds the top-menu list for a group chat as an RxJava Observable that emits one list and then
 * completes. Entries from group menu creators loaded through ServiceLoaderUtils come first. They
 * are followed by the notice entry, an optional forum entry and, last, the settings entry.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.presenter.impl.ChatTopMenu_GRP_SPI;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Forum;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Notice;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Setting;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class BurnGroupTopMenuCreator implements ITopMenuCreatorExt {

    @Override
    public Observable<List<IChatTopMenu>> create() {
        return null;
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation pConversation) {
        // The body runs on subscribe, on the subscribing thread, and again for each new
        // subscriber, so the creators are queried again every time.
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> menus = new ArrayList<>();
                Iterable<IChatTopMenuCreatorNew_GRP> creators = ServiceLoaderUtils.getFromServiceLoader(IChatTopMenuCreatorNew_GRP.class);
                for (IChatTopMenuCreatorNew_GRP creator : creators) {
                    // Each creator gets the conversation, and ChatTopMenu_GRP_SPI.createByList
                    // converts its result; when no creator is registered the loop adds nothing.
                    menus.addAll(ChatTopMenu_GRP_SPI.createByList(creator.create(pConversation)));
                }
                menus.add(new ChatTopMenu_GRP_Notice());

                // The forum entry depends on a component configuration flag; when the flag is off
                // the list is plugin entries, notice, then settings.
                if ( IMComConfig.isHasGroupForum()){
                    menus.add(new ChatTopMenu_GRP_Forum());
                }

                // Settings is appended after all other entries so it stays at the end whatever the
                // plugins add; the one list is emitted and completion follows.
                menus.add(new ChatTopMenu_GRP_Setting());
                subscriber.onNext(menus);
                subscriber.onCompleted();
            }
        });
    }
}
