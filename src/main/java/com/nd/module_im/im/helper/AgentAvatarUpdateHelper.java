/*
 * Signals when an agent contact's data becomes available after agent-user synchronisation, so that
 * contact's avatar can be refreshed.
 */
package com.nd.module_im.im.helper;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;

public class AgentAvatarUpdateHelper {

    public static Observable<Boolean> getAvatarUpdateObs(final String contactId) {
        // Returns null, not an observable, when synchronisation has already finished, so callers
        // must check for null.
        if (AgentUserManager.isIsSynOk()) {
            return null;
        }

        // take(1) keeps only the first init-finish notification; if its map lacks contactId, the
        // filter drops it and the observable completes without emitting, otherwise it emits a
        // single true.
        return AgentUserManager.getInitFinishNotifyObservable()
                .take(1)
                .filter(new Func1<ConcurrentHashMap<String, AgentUser>, Boolean>() {
                    @Override
                    public Boolean call(ConcurrentHashMap<String, AgentUser> stringAgentUserConcurrentHashMap) {
                        if (stringAgentUserConcurrentHashMap.containsKey(contactId)) {
                            return true;
                        }
                        return false;
                    }
                })
                .map(new Func1<ConcurrentHashMap<String, AgentUser>, Boolean>() {
                    @Override
                    public Boolean call(ConcurrentHashMap<String, AgentUser> stringAgentUserConcurrentHashMap) {
                        return true;
                    }
                });
    }
}
