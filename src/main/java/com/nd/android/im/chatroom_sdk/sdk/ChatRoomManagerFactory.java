/*
 * Keeps one chat-room manager per room type in an enum singleton, seeded with anonymous and
 * real-name managers, and lets callers replace them by registering. Each lookup first checks that
 * manager's cache for the current user's detail. Once setInitFinish has been called, a missing
 * detail starts a fetch whose result and errors are both ignored. clear empties every manager's
 * cache and resets the init flag, so lookups stop refetching until setInitFinish is called again.
 */
package com.nd.android.im.chatroom_sdk.sdk;

import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.manager.AnonymousChatRoomManager;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.manager.RealNameChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 通过{@link #getChatRoomManager(ChatRoomType)}获取ChatRoomManager.
 * 目前有两种ChatRoomManager:
 * <ul>
 *     <li>{@link ChatRoomType#REAL_NAME}{@link RealNameChatRoomManager}</li>
 *     <li>{@link ChatRoomType#ANONYMOUS}{@link AnonymousChatRoomManager}</li>
 * </ul>
 *
 * 其他工具类：
 * 初始化成功判断
 */
public enum  ChatRoomManagerFactory {
    INSTANCE;

    //区分是否初始化完成的记录位
    private boolean mIsInitFinish = false;
    //聊天室管理map
    private Map<ChatRoomType, IChatRoomManager> mChatRoomManagerMap = new HashMap<>();

    /**
     * Both built-in managers are created when the enum constant is first initialized, before any
     * registration can replace them.
     */
    ChatRoomManagerFactory() {
        mChatRoomManagerMap.put(ChatRoomType.ANONYMOUS, new AnonymousChatRoomManager());
        mChatRoomManagerMap.put(ChatRoomType.REAL_NAME, new RealNameChatRoomManager());
    }

    /**
     * 注册聊天室管理者
     * @param type      聊天室类型
     * @param chatManager   聊天室管理者
     */
    public void registerChatRoomManager(ChatRoomType type,IChatRoomManager chatManager){
        // Registering a type that is already present replaces the earlier manager.
        if(mChatRoomManagerMap.containsKey(type)){
            mChatRoomManagerMap.remove(type);
        }
        mChatRoomManagerMap.put(type,chatManager);
    }

    /**
     * 获取聊天室管理者
     *
     * @param type 聊天室类型
     * @return 聊天室管理者
     */
    public IChatRoomManager getChatRoomManager(ChatRoomType type) {
        // The check runs before the manager is returned, so a plain lookup can start a user-detail
        // request as a side effect.
        checkCurrentUser(mChatRoomManagerMap.get(type));
        return mChatRoomManagerMap.get(type);
    }

    /**
     * 清理所有资源
     */
    public void clear(){
        // Each manager's cache is cast to BaseCache, so any registered manager must return a cache
        // of that type.
        for (IChatRoomManager manager : mChatRoomManagerMap.values()) {
            ((BaseCache) (manager.getCache())).clear();
        }
        mIsInitFinish = false;
    }
    //初始化完成后若缓存中没有当前用户信息，则重新获取
    private void checkCurrentUser(IChatRoomManager manager) {
        // The refetch happens only after initialization. Before setInitFinish, or after clear, an
        // empty cache is left as it is.
        if(manager.getCache().getMyDetail()==null && mIsInitFinish){
            manager.getChatRoomUserOperator().getMyDetail().subscribe(new Action1<IChatUser>() {
                @Override
                public void call(IChatUser iChatUser) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    /**
     * 设置整个层次初始化完成
     */
    public void setInitFinish(){
        mIsInitFinish = true;
    }
}
