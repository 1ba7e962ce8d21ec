/*
 * Downloads the JsBridge allowed-address list in the background and saves it through
 * JsBridgeAllowedListStorage. startDownload starts this service in the foreground with the
 * start-download action, and onHandleIntent turns that action into tryDownload. tryDownload
 * launches a DownloadTask unless one is pending or running. The task builds a request from a
 * server address in the hot-update service config and the app ID, then collects the non-empty
 * strings of the white_list array. onPostExecute stores the set and then notifies listeners
 * registered through the bound ServiceBinder.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.nd.sdp.android.light.app.core.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.InnerBaseIntentService;
import com.nd.smartcan.frame.util.ServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:后台下载轻应用白名单服务
 */
public class JsBridgeAllowedListUpdateService extends InnerBaseIntentService {

    private static final String TAG = JsBridgeAllowedListUpdateService.class.getSimpleName();
    private static final String JS_BRIDGE_ALLOWED_LIST = "JsBridgeAllowedList";
    /**
     * The same value serves as the notification channel ID set in the constructor and the one
     * passed by startDownload.
     */
    private static final String CHANNEL_ID = JsBridgeAllowedListUpdateService.class.getName();
    private DownloadTask mDownloadTask;
    /**
     * Listeners are called once per finished task, whether the download succeeded or failed, and
     * stay registered until removed.
     */
    private List<AllowedListDownloadListener> mAllowedListDownloadListenerList = new ArrayList<>();

    private static final String ACTION_START_DOWNLOAD = "com.nd.smartcan.appfactory.script.webkit.security.action.start_download";

    public interface AllowedListDownloadListener{
        void onFinish();
    }

    public static void startDownload(Context context){
        Intent intent = new Intent(context, JsBridgeAllowedListUpdateService.class);
        intent.setAction(ACTION_START_DOWNLOAD);
        ServiceUtils.startForegroundServiceWithoutNotify(context,intent,CHANNEL_ID, context.getString(R.string.light_update_service_notify));
    }

    public JsBridgeAllowedListUpdateService() {
        super("JsBridgeAllowedListUpdateService");
        mChannelId = CHANNEL_ID;
        // The string is read through AppContextUtils because a Service has no base context
        // attached while its constructor runs.
        mChannelName = AppContextUtils.getContext().getString(R.string.light_update_service_notify);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null){
            final String action = intent.getAction();
            if(ACTION_START_DOWNLOAD.equals(action)){
                tryDownload();
            }
        }
    }

    public void addAllowedListDownloadListener(AllowedListDownloadListener listener){
        mAllowedListDownloadListenerList.add(listener);
    }

    public void removeAllowedListDownloadListener(AllowedListDownloadListener listener){
        mAllowedListDownloadListenerList.remove(listener);
    }

    public void tryDownload() {
        // Since && binds tighter than ||, a new task starts only when none exists or the last one
        // has FINISHED; a request made while one is pending or running is dropped, not queued.
        if(mDownloadTask == null || mDownloadTask.getStatus() != AsyncTask.Status.RUNNING && mDownloadTask.getStatus() != AsyncTask.Status.PENDING) {
            mDownloadTask = new DownloadTask();
            // Runs on the shared thread pool rather than the serial executor; onPostExecute then
            // runs on the main thread.
            mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding hands out the service instance itself, so a client can add and remove listeners
        // directly.
        return (IBinder)(new ServiceBinder());
    }

    public class ServiceBinder extends Binder{
        public JsBridgeAllowedListUpdateService getService() {
            return JsBridgeAllowedListUpdateService.this;
        }
    }

    private class DownloadTask extends AsyncTask<Void, Void, Set<String>> {

        @Override
        protected Set<String> doInBackground(Void... params) {
            // A missing address returns this set empty; request and parse failures return null.
            Set<String> data = new ArraySet<>();
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.smartcan.appfactory.maincomponent.ext-lightapp-hotupdate");
            // The server base address comes from the JsBridgeAllowedList property of the
            // hot-update service config.
            String server = bean.getProperty(JS_BRIDGE_ALLOWED_LIST, "");
            if(TextUtils.isEmpty(server)){
                Logger.e(TAG, "没有配置下载地址，检查轻应用框架");
                return data;
            }
            String appId = (String)AppFactory.instance().getConfigMap().get("appid");
            // For example, server S and app ID 42 give S/v0.1/url/whitelist/all/42; a missing
            // appid entry is formatted as the text null.
            String url = String.format("%s/v0.1/url/whitelist/all/%s", server, appId);
            ClientResource resource = new ClientResource(url);
            Map<String, Object> options = new HashMap<>();
            options.put("_maf_no_authorization",true);
            resource.setOptions(options);
            try {
                String jsonStr = resource.get();
                JSONObject jsonObject = new JSONObject(jsonStr);
                // A missing or non-array white_list leaves the set empty, and that empty set is
                // still saved, replacing the stored list.
                JSONArray array = jsonObject.optJSONArray("white_list");
                if(array!=null){
                    for(int i = 0; i < array.length(); i++){
                        // Empty strings are dropped; non-string entries such as numbers are added
                        // in their text form.
                        String address = array.optString(i, "");
                        if(!TextUtils.isEmpty(address)){
                            data.add(address);
                        }
                    }
                }
            } catch (ResourceException e) {
                Logger.e(TAG, "服务请求失败，检查网络是否正常");
                return null;
            } catch (JSONException e) {
                Logger.e(TAG, "数据解析失败，检查白名单服务是否正常");
                return null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(Set<String> strings) {
            // Runs after failures too; a failed request or parse keeps the stored list.
            if (strings != null) {
                JsBridgeAllowedListStorage.applyData(JsBridgeAllowedListUpdateService.this, strings);
            }
            //回调已注册的监听器
            for(AllowedListDownloadListener listener: mAllowedListDownloadListenerList){
                listener.onFinish();
            }
        }
    }

}
