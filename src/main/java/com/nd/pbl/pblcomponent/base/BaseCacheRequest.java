/*
 * Request base that builds BaseCacheDao instances with the expiry read from the component config's
 * data_expire property. It falls back to 7200 when the config manager or the component bean is
 * absent. The keyed variant also tracks the last URL for that key.
 */
package com.nd.pbl.pblcomponent.base;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public abstract class BaseCacheRequest<T> extends BaseRequest<T> {


    public BaseCacheDao getCacheDao() {
        return new BaseCacheDao(getExpire());
    }

    public BaseCacheDao getCacheDao(String key) {
        return new BaseCacheDao(key, getExpire());
    }

    private int getExpire() {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        int expire = 7200;
        if(null!=manager) {
            IConfigBean bean =  manager.getComponentConfigBean("com.nd.pbl.pblcomponent");
            if(null!=bean){
                expire = bean.getPropertyInt("data_expire",7200);
            }
        }
        return expire;
    }
}
