/*
 * An AppFactory component that, once the host has initialized it, connects a JavaScript SDK to the
 * app. In the synchronous afterInit step, it subscribes to a unified-URL push event and a
 * save-image event and registers a webview long-press menu. In the asynchronous afterInitByAsyn
 * step, it injects its JS modules and named native objects. Pushes arrive at onPushReceive and are
 * checked against the current app id and event name; a background task then derives a biz type
 * from the push content and passes it to JssdkUtils. The component's one page, "unified_url_test",
 * maps to a test activity.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.android.common.downloader.jswrapper.DownloaderJsInterfaceFactory;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.smartcan.appfactoryjssdk.activity.UnifiedUrlTestActivity;
import com.nd.sdp.smartcan.appfactoryjssdk.impls.WebviewSaveImageMenu;
import com.nd.sdp.smartcan.appfactoryjssdk.js.BizContextJsInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.CacheDaoJsHandler;
import com.nd.sdp.smartcan.appfactoryjssdk.js.ClientResourceModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.CommonDialogModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.DataCenterModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.DeviceIdJsModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.FileManagerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.HttpClient;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsCacheDaoInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsLocalStorageInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsRestDaoInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsWidgetDataSourceInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsWidgetInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.KVDataProviderModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.LRUCacheModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.ListDataProviderModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.MafJsInterfaceImp;
import com.nd.sdp.smartcan.appfactoryjssdk.js.NetworkModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.ResourceJsModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.RnContainerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.SysModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.WebContainerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.DataProviderTest;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.ImageUtils;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.JssdkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.js.AppFactoryJsInterfaceImp;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.JsMenuManager;

import org.json.JSONObject;

public class JsSdkComponent extends ComponentBase {

    private static final String EVENT = "event";
    private static final String CONTENT = "content";
    private static final String BIZ_TYPE = "biz_type";
    private static final String OPEN_TYPE = "open_type";
    private static final String EXTRA_FIELDS = "extra_fields";
    /**
     * Method name the event framework invokes for the unified-URL event, so it must keep matching
     * the name of onPushReceive.
     */
    private static final String METHOD_ON_RECEIVE_PUSH = "onPushReceive";
    /**
     * Serves both as the event name this component subscribes to and as the value the "event" key
     * inside extra_fields must equal.
     */
    private static final String HANDLER_UNIFIED_URL_UPDATE_EVENT = "handler_unified_url_update_event";

    private static final String APP_PARAM = "app_param";
    private static final String APP_ID = "app_id";
    private static final String APP_ORG = "app_org";
    /**
     * Read from the push content exactly as spelled, including the capital I, so the sender must
     * use this casing.
     */
    private static final String TENANT_ID = "tenant_Id";

    /**
     * The only page name getPage recognizes.
     */
    private static final String UNIFIED_URL_TEST = "unified_url_test";

    /**
     * Must keep matching the name of saveImage, which the framework calls when "event_save_image"
     * fires.
     */
    private static final String METHOD_SAVE_IMAGE = "saveImage";
    private static final String TAG = "JsSdkComponent";

    public JsSdkComponent() {
    }

    /**
     * AppFactory will call the function when AppFactory init.
     */
    @Override
    public void onInit() {
    }

    @Override
    public void afterInit() {
        // Subscribes this component, by its id, so the framework calls onPushReceive when the
        // unified-URL event is raised.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), HANDLER_UNIFIED_URL_UPDATE_EVENT, getId(), METHOD_ON_RECEIVE_PUSH, false);
        initWebViewLongPressMenu();
    }

    /**
     * AppFactory calls this asynchronously after init.
     */
    @Override
    public void afterInitByAsyn() {
        // Runs the base-class work first, then injects every JS module and native binding off the
        // main init path.
        super.afterInitByAsyn();
        registerJsMethod();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Access this the element.<br>
     *
     * @param context Context
     * @param pageUri PageUri
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Resolution goes through getPage, so only "unified_url_test" starts an activity; any
        // other page name does nothing.
        PageWrapper page = getPage(context, pageUri);
        if (null != page) {
            Intent intent = new Intent();
            intent.setClassName(context, page.getClassName());
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws at runtime, so the flag is added there.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null pageUri or any unrecognized page name yields null, and goPage treats null as "do
        // nothing".
        if (pageUri != null) {
            String pageName = pageUri.getPageName();
            if (UNIFIED_URL_TEST.equals(pageName)) {
                return new PageWrapper(UnifiedUrlTestActivity.class.getName(), pageUri);
            }
        }
        return null;
    }

    /**
     * Each call creates new module instances and injects them; the injectNativeToJs calls below
     * instead bind a class to the dotted JavaScript name that scripts use to reach it.
     */
    private void registerJsMethod() {
        // 注册js模块
        AppFactory.instance().getIApfJs()
                .injectJsModule(new JsRestDaoInterface());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new JsWidgetInterface());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new JsCacheDaoInterface());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new JsLocalStorageInterface());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new ResourceJsModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new AppFactoryJsInterfaceImp());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new CommonDialogModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new FileManagerModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new MafJsInterfaceImp());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new NetworkModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new SysModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new LRUCacheModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new ClientResourceModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new DataCenterModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new RnContainerModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new WebContainerModule());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new DeviceIdJsModule());

        // Binds classes rather than instances, leaving creation of the objects to the JS bridge.
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.BizContext", BizContextJsInterface.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.cacheDao", CacheDaoJsHandler.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.widgetDataSource", JsWidgetDataSourceInterface.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.httpclient", HttpClient.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.kvDataProvider", KVDataProviderModule.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.listDataProvider", ListDataProviderModule.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("hb.test", DataProviderTest.class);
        // The downloader interface is built from the component's own context, not from a page
        // context.
        AppFactory.instance().getIApfJs().injectJsModule(DownloaderJsInterfaceFactory.getDownloaderJsInterface(getContext()));
    }

    /**
     * Entry point for the unified-URL push; it always returns null, whatever the push contained.
     */
    public MapScriptable onPushReceive(Context context, MapScriptable mapScriptable) {
        handleUnifieUrlUpdate(context, mapScriptable);
        return null;
    }

    /**
     * Checks run in order: non-null table, both required keys present, matching app id, non-empty
     * extra_fields, and the right event name; each failure logs a warning and stops.
     */
    private void handleUnifieUrlUpdate(Context context, MapScriptable table) {
        Logger.i(TAG, "处理服务端推送域名");
        if (table == null) {
            Logger.w(TAG, "参数不为空！");
            return;
        }
        try {
            //appId必传
            if (table.containsKey(APP_ID) && table.containsKey(EXTRA_FIELDS)) {
                // A non-String value here throws ClassCastException, which the outer catch logs.
                final String appId = (String) table.get(APP_ID);
                // Pushes meant for a different app id are ignored; TextUtils.equals also treats
                // two nulls as equal.
                if (!TextUtils.equals(appId, AppFactory.instance().getEnvironment("appid"))) {
                    Logger.w(TAG, "该推送的appid不对应当前appid！");
                    return;
                }

                // Final alias so the anonymous Runnable can read the table after this method has
                // returned.
                final MapScriptable finalMap = table;
                String extra_fields = (String) table.get(EXTRA_FIELDS);
                if (!TextUtils.isEmpty(extra_fields)) {
                    // Malformed JSON throws JSONException, which is caught and logged below.
                    JSONObject jsonObject = new JSONObject(extra_fields);
                    // optString returns "" when "event" is missing, so such a push fails the next
                    // check.
                    String event = jsonObject.optString(EVENT);
                    if (!TextUtils.equals(event, HANDLER_UNIFIED_URL_UPDATE_EVENT)) {
                        Logger.w(TAG, "该推送的event不是统一域名推送！");
                        return;
                    }
                    // The update runs on the AppFactory executor, so this method returns before it
                    // finishes, and exceptions inside run are caught there because the outer catch
                    // cannot see them.
                    AppFactory.instance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Stays empty unless content has open_type "app_param" or
                                // "app_org" (which uses tenant_Id); e.g.
                                // {"open_type":"app_param","biz_type":"x"} gives "x".
                                String bizType = "";
                                if (finalMap.containsKey(CONTENT)) {
                                    String content = (String) finalMap.get(CONTENT);
                                    if (!TextUtils.isEmpty(content)) {
                                        JSONObject jsonObject = new JSONObject(content);
                                        //在content中获取openType,来判断是通过biz_type还是通过tenant_Id
                                        String openType = jsonObject.optString(OPEN_TYPE);
                                        // Switching on a String would throw on null, but optString
                                        // returns "" for a missing open_type, which falls through
                                        // to default.
                                        switch (openType) {
                                            case APP_PARAM:
                                                bizType = jsonObject.optString(BIZ_TYPE);
                                                break;
                                            case APP_ORG:
                                                bizType = jsonObject.optString(TENANT_ID);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Called even when bizType is still empty, for example when
                                // content is absent or open_type is unrecognized.
                                JssdkUtils.setUnifiedUrlUseNet(context, appId, bizType, true);
                            } catch (Exception e) {
                                Logger.w(TAG, e.getMessage());
                            }
                        }
                    });
                } else {
                    Logger.w(TAG, "该推送的event为空！");
                }
            } else {
                Logger.w(TAG, "没包含必须参数！");
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    private void initWebViewLongPressMenu() {
        // Queries the same filter string that JsSdkKvProvider returns from getProviderFilter.
        AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.apf.element.longpress.provider.filter");
        // Subscribes saveImage for "event_save_image" under this component's id.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_save_image", getId(), METHOD_SAVE_IMAGE, true);
        JsMenuManager.getInstance().registerWebviewElementMenu(new WebviewSaveImageMenu(getContext()));
    }

    /**
     * Every path returns null; a missing table or an empty "src" is only logged as an error.
     */
    public MapScriptable saveImage(final Context context, MapScriptable mapScriptable) {
        if (mapScriptable == null) {
            Logger.e(TAG, "save image 参数不能为空！");
            return null;
        } else {
            final String src = (String) mapScriptable.get("src");
            if (TextUtils.isEmpty(src)) {
                Logger.e(TAG, "src 参数不能为空！");
                return null;
            } else {
                // From API 23 up to, but not including, API 29, WRITE_EXTERNAL_STORAGE is
                // requested at runtime before downloading; below and above that range the download
                // starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // The permission request needs an Activity; with any other context only a
                    // warning is logged and nothing is downloaded.
                    if (context instanceof Activity) {
                        PermissionExternalUseUtils.requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, new OnPermissionSuccessCallBack() {

                            @Override
                            public void onSuccess() {
                                // Runs only from the success callback, so a denied permission
                                // leaves the image unsaved with no further handling here.
                                ImageUtils.downloadImage(context, src);
                            }
                        });
                    } else {
                        Logger.w(TAG, "context 必须是Activity");
                    }
                } else {
                    ImageUtils.downloadImage(context, src);
                }
                return null;
            }
        }
    }
}
