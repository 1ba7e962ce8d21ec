/*
 * Answers whether a component key exists, and holds the host and plugin delegate objects that
 * components call into. componentExist rejects empty keys and treats one fixed widget key as
 * always present. Otherwise it can request lazy initialization for the key, then compares the key
 * with the ID built from each registered entry's namespace and name. The two delegates are
 * independent slots: register replaces whatever was held, unregister clears it, and get returns
 * the current value or null.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ICmpDelegateInterface;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfComponent;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 构件与宿主业务对象相关操作
 */
public class ApfComponentImp implements IApfComponent {

    private static final String TAG = "IApfComponentImp";
    /** 宿主业务定义的代理对象，供构件调用 */
    private ICmpDelegateInterface mCmpDelegate = null;
    /** 插件业务定义的代理对象，供构件调用 */
    private IPluginDelegate mPluginDelegate = null;


    @Override
    public boolean componentExist(String key) {
        // Defaults to requesting lazy initialization, so a component that has not been loaded yet
        // is initialized before the lookup.
        return componentExist(key, true);
    }

    @Override
    public boolean componentExist(String key, Boolean bLazyInit) {
        if (TextUtils.isEmpty(key)) {
            Logger.e(TAG, "组件名为空");
            return false;
        }

        // This key returns true before lazy init or any lookup runs, even when no registered entry
        // produces it.
        if (TextUtils.equals("com.nd.apf.h5.widget", key)) {
            Logger.e(TAG, "特殊处理:com.nd.apf.h5.widget");
            return true;
        }

        // The flag is a boxed Boolean, so a null argument throws NullPointerException when it is
        // unboxed here.
        if (bLazyInit) {
            LazyInitUtils.initLazyComponentBase(key);
        }

        String compareKey = "";
        List<ComponentEntry> componentList = AppFactory.instance()
                .getComponentEntries();
        for (ComponentEntry entry : componentList) {
            try {
                // ProtocolUtils builds the ID from namespace and name, and key must be in that
                // same format to match. For example, an entry whose ID equals key ends the search
                // with true at once.
                compareKey = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
                if (TextUtils.equals(compareKey, key)) {
                    return true;
                }
            } catch (Exception e) {
                // An exception on any entry ends the whole search with false, and later entries
                // are not checked. compareKey in the log may still hold the previous entry's ID.
                Logger.e(TAG, "组件异常 key " + compareKey + " error is " + e.getMessage());
                return false;
            }
        }

        Logger.e(TAG, "组件不存在");
        return false;
    }

    @Override
    public boolean registerCmpDelegate(ICmpDelegateInterface delegate) {
        if (delegate == null) {
            Logger.w(TAG, "registerCmpDelegate: 代理对象为空");
            return false;
        }

        // A later registration replaces the earlier delegate without any notice.
        mCmpDelegate = delegate;
        return true;
    }

    @Override
    public void unRegisterCmpDelegate() {
        if (mCmpDelegate != null) {
            mCmpDelegate = null;
        }
    }

    @Override
    public ICmpDelegateInterface getCmpDelegate() {
        if (mCmpDelegate != null) {
            return mCmpDelegate;
        } else {
            Logger.d(TAG, "registerCmpDelegate: 当前无代理对象");
            return null;
        }
    }

    @Override
    public boolean registerPluginDelegate(IPluginDelegate delegate) {
        if (delegate == null) {
            Logger.w(TAG, "registerPluginDelegate: 代理对象为空");
            return false;
        }

        // Same replace-on-register rule as the component delegate, but kept in a separate slot.
        mPluginDelegate = delegate;
        return true;
    }

    @Override
    public void unRegisterPluginDelegate() {
        if (mPluginDelegate != null) {
            mPluginDelegate = null;
        }
    }

    @Override
    public IPluginDelegate getPluginDelegate() {
        if (mPluginDelegate != null) {
            return mPluginDelegate;
        } else {
            Logger.d(TAG, "registerPluginDelegate: 当前无代理对象");
            return null;
        }
    }
}
