/*
 * Passes web-view menu items and web-view observers to the JsBridgeManager singleton after
 * checking their names. A menu id that is null or only whitespace throws IllegalStateException,
 * while a null menu item is ignored. An observer name that is null or empty makes the call return
 * false without reaching the manager.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfH5;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;

/**
 * 构件JS操作 */
public class ApfH5Imp implements IApfH5 {
    private final String TAG = "IH5Imp";

    @Override
    public void registerWebViewMenu(IWebViewMenuItem iWebViewMenuItem) {
        // A null item returns quietly, but an item with a blank id throws below.
        if (iWebViewMenuItem == null) {
            return;
        }

        String menuId = iWebViewMenuItem.getMenuId();
        // Because of trim(), an id made only of spaces counts as blank.
        if (menuId == null || menuId.trim().length() == 0) {
            throw new IllegalStateException("注册的菜单id不能为空");
        }
        JsBridgeManager.getInstance().regiesterMenu(iWebViewMenuItem);
    }

    @Override
    public void unRegisterWebViewMenu(String moudleName, String menuId) {
        // moudleName is not checked here and is passed through as given.
        if (menuId == null || menuId.trim().length() == 0) {
            throw new IllegalStateException("取消注册的菜单id不能为空");
        }
        JsBridgeManager.getInstance().unRegiesterMenu(moudleName, menuId);
    }

    @Override
    public boolean regiesterWebviewObserver(String name, WebviewObserver webviewObserver) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // Only the name is checked. The observer is handed to the manager as given, and the
        // manager's result is returned.
        return JsBridgeManager.getInstance().regiesterWebviewObserver(name, webviewObserver);
    }

    @Override
    public boolean unRegiesterWebviewObserver(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        return JsBridgeManager.getInstance().unRegiesterWebviewObserver(name);
    }
}
