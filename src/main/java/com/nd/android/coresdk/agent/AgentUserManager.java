/*
 * Two-level cache for agent users: an in-memory map in front of the database table, with the
 * server as the last source. Lookups try the map, then the database (copying a hit into the map),
 * then the requester, whose successful fetches write through addAgentUser into both stores.
 * initAgentUser clears the map, re-fetches stale stored records, then publishes the map and sets
 * the sync flag.
 */
package com.nd.android.coresdk.agent;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AgentUserManager {
    private static final ConcurrentHashMap<String, AgentUser> mAgentUserMap = new ConcurrentHashMap<>();
    private static final PublishSubject<ConcurrentHashMap<String, AgentUser>> mInitFinishPublisher = PublishSubject.create();
    private static AgentUserDbOperator mUserDbOperator = new AgentUserDbOperator();
    private static AgentUserRequester mRequest = new AgentUserRequester();

    public static AgentUser getAgentUser(String agentUri) {
        // This check comes first because ConcurrentHashMap rejects a null key and would throw.
        if (agentUri == null) {
            return null;
        }

        AgentUser agentUser = getAgentUserFromCache(agentUri);
        if (agentUser == null) {
            agentUser = getAgentUserFromDb(agentUri);
            if (agentUser == null) {
                // A database miss hands the uri to the requester's doRequest, and this call still
                // returns null.
                mRequest.doRequest(agentUri);
            } else {
                mAgentUserMap.put(agentUri, agentUser);
            }
        }
        return agentUser;
    }

    public static AgentUser getAgentUserSync(String agentUri) {
        if (agentUri == null) {
            return null;
        }

        AgentUser agentUser = getAgentUserFromCache(agentUri);
        if (agentUser == null) {
            agentUser = getAgentUserFromDb(agentUri);
            if (agentUser == null) {
                // Uris the server has already reported missing are not requested again. The fetch
                // below runs on the calling thread and returns null on failure.
                if (mRequest.filterRequest(agentUri)) {
                    return null;
                }
                agentUser = mRequest.request(agentUri);

            } else {
                mAgentUserMap.put(agentUri, agentUser);
            }
        }
        return agentUser;
    }

    public static AgentUser getAgentUserFromDb(String agentUri) {
        return mUserDbOperator.getAgentUserFromDb(agentUri);
    }

    public static AgentUser getAgentUserFromCache(String agentUri) {
        return mAgentUserMap.get(agentUri);
    }

    /**
     * 判断是否更新信息：超过7天或语言环境变化的记录重新向服务端请求
     */
    public static void initAgentUser() {
        isSynOk = false;
        mAgentUserMap.clear();
        // The map was just cleared, and only records re-fetched below are put back into it. Fresh
        // rows stay in the database until a lookup loads them.
        List<AgentUser> dataList = mUserDbOperator.findAll(null);
        if (dataList.isEmpty()) {
            mInitFinishPublisher.onNext(mAgentUserMap);
            isSynOk = true;
            return;
        }

        String curLoc = getCurLocale();

        // Seven days in milliseconds: 7 × 86,400,000 = 604,800,000. Math.abs also catches a stored
        // time that far in the future.
        long updatePeriodMillis = 7 * 86400000L;
        for (AgentUser agent : dataList) {
            if ((Math.abs(System.currentTimeMillis() - agent.getLocalUpdateTime()) > updatePeriodMillis) ||
                    (!curLoc.equals(agent.getLocale()))) {
                mRequest.request(agent.getUri());
            }
        }
        mInitFinishPublisher.onNext(mAgentUserMap);
        isSynOk = true;
    }

    private static boolean isSynOk = false;

    public static boolean isIsSynOk(){
    	return isSynOk;
    }

    /**
     * A PublishSubject delivers only later emissions, so a subscriber that arrives after
     * initialisation must check isIsSynOk instead.
     */
    public static Observable<ConcurrentHashMap<String, AgentUser>> getInitFinishNotifyObservable() {
        return mInitFinishPublisher.asObservable();
    }

    static String getCurLocale(){
    	return EnvironmentProxy.getLocaleLanguage();
    }

    public static void addAgentUser(String uri, AgentUser agentUser){
        mUserDbOperator.saveOrUpdate(agentUser);
        mAgentUserMap.put(uri, agentUser);
    }

    static void delAgentUser(String uri){
    	mUserDbOperator.delete(uri);
        mAgentUserMap.remove(uri);
    }
}
