/*
 * Holds JavaScript API permissions and answers allow-or-deny checks for them. setAccList flattens
 * each AccessBean's API list into one map keyed by the bean name followed by the API name.
 * allowAccessMethod looks up the same concatenated key from its second and third arguments, so
 * both sides must build keys the same way.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;

import java.util.HashMap;
import java.util.List;

/**
 * 用来验证js的访问权限的实现类
 *
 */
public final class JsAccessControlImp implements IJsAccessControl {

    private static volatile JsAccessControlImp mManager;

    private static final String TAG = JsAccessControlImp.class.getSimpleName();
    /**
     * 权限列表
     */
    private HashMap<String, Boolean> accMap = null;

    private JsAccessControlImp()
    {
        accMap = new HashMap<String, Boolean>();

    }

    /**
     * 获取实例
     */
    public static JsAccessControlImp instance()
    {
        if (mManager == null)
        {
            synchronized (JsAccessControlImp.class)
            {
                if (mManager == null)
                {
                    mManager = new JsAccessControlImp();
                }
            }
        }

        return mManager;
    }

    /**
     * 设置权限
     * @param moduleId 应用ID
     * @param accList 权限列表
     */
    public void setAccList(String moduleId, List<AccessBean> accList)
    {
        // moduleId is only logged. Entries from every call go into the same map and are never
        // cleared, and a later call overwrites an existing key.
        Logger.w(TAG, moduleId + "reset setAccList");

        if (accList != null)
        {
            for (AccessBean bean : accList)
            {
                if (bean.getApis() != null)
                {
                    for (AccessDetailBean detailBean : bean.getApis())
                    {
                        // For example, name "contact" and api "getList" give the key
                        // "contactgetList".
                        accMap.put(bean.getName() + detailBean.getApi(), detailBean.isPermitted());
                    }
                }
            }
        }

    }

    @Override
    public boolean allowAccessMethod(Class<? extends IJsObject> aClass, String s,
            String s2, String s3)
    {
        Boolean permitted = accMap.get(s + s2);
        // A key with no entry is allowed; only an explicit false denies.
        return permitted == null || permitted;
    }
}
