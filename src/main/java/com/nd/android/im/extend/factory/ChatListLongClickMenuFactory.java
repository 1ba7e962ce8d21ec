/*
 * Maps each chat-list long-click menu type to a menu class and instantiates that class on request.
 * It also collects menu creators found by the service loader or injected at runtime. The holder
 * class creates the singleton lazily, on the first getInstance call.
 */
package com.nd.android.im.extend.factory;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.AbstractFactory;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatListLongClickMenuFactory extends AbstractFactory<ChatListLongClickMenuType, Class<? extends IChatListLongClickMenu>> {
    private static class InstanceHolder{
        final static ChatListLongClickMenuFactory instance = new ChatListLongClickMenuFactory();
    }
    private final List<IChatListLongClickMenusCreator> mInjectCreators = new ArrayList<>();
    private ChatListLongClickMenuFactory(){
        mInjectCreators.addAll(ServiceLoaderUtils.getFromServiceLoader(IChatListLongClickMenusCreator.class));
    }
    public static ChatListLongClickMenuFactory getInstance(){
        return InstanceHolder.instance;
    }

    public IChatListLongClickMenu getMenu(ChatListLongClickMenuType type){
        Class<? extends IChatListLongClickMenu> mClass = get(type);
        if (mClass == null){
            return null;
        }
        // Builds a new instance on every call through the class's no-argument constructor; a type
        // with no registered class yields null.
        return (IChatListLongClickMenu) ReflectUtils.createByConstructor(mClass, new Object[0]);
    }

    public void injectMenu(IChatListLongClickMenusCreator creator) {
        // Skips null and any creator already present by equals, so repeated injection keeps a
        // single entry.
        if (creator != null && !mInjectCreators.contains(creator)) {
            mInjectCreators.add(creator);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<IChatListLongClickMenusCreator> getInjectCreators(){
        return mInjectCreators;
    }
}
