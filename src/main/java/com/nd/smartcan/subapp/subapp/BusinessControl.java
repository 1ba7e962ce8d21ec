/*
 * Decides how to open a sub-app page. If the light component named by the page's plugin is already
 * known locally, it refreshes the in-memory config, starts a silent update and opens the real page
 * at once. Otherwise it shows SubAppActivity as a placeholder keyed by a fresh UUID while
 * SubAppUpdateService checks the version. Pages with the "react" and "plugin" protocols skip the
 * placeholder. Status text per UUID lives in tempMap, which the ServiceBroadcastReceiver built
 * here writes into and getCurrentMessage reads back. mPageMap remembers the PageUri behind each
 * UUID so getFragment can recover it.
 */
package com.nd.smartcan.subapp.subapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.ServiceUtils;
import com.nd.smartcan.subapp.R;
import com.nd.smartcan.subapp.SubAppActivity;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.outInterface.IExternalAccess;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BusinessControl implements IBusinessControl {
    private static final String TAG = BusinessControl.class.getSimpleName();
    private final IExternalAccess mExternalAccess;
    private final Context mContext;
    private final ServiceBroadcastReceiver mReceiver;

    /**
     * Holds the status message for each unique id; the same map instance is handed to the
     * receiver, so the receiver's writes land here directly.
     */
    private final Map<String, String> tempMap = new HashMap<>();
    /**
     * Maps each placeholder's unique id to the page it stands for; an entry is added whenever a
     * placeholder is started or wrapped.
     */
    private final Map<String, PageUri> mPageMap = new HashMap<>();

    /**
     * Registers the receiver on the process-wide LocalBroadcastManager, where it stays until
     * onDestroy unregisters it.
     */
    public BusinessControl(IExternalAccess externalAccess, Context context) {
        mContext = context.getApplicationContext();
        mExternalAccess = externalAccess;
        // 初始化广播
        mReceiver = new ServiceBroadcastReceiver(tempMap);
        IntentFilter iF = new IntentFilter();
        // Must match the action that ServiceBroadcastReceiver checks in onReceive, or every status
        // broadcast is ignored.
        iF.addAction("service_message_action");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, iF);
        Transfer.instance().setBusinessControl(this);
    }

    public void onDestroy() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

    public IExternalAccess getExternalAccess() {
        return mExternalAccess;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            Logger.w(TAG, "pageUri is null");
            return;
        }
        // A new UUID on each call, so two opens of the same page get separate status entries and
        // placeholders.
        String uniqueId = generateActivityId();

        // 检查本地是否存在
        boolean localAlreadyExistSubApp = localAlreadyExistSubApp(context, pageUri, uniqueId);
        boolean isSpecialPro = isSpecialLocalPro(pageUri.getProtocol());

        if (localAlreadyExistSubApp) { // 本地是否存在 -yes
            // The config is set before goOriginalPage runs, and because a local copy exists, the
            // update that follows runs silently (true) without holding up navigation.
            updateMemoryConfig(context, pageUri, uniqueId);
            // 开始更新 -static
            asyncUpdateSubAppVersion(context, pageUri, uniqueId, true);
            mExternalAccess.goOriginalPage(context, pageUri);

        } else { // 本地是否存在 -no
            // react/plugin 存在替换
            if (!isSpecialPro) {
                // 开始更新 -fragment(因为后面可能使用)
                storageStatus(uniqueId, context.getString(R.string.sub_app_query_version));
                // storageStatus runs first, so getCurrentMessage already returns the query-version
                // text for this id before any status broadcast arrives.
                startActivity(context, uniqueId, context.getString(R.string.sub_app_query_version), pageUri);
                // Non-silent update (false); later status for this uniqueId is stored and
                // rebroadcast by the receiver.
                asyncUpdateSubAppVersion(context, pageUri, uniqueId, false);
            } else {
                Logger.w(TAG, "react/plugin协议和子应用无关，且必须本地存在 : pageUri = " + pageUri.toString());
                // A react or plugin page with no local sub-app still goes to goOriginalPage, and
                // no update is started for it.
                mExternalAccess.goOriginalPage(context, pageUri);
            }
        }
    }

    public static boolean isSpecialLocalPro(String protocol) {
        // Exact, case-sensitive match; a null protocol gives false because equals is called on the
        // literal.
        return "react".equals(protocol) || "plugin".equals(protocol);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            Logger.w(TAG, "pageUri is null");
            return null;
        }
        String uniqueId = generateActivityId();

        // 检查本地是否存在
        boolean localAlreadyExistSubApp = localAlreadyExistSubApp(context, pageUri, uniqueId);
        boolean isSpecialPro = isSpecialLocalPro(pageUri.getProtocol());
        // Same decision as goPage, but returns a PageWrapper instead of navigating; a missing
        // sub-app yields a placeholder wrapper rather than a started activity.
        if (localAlreadyExistSubApp) {
            updateMemoryConfig(context, pageUri, uniqueId);
            asyncUpdateSubAppVersion(context, pageUri, uniqueId, true);
            return mExternalAccess.getOriginalPage(context, pageUri);
        } else {
            if (isSpecialPro) {
                Logger.w(TAG, "react/plugin协议和子应用无关，且必须本地存在 : pageUri = " + pageUri.toString());
                return mExternalAccess.getOriginalPage(context, pageUri);
            }
            storageStatus(uniqueId, context.getResources().getString(R.string.sub_app_query_version));
            asyncUpdateSubAppVersion(context, pageUri, uniqueId, false);
            // The status is stored and the update started before the wrapper is built, so the
            // message is ready for whoever opens it.
            return getDefaultWrapper(pageUri, uniqueId, context.getResources().getString(R.string.sub_app_query_version));
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        if (pageUri == null) {
            Logger.w(TAG, "pageUri is null");
            return;
        }
        // listener must not be null, because its activity drives the local check, the config
        // update and the placeholder launch.
        Activity activity = listener.getActivityContext();
        String uniqueId = generateActivityId();

        // 检查本地是否存在
        boolean localAlreadyExistSubApp = localAlreadyExistSubApp(activity, pageUri, uniqueId);
        boolean isSpecialPro = isSpecialLocalPro(pageUri.getProtocol());
        if (localAlreadyExistSubApp) {
            updateMemoryConfig(activity, pageUri, uniqueId);
            asyncUpdateSubAppVersion(activity, pageUri, uniqueId, true);
            mExternalAccess.goOriginalPageForResult(pageUri, listener);

        } else {
            if (isSpecialPro) {
                Logger.w(TAG, "react/plugin协议和子应用无关，且必须本地存在 : pageUri = " + pageUri.toString());
                mExternalAccess.goOriginalPageForResult(pageUri, listener);
            } else {
                storageStatus(uniqueId, activity.getResources().getString(R.string.sub_app_query_version));
                // Uses the listener's request code, so the placeholder's result comes back to that
                // activity under the same code.
                startActivityForResult(activity, uniqueId, activity.getResources().getString(R.string.sub_app_query_version), pageUri,
                        listener.getRequestCode());
                asyncUpdateSubAppVersion(activity, pageUri, uniqueId, false);
            }
        }
    }

    /**
     * Records the page under uniqueId and builds an intent carrying the message and id. With no
     * page_type_key param, or with the value "activity", it returns a SubAppActivity wrapper. Any
     * other value, e.g. "fragment", logs a warning and returns null, even though the page is
     * already in mPageMap.
     */
    private PageWrapper getDefaultWrapper(PageUri pageUri, String uniqueId, String message) {
        mPageMap.put(uniqueId, pageUri);
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("unique_id", uniqueId);
        // 参数
        Map<String, String> param = pageUri.getParam();
        if (param != null && param.containsKey("page_type_key")) {
            if ("activity".equals(param.get("page_type_key"))) {
                PageWrapper pageWrapper = new PageWrapper(SubAppActivity.class.getName(), pageUri);
                pageWrapper.setIntent(intent);
                return pageWrapper;
            } else {
                Logger.w(TAG, "不支持getPage中参数指定类型 " + param.get("page_type_key"));
                return null;
            }
        }
        // 默认
        PageWrapper pageWrapper = new PageWrapper(SubAppActivity.class.getName(), pageUri);
        pageWrapper.setIntent(intent);
        return pageWrapper;
    }

    /**
     * 判断本地是否有 子应用 启动数据
     *
     * @param context
     * @param pageUri
     * @param uniqueId
     * @return
     */
    private boolean localAlreadyExistSubApp(Context context, PageUri pageUri, String uniqueId) {
        // Only the plugin (component id) is matched against the externally held light component
        // list; context and uniqueId do not affect the result.
        if (pageUri != null) {
            return SubAppUtils.localAlreadyExistSubApp(mExternalAccess.getLightComponents(), pageUri.getPlugin());
        }
        return false;
    }

    private void asyncUpdateSubAppVersion(Context context, PageUri pageUri, String uniqueId, boolean isSilenceUpdate) {
        // Sends the component id, unique id and silence flag to SubAppUpdateService under
        // start_update_sub_app_action. The server URL is built from the host stored under
        // lite_app_host and the current user id. The service is started in the foreground with the
        // update channel and notification text.
        String componentId = pageUri.getPlugin();
        String address = SubAppUtils.getUpdateServerUrl(context, mExternalAccess.getSubAppUpdateHost("lite_app_host"), mExternalAccess.getUid());
        Intent serviceIntent = new Intent(context, SubAppUpdateService.class);
        serviceIntent.setAction("start_update_sub_app_action");
        serviceIntent.putExtra("service_url", address);// 服务器地址
        serviceIntent.putExtra("component_id", componentId);
        serviceIntent.putExtra("unique_id", uniqueId);
        serviceIntent.putExtra("is_silence", isSilenceUpdate);

        ServiceUtils.startForegroundServiceWithoutNotify(context, serviceIntent, SubAppUpdateService.CHANNEL_ID, context.getString(R.string.sub_app_update_service_notify));
    }

    /**
     * 更新内存中组件配置
     *
     * @param context
     * @param pageUri
     * @param uniqueId
     * @return
     */
    private boolean updateMemoryConfig(Context context, PageUri pageUri, String uniqueId) {
        // Returns true only when the component is found and setJsonConfig has been called; a null
        // context or pageUri logs an error and returns false.
        if (context == null) {
            Logger.e(TAG, "context is null...");
            return false;
        }
        if (pageUri == null) {
            Logger.e(TAG, "pageUri is null...");
            return false;
        }
        String componentId = pageUri.getPlugin();
        LightComponent lightComponent = mExternalAccess.getLightComponent(componentId);
        if (lightComponent != null) {
            int type = lightComponent.getType();
            // The config path depends on the component's id, type, location and creation time, all
            // read from the stored component.
            String path = SubAppUtils.getPath(context, componentId, type, lightComponent.getLocation(), lightComponent.getCreateTime());
            // Locks on this controller so setJsonConfig calls made through it do not interleave.
            synchronized (BusinessControl.this) {//设置内存中的配置文件，同时要保证线程同步。
                mExternalAccess.setJsonConfig(context, path, componentId, type);
                return true;
            }
        }
        return false;
    }

    private void storageStatus(String uniqueId, String message) {
        // Overwrites any earlier message stored for the same id.
        tempMap.put(uniqueId, message);
    }

    private void startActivityForResult(Activity context, String uniqueId, String message, PageUri pageUri, int requestCode) {
        // Does nothing for a null activity, empty message or empty id; the page is recorded only
        // after these checks pass.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }
        // The page is recorded before launch so getFragment can resolve this id once the
        // placeholder asks for it.
        mPageMap.put(uniqueId, pageUri);
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("unique_id", uniqueId);
        intent.setClass(context.getApplicationContext(), SubAppActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    private void startActivity(Context context, String uniqueId, String message, PageUri pageUri) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }
        mPageMap.put(uniqueId, pageUri);
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("unique_id", uniqueId);
        intent.setClass(context.getApplicationContext(), SubAppActivity.class);
        // NEW_TASK is required because context may be the application context, which cannot start
        // an activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String generateActivityId() {
        return UUID.randomUUID().toString();
    }

    @Override
    public Fragment getFragment(Context context, String pageUri) {
        // The string argument is used as a unique id, not parsed as a URI. It looks up the PageUri
        // stored when the placeholder was started or wrapped, and an unknown id passes null on to
        // getFragment.
        if (mExternalAccess != null) {
            PageUri uri = getPageUri(pageUri);
            return mExternalAccess.getFragment(context, uri);
        }
        return null;
    }

    @Override
    public String getCurrentMessage(String uniqueId) {
        // Merges the receiver's map before the lookup; an id with no message returns "" rather
        // than null.
        if (mReceiver != null && mReceiver.getTempMap() != null) {
            Logger.d(TAG, "getCurrentMessage receive tempMap");
            tempMap.putAll(mReceiver.getTempMap());
        }
        String message = tempMap.get(uniqueId);
        if (message != null) {
            return message;
        }
        return "";
    }

    private PageUri getPageUri(String uniqueID) {
        return mPageMap.get(uniqueID);
    }

    @Override
    public void onActivityDestroy(String uniqueId) {
        if (mReceiver != null && mReceiver.getTempMap() != null) {
            Logger.d(TAG, "onActivityDestroy receive tempMap");
            tempMap.putAll(mReceiver.getTempMap());
        }
        // Drops the id's status so tempMap stops holding text for a closed placeholder.
        tempMap.remove(uniqueId);
    }
}
