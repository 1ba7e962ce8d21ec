/*
 * Holds one process-wide DataLayer and hands out its separate services. The single enum constant's
 * constructor asks the component from AppComponent.Instance.get() to inject mDataLayer. Any
 * AppComponent.Instance.init call must therefore come before the first use of INSTANCE for a
 * custom component to take effect. Each service getter reads through mDataLayer on every call.
 */
package com.nd.ele.android.exp.core.data.inject;

import com.nd.ele.android.exp.core.data.inject.component.AppComponent;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

/**
 * Data层注入帮助类
 */
public enum ExpDataLayerHelper {
    INSTANCE;

    /**
     * Filled during construction by the component's injector. The getters below dereference it
     * with no null check.
     */
    @Inject
    DataLayer mDataLayer;

    ExpDataLayerHelper(){
        AppComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer(){
        return mDataLayer;
    }

    public DataLayer.ResourceGatewayService getResourceService(){
        return mDataLayer.getResourceGatewayService();
    }

    public DataLayer.AnswerService getAnswerService(){
        return mDataLayer.getAnswerService();
    }

    public DataLayer.AnswerDbService getAnswerDbService(){
        return mDataLayer.getAnswerDbService();
    }

    public DataLayer.MarkService getMarkService(){
        return mDataLayer.getMarkService();
    }

    public DataLayer.PkGatewayService getPkGatewayService(){
        return mDataLayer.getPkGatewayService();
    }

    public DataLayer.ElearningGatewayService getElearningService(){
        return mDataLayer.getElearningGatewayService();
    }

    public DataLayer.WqGatewayService getWqGatewayService(){
        return mDataLayer.getWqGatewayService();
    }

    public DataLayer.WqService getWqService(){
        return mDataLayer.getWqService();
    }

    public DataLayer.AnswerInteractiveModeInfoDbService getAnswerInteractiveModeInfoDbService(){
        return mDataLayer.getAnswerInteractiveModeInfoDbService();
    }
}
