/*
 * Caches one session per target id in a concurrent map and funnels every server lookup through a
 * single refresh path. getSessionFromSever drops the cached entry, asks the subclass's
 * doGetSessionFromServer for a fresh session, and stores it only if it is non-null, so a failed
 * fetch leaves no old entry behind. getSessionFromLocal only reads the map and never calls the
 * server.
 */
package nd.sdp.android.im.core.common.session.impl;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * Session实体获取基类 <br>
 *     子类集成时要注意：
 *     <br>1.doGetSessionFromServer实现从服务器获取的机制，再由基类的getSessionFromSever控制逻辑，
 *     <br>保证子类不用考虑逻辑流程
 *     <br>2.使用addSessionToCache和removeSessionFromCache来管理缓存的增删
 */
public abstract class AbstractSessionGetter implements ISessionGetter {
    /**
     * 本地Session缓存
     */
    private ConcurrentHashMap<String, ISession> mSessionMap = new ConcurrentHashMap<>();

    /**
     * 从本地获取session
     *
     * @param targetId 群组或讨论组或person的id
     * @return session
     */
    @Override
    public ISession getSessionFromLocal(String targetId) {
        // Empty or null ids never reach the map, since ConcurrentHashMap.get throws on a null key.
        if (TextUtils.isEmpty(targetId)) {
            return null;
        }
        return mSessionMap.get(targetId);
    }

    /**
     * 从服务器获取session
     * @param targetId 群组或讨论组或person的id
     * @return session
     */
    @Override
    public ISession getSessionFromSever(String targetId) {
        if (null == targetId) {
            return null;
        }

        // Evicting first means that if the fetch below returns null, later local lookups return
        // null rather than the previous session.
        removeSessionFromCache(targetId);
        ISession session = doGetSessionFromServer(targetId);
        addSessionToCache(targetId, session);

        return session;
    }

    protected void removeSessionFromCache(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        mSessionMap.remove(targetId);
    }

    protected void addSessionToCache(String targetId, ISession session) {
        if (TextUtils.isEmpty(targetId) || session == null) {
            return;
        }
        mSessionMap.put(targetId, session);
    }

    /**
     * 由子类实现：从服务器获取session，缓存由基类管理
     *
     * @param targetId 群组或讨论组或person的id
     * @return 返回session实体
     */
    abstract ISession doGetSessionFromServer(String targetId);

    public void clear(){
        mSessionMap.clear();
    }
}
