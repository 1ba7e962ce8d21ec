/*
 * Registers a component with the app factory whose lifecycle and navigation hooks do nothing and
 * whose getPage yields null. Its one working piece is a static lookup: getServerUrl finds this
 * component's service bean in the config manager by componentId, then reads a property from it by
 * key, returning null wherever a step is missing.
 */
package com.nd.android.pagesdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class MypageSdkComponent extends ComponentBase {

    /**
     * Key passed to getServiceBean to find this component's configuration.
     */
    private static String componentId = "com.nd.social.mypagesdk";

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri uri) {

    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        return  null;
    }

   /**
    * Returns null for an empty or null key, when there is no config manager or service bean, or
    * when the property is unset, since null is the default given to getProperty; PageManager calls
    * it with "mypage_url".
    */
   static public String getServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if (manager != null) {
            IConfigBean componentBean = manager.getServiceBean(componentId);
            if (componentBean != null) {
                return componentBean.getProperty(url,null);
            }
        }
        return null;
    }

}
