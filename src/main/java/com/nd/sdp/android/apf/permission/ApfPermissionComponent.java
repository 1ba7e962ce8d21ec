/*
 * Framework component that loads permission descriptions into PermissionCheckManager and serves a
 * single page. afterInit registers for the language-changed event, which is delivered by method
 * name to onChangeLocalLanguage, and then starts the first load. Each language change clears
 * PermissionCheckManager's locale data and loads again. Both loads run on the framework executor,
 * off the caller's thread. Page requests go through getPage, and goPage and goPageWithReturn open
 * whatever it resolves.
 */
package com.nd.sdp.android.apf.permission;

import android.content.Context;

import com.nd.sdp.android.apf.permission.setting.ApfPermissionUtils;
import com.nd.sdp.android.apf.permission.setting.PermissionListActivity;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class ApfPermissionComponent extends ComponentBase {

    private static final String TAG = "ApfPermissionComponent";

    //隐私弹窗打开列表方法
    private static final String PERMISSION_LIST = "permission_list";
    //切换语言方法
    private static final String CHANGE_LANGUAGE = "onChangeLocalLanguage";

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_app_language_changed", getId(), CHANGE_LANGUAGE, true);
        Logger.i(TAG, "apf permission component 初始化数据");
        initPermissionSdk(false);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        Logger.i(TAG, "=======goPage=======");
        // The map returned here is ignored; goPageWithReturn itself always returns null.
        goPageWithReturn(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only the "cmp" protocol with the permission_list page name resolves. Any other URI, or
        // null, gives null, and goPageWithReturn then opens nothing.
        if (pageUri != null && "cmp".equals(pageUri.getProtocol()) && PERMISSION_LIST.equals(pageUri.getPageName())) {
            Logger.i(TAG, "=======获取隐私列表页面=======");
            return new PageWrapper(PermissionListActivity.class.getName(), pageUri);
        }

        return null;
    }

    @Override
    public Map<String, String> goPageWithReturn(final Context context, final PageUri pageUri) {
        PageWrapper pageWrapper = getPage(context, pageUri);
        if (pageWrapper != null) {
            // The activity is started with the caller's context, not the application context.
            context.startActivity(pageWrapper.getIntent(context));
        }
        return null;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 处理切换语言, webview事件注册的方法
     *
     * @param context
     * @param param
     * @return
     */
    public MapScriptable onChangeLocalLanguage(Context context, MapScriptable param) {
        Logger.i(TAG, "切换语言，重新初始化数据");
        initPermissionSdk(true);
        return null;
    }

    /**
     * 子线程初始化权限SDK
     */
    private void initPermissionSdk(final boolean changeLanguage) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (changeLanguage) {
                    // The clear runs on the same worker before init, so the reload always follows
                    // it.
                    PermissionCheckManager.getInstance().changeLocalLanguageClear();
                }
                //子线程初始化数据
                Logger.i(TAG, "apf permission component 获取asset下permission_description.json数据");
                // The asset file name is fixed. The map parsed from it is passed straight to init
                // together with the application context.
                Map<String, String> map = ApfPermissionUtils.getPermissionJson(AppFactory.instance().getIApfApplication().getApplicationContext(), "permission_description.json");
                PermissionCheckManager.getInstance().init(AppFactory.instance().getIApfApplication().getApplicationContext(), map);
            }
        });
    }

}
