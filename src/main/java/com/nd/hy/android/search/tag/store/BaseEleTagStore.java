/*
 * Base for stores that read a cached item, fetch it over the network and save it, getting the API
 * client from the service singleton.
 */
package com.nd.hy.android.search.tag.store;

import com.nd.hy.android.search.tag.service.api.ClientApi;

import rx.Observable;

/**
* 数据仓库基类
*
*/
public abstract class BaseEleTagStore<T> {

    abstract Observable<T> query();

    abstract Observable<T> network();

    abstract void saveToDisk(T item);

    protected ClientApi getClientApi() {
        return EleTagServiceManager.INSTANCE.getClientApi();
    }
}
