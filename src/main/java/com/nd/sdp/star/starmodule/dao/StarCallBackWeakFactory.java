/*
 * As long as this factory is reachable, each callback wrapped by weakWrap is held strongly in its
 * set until the wrapper reports success or failure. The wrappers hold both the factory and the
 * callback weakly, so once the factory itself is collected, its pending callbacks can be collected
 * too.
 */
package com.nd.sdp.star.starmodule.dao;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class StarCallBackWeakFactory  {
    private Set<StarCallBack> set = Collections.synchronizedSet(new HashSet<StarCallBack>());

    void addCallback(StarCallBack<?> callback) {
        set.add(callback);
    }

    void removeCallback(StarCallBack<?> callback) {
        set.remove(callback);
    }

    public interface WeakWrapper {
        <T> StarCallBack<T> weakWrap(StarCallBack<T> back);
    }

    public <T> StarCallBack<T> weakWrap(StarCallBack<T> back) {
        return new StarCallBackWeakWrapper<>(this, back);

    }
}
