/*
 * Base for the stores in this package, typed by the data each one loads; subclasses reach the
 * client and training APIs through two protected accessors that ask BaseManager on every call
 * instead of caching a reference.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.service.api.ClientApi;
import com.nd.hy.e.train.certification.data.service.api.TrainApi;
import com.nd.hy.e.train.certification.data.service.manager.BaseManager;

public abstract class BaseTrainStore<T> implements BaseStore<T> {

    protected ClientApi getClientApi() {
        return BaseManager.getApi();
    }

    /**
     * 获取 培训接口
     *
     * @return 培训Api
     */
    protected TrainApi getTrainApi() {
        return BaseManager.getTrainApi();
    }
}
