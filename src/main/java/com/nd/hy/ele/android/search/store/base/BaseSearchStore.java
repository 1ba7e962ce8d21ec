/*
 * Base for stores, giving subclasses the client API held by EleSearchServiceManager through
 * getClientApi().
 */
package com.nd.hy.ele.android.search.store.base;

import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;

public abstract class BaseSearchStore {

    protected ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

}
