/*
 * Tracks server maintenance for the app and drives three outcomes: a full-screen maintenance page,
 * a floating window shown instead of that page when maintenance is marked as ignored, and a
 * delayed advance-notice screen before a window starts. requestMaintenanceData fetches a JSON
 * config from a configurable host, stores the window times, image URL and ignore flag in shared
 * preferences, and passes the "herald" block to dealAdvanceNotice. Page-creation code calls
 * dealWithMaintenanceOncreate, which reads the stored values back and then shows the page, asks
 * the server again, or checks for a notice. All time checks use getCurrentTime, which adds a
 * server-clock offset fetched in the background to the device clock. Static flags hold per-process
 * state that changes what later calls do.
 */
package com.nd.component.maintenance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.component.MaintenanceAdvanceNoticeActivity;
import com.nd.component.devtool.flow.FlowWindowManager;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.uc.account.NdUc;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the fields below are shared by every caller in the process.
 */
public final class MaintenanceHelper{
    private static final String TAG = MaintenanceHelper.class.getSimpleName();

    /**
     * The maintenance flag, start and end times, image URL and ignore flag are written together by
     * saveMaintenanceInfo and read back by isMaintenanceLocal, shouldAskServer and
     * dealWithMaintenanceOncreate; this key is also reused as the Intent extra name for the image
     * URL.
     */
    public static final String IS_SERVER_MAINTENANCE = "is_server_maintenance";
    public static final String SERVER_MAINTENANCE_END_TIME = "server_maintenance_end_time";
    public static final String SERVER_MAINTENANCE_IMAGE_URL = "server_maintenance_image_url";
    public static final String LAST_QUERY_MAINTENANCE_TIME = "last_query_maintenance_time";

    public static final String SERVER_MAINTENANCE_START_TIME = "server_maintenance_start_time";
    public static final String MAINTENANCE_IGNORE = "maintenance_ignore";
    public static final String DOMAIN_MAINTENANCE_HOST = "domain_maintenance_host";
    /**
     * Used when CDN mode is off; that request carries the app id in a header instead of in the
     * path.
     */
    public static final String DOMAIN_MAINTENANCE_PATH = "/v0.1/maintenance/config";
    /**
     * getServerMaintenanceUrl replaces the {appid} placeholder with the app id environment value,
     * which is an empty string when none is set.
     */
    public static final String DOMAIN_MAINTENANCE_CDN_PATH = "/v0.1/maintenance/config/products/{appid}";
    /**
     * Fallback host for getServerMaintenanceHost when no config manager, no config bean or no
     * non-empty host property is available.
     */
    public static final String DEFAULT_SERVER_MAINTENANCE_HOST = "https://portal-app-config.example";

    public static final String MAINTENANCE_ADVANCE_NOTICE_OPEN = "maintenance_advance_notice_open";                        //停服预告开关
    public static final String MAINTENANCE_ADVANCE_NOTICE_CUSTOM_OPEN = "maintenance_advance_notice_custom_open";          //停服预告是否能弹提醒的开关,用户控制是否接收停服提醒,预告信息变化后会重置为打开状态
    public static final String MAINTENANCE_ADVANCE_NOTICE_DAY = "maintenance_advance_notice_day";                          //提前多少天提醒
    public static final String MAINTENANCE_ADVANCE_NOTICE_TIME = "maintenance_advance_notice_time";      //停服预告时间
    public static final String MAINTENANCE_ADVANCE_NOTICE_RATE = "maintenance_advance_notice_rate";                        //停服预告提醒频率
    public static final String MAINTENANCE_ADVANCE_NOTICE_MESSAGE = "maintenance_advance_notice_message";                  //停服预告内容
    public static final String MAINTENANCE_ADVANCE_NOTICE_LAST_TIME = "maintenance_advance_notice_last_time";              //上次停服预告展示时间

    /**
     * 86,400,000 ms; it serves as the 24-hour re-query interval, as the multiplier for advance_day
     * and as the bucket size in millis2Days.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Only values 0 to 2 are ever stored. Value 2 allows one notice per notice period and 0 one
     * per calendar day, while 1 has no branch of its own in isShowAdvanceNotice, so only the
     * once-per-launch flag limits it.
     */
    public static final int MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_2 = 2;
    public static final int MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_1 = 1;
    public static final int MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_0 = 0;

    /**
     * Time of the last launch of the maintenance page, used to drop repeated launches within one
     * second.
     */
    private static long lastGoMaintenancePageTime = 0;

    /**
     * Set to true when isShowAdvanceNotice approves a notice, and cleared when new notice data is
     * saved, so a process shows at most one notice per set of notice data.
     */
    public static boolean sHasShowAdvanceNotice = false;

    /**
     * Set to true before each request goes out; after that, a call that is neither forced nor
     * marked maintenanceComplete returns without asking the server.
     */
    public static boolean sHasGotMaintenanceData = false;

    /**
     * 服务端的时间
     */
    private static long serverTime = 0;
    /**
     * 服务端时间和当前时间的时间差
     */
    private static long timeDiffer = 0;
    // 是否是第一次拦截的请求
    private static ReentrantLock mLockForIsFirstRequestMaintenance = new ReentrantLock();
    /**
     * Stays true until the first intercept that finds the stored maintenance flag set; it is read
     * and cleared only while holding the lock above.
     */
    private static volatile boolean mIsFirstRequestMaintenanceWhenIntercept = true;

    /**
     * The lock of this synchronized method covers only handing the task to the executor. On the
     * worker thread, only the first intercept that finds the stored maintenance flag forces a
     * request, and maintenanceComplete is true so an earlier fetch does not block it.
     */
    public static synchronized void dealWithServerMaintenanceWhenIntercept(final Context context) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isForceUpdateMaintenanceWhenIntercept = isForceUpdateMaintenanceWhenIntercept(context);
                requestMaintenanceData(context, isForceUpdateMaintenanceWhenIntercept, true);
            }
        });
    }

    /**
     * Passes the caller's flags unchanged to requestMaintenanceData on the app executor, keeping
     * the network call off the calling thread.
     */
    public static synchronized void dealWithServerMaintenance(final Context context, final boolean forceUpdate, final boolean maintenanceComplete) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requestMaintenanceData(context, forceUpdate, maintenanceComplete);
            }
        });
    }

    /**
     * Raised once a response containing "items" has been parsed; dealWithMaintenanceOncreate does
     * nothing until then.
     */
    private static volatile boolean mIsRequest = false;
    /**
     * 从服务器请求维护相关的内容
     */
    public static synchronized void requestMaintenanceData(final Context context, boolean forceUpdate, boolean maintenanceComplete) {
        // Without force, the request is skipped if data was already fetched (unless
        // maintenanceComplete is set), if the maintenance page is already on top, or if the
        // floating window is showing.
        if (!forceUpdate) {
            if (!maintenanceComplete && sHasGotMaintenanceData) {
                //已经请求过且不强制再次请求，则直接返回
                return;
            }
            if (isMaintenanceActivityRunningTop(context)) {
                return;
            }
            //当前已显示悬浮窗时,不用请求
            boolean isShow = FlowWindowManager.getInstance().isShowFlowWindow();
            if (isShow) {
                return;
            }
        }
        // Set before the request, so a request that later throws still counts as fetched for later
        // non-forced, non-complete calls.
        sHasGotMaintenanceData = true;

        Logger.i(TAG, "====requestMaintenanceData 请求服务数据==== ");

        // In CDN mode the request is flagged to go without authorization; otherwise the app id
        // travels in the sdp-app-id header.
        ClientResource clientResource = new ClientResource(getServerMaintenanceUrl());
        if (MainComponentUtils.isSupportCdn()) {
            Map<String, Object> map = new HashMap<>();
            map.put("_maf_no_authorization", true);
            clientResource.setOptions(map);
        }else {
            clientResource.addHeader("sdp-app-id", AppFactory.instance().getEnvironment("appid", ""));
        }

        try {
            String result = clientResource.get();
            // The query time is saved as soon as get returns, even for a null body, so
            // shouldRequestMaintenanceData returns false after any call that did not throw.
            long time = getCurrentTime();
            new SharedPreferencesUtil(context).applyPutLong(LAST_QUERY_MAINTENANCE_TIME, time);
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                boolean ignore = jsonObject.optBoolean(MAINTENANCE_IGNORE, false);
                JSONObject items = jsonObject.optJSONObject("items");
                if (items != null) {
                    // optLong yields 0 for a missing field, which makes the window check below
                    // false for any current time.
                    long startTime = items.optLong("start_time");
                    long endTime = items.optLong("end_time");


                        JSONObject imageObject = items.optJSONObject("images");
                    String imageUrl = "";
                    // Only the url of the first entry in the "android" array is used; a missing
                    // images object or an empty array leaves the URL empty.
                    JSONArray imageArray = imageObject != null ? imageObject.optJSONArray("android") : null;
                    if (imageArray != null && imageArray.length() > 0) {
                        imageUrl = imageArray.getJSONObject(0).optString("url");
                    } else {
                        Logger.w(TAG, "下发的图片为空，请检查");
                    }

                    //先保存image_url,加载页面时才能获取到为空或有图
                    mIsRequest = true;
                    // The URL is stored even when empty and before the notice handling, so a page
                    // refresh sees the latest value; mIsRequest is raised just before this so that
                    // page-creation handling can start.
                    saveImageUrl(context, imageUrl);
                    //处理停服预告
                    dealAdvanceNotice(context, items, startTime, endTime);

                    // With an empty image URL nothing below runs. The previously stored
                    // maintenance flag and ignore value stay as they were.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // Both bounds are exclusive: with start 1000 and end 5000, a time of 1000
                        // or 5000 is not maintenance, while 3000 is.
                        boolean isMaintenance = startTime < time && time < endTime;

                        // dealAdvanceNotice above compares against the times stored by the
                        // previous response, because the new times are written only here (or by
                        // saveAdvanceNoticeInfo).
                        saveMaintenanceInfo(context, isMaintenance, startTime , endTime, imageUrl, ignore);

                        if (isMaintenance) {
                            //若当前处于停服时间
                            boolean isAppForeground = SdkEnvironment.isAppForeground();
                            Logger.i(TAG, "当前应用是否在前台：" + isAppForeground);
                            // An app in the background is not redirected; the stored flag is
                            // checked again at the next page creation.
                            if (isAppForeground) {
                                goMaintenancePage(context, imageUrl, ignore);
                            }

                        } else {
                            //应用处于开服状态，关闭悬浮窗
                            FlowWindowManager.getInstance().unRegisterFloatView(context);
                        }
                    }
                }
            }

        } catch (ResourceException e) {
            // Network and parse failures are only printed; the stored maintenance state stays as
            // it was.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the ignore flag as false.
     */
    public static void saveMaintenanceInfo(final Context context, boolean isServerMaintenance, long startTime, long endTime, String imageUrl) {
        saveMaintenanceInfo(context, isServerMaintenance, startTime, endTime, imageUrl, false);

    }

    /**
     * Every write uses apply, so values reach disk asynchronously but can be read back at once.
     * The refresh event is posted to the UI handler so open pages re-read the stored state on the
     * main thread.
     */
    public static void saveMaintenanceInfo(final Context context, boolean isServerMaintenance, long startTime, long endTime, String imageUrl, boolean ignore) {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        preferencesUtil.applyPutBoolean(IS_SERVER_MAINTENANCE, isServerMaintenance);
        preferencesUtil.applyPutLong(SERVER_MAINTENANCE_START_TIME, startTime);
        preferencesUtil.applyPutLong(SERVER_MAINTENANCE_END_TIME, endTime);
        preferencesUtil.applyPutString(SERVER_MAINTENANCE_IMAGE_URL, imageUrl);
        preferencesUtil.applyPutBoolean(MAINTENANCE_IGNORE, ignore);
        //通知一下activity刷新当前页面
        AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                AppFactory.instance().getIApfEvent().triggerEvent(context, "activity_refresh", null);
            }
        });
    }

    /**
     * Updates only the stored image URL and sends the same refresh event as saveMaintenanceInfo.
     */
    public static void saveImageUrl(final Context context, String imageUrl) {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        preferencesUtil.applyPutString(SERVER_MAINTENANCE_IMAGE_URL, imageUrl);
        //通知一下activity刷新当前页面
        AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                AppFactory.instance().getIApfEvent().triggerEvent(context, "activity_refresh", null);
            }
        });
    }

    /**
     * True only when the stored flag is set, the current time lies strictly inside the stored
     * window and maintenance is not ignored; with no stored data both times default to 0, so the
     * result is false.
     */
    public static boolean isMaintenanceLocal(Context context) {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        boolean isServerMaintenance = preferencesUtil.getBoolean(IS_SERVER_MAINTENANCE, false);
        long startTime = preferencesUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
        long endTime = preferencesUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);
        long currentTime = getCurrentTime();
        boolean ignore = preferencesUtil.getBoolean(MAINTENANCE_IGNORE, false);

        return isServerMaintenance && startTime < currentTime && currentTime < endTime && !ignore;
    }

    /**
     * With ignore set, the app keeps running and shows the floating window; if the maintenance
     * page is on top, page navigation is enabled again and the launcher activity starts in a
     * cleared task. Without ignore, the floating window is removed and the maintenance page
     * replaces the task.
     */
    public static void goMaintenancePage(final Context context, final String imageUrl, boolean ignore) {
        if (ignore) {
            if (isMaintenanceActivityRunningTop(context)) {
                //忽略维护时从停服页面重启应用
                AppFactory.instance().getIApfPage().setEnabled(true, "应用停服，但是在内部测试！");
                Logger.i(TAG, "重启应用");
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
            FlowWindowManager.getInstance().registerFloatView(context);
            return;
        } else {
            FlowWindowManager.getInstance().unRegisterFloatView(context);
            //一秒内不重复跳转维护界面
            long pastTime = System.currentTimeMillis() - lastGoMaintenancePageTime;
            if (pastTime < 1000) {
                return;
            }
            if (isMaintenanceActivityRunningTop(context)) {
                return;
            }
            // The timestamp is set before the launch is posted, so a second call arriving before
            // the runnable runs is still dropped.
            lastGoMaintenancePageTime = System.currentTimeMillis();

            // Navigation through the app factory is disabled before the page starts, so other
            // pages cannot open over the maintenance screen.
            AppFactory.instance().getIApfPage().setEnabled(false, "应用处于停服，不应再显示其他页面，禁用掉应用工厂页面跳转功能");
            AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable()
            {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    // CLEAR_TASK together with NEW_TASK removes the app's existing activities,
                    // leaving only the maintenance page.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(context, MaintenanceActivity.class);
                    intent.putExtra(SERVER_MAINTENANCE_IMAGE_URL, imageUrl);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 判断当前运行activity是否为停服预告页面
     *
     * @param context
     * @return
     */
    public static boolean isShowingMaintenanceAdvanceNotice(Context context){
        // Compares the full class name of the top activity, so only an exact match with the notice
        // activity counts.
        String topActivityName = Tools.getTopActivityName(context);
        boolean result = TextUtils.equals(topActivityName, MaintenanceAdvanceNoticeActivity.class.getName());
        Logger.i(TAG, "当前运行activity是否为停服预告页面：" + result);
        return result;
    }

    /**
     * 弹出停服提醒
     */
    public static synchronized void showMaintenanceAdvanceNotice(final Context context){
        //延迟弹出，如果正在显示停服预告则先关闭
        AppFactory.instance().getIApfApplication().getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //关闭当前运行的AdvanceNoticeActivity
                if (isShowingMaintenanceAdvanceNotice(context)){
                    // An open notice is asked to close through the inner_event_finish event before
                    // the new one starts. The check and the launch run 5000 ms after this method
                    // was called, not at call time.
                    Logger.d(TAG, "正在显示停服预告,关闭先");
                    //关闭上个页面
                    AppFactory.instance().getIApfEvent().triggerEvent(context, "inner_event_finish", null);
                }
                // Only NEW_TASK is set here, so the app's existing activities stay under the
                // notice.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context,MaintenanceAdvanceNoticeActivity.class);
                context.startActivity(intent);
            }
        },5000);

    }

    /**
     * Returns true when the stored flag is set and either the window has ended or, inside the
     * window, the last query was at least 24 hours ago. For example, a last query at T and a
     * current time of T + 86,400,000 gives true. A time exactly equal to the start or end returns
     * false.
     */
    public static boolean shouldAskServer(Context context) {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        boolean isServer= preferencesUtil.getBoolean(IS_SERVER_MAINTENANCE);

        Logger.i(TAG, "本地记录应用是否停服 ： " + isServer);

        if (isServer) {
            long startTime = preferencesUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
            long endTime = preferencesUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);
            long currentTime = getCurrentTime();
            if (currentTime > endTime) {
                Logger.i(TAG, "本地判断已开服");
                return true;
            }

            if (startTime < currentTime && currentTime < endTime) {
                //若当前处于停服时间
                long lastQueryTime = preferencesUtil.getLong(LAST_QUERY_MAINTENANCE_TIME, 0);
                if ( (currentTime - lastQueryTime) >= DAY_MILLIS ) {
                    Logger.i(TAG, "距离上次向服务端查询超过了24小时，应该查询");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取当前时间，目标是服务端时间
     *
     * @return 服务端的时间
     */
    public static long getCurrentTime() {
        // getServerTime returns at once; until its background fetch finishes, timeDiffer is still
        // 0 and the result equals the device clock.
        getServerTime();

        long result = System.currentTimeMillis() + timeDiffer;
        Logger.i(TAG, "服务端时间：" + serverTime + ",时间差：" +timeDiffer);
        Logger.i(TAG, "最终时间为：" + result);

        return result;
    }

    /**
     * 获取服务端的时间
     */
    public static void getServerTime(){
        // Once serverTime is non-zero it is never fetched again; calls made before the first fetch
        // completes may each start another fetch.
        if (serverTime != 0) {
            return;
        }

        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If this throws, the exception is logged and serverTime stays 0, which
                    // triggers the fallback below.
                    serverTime = NdUc.getIOtherManager().getServerTime();
                    Logger.i(TAG, "使用uc提供的服务端时间");
                }catch (Exception e) {
                    Logger.w(TAG, e.getMessage());
                }

                // Falling back to the local clock makes timeDiffer about 0 and serverTime
                // non-zero, so no further fetch starts.
                if (serverTime == 0) {
                    serverTime = System.currentTimeMillis();
                    //时间差为0
                    Logger.i(TAG, "获取的服务端时间为0，改用本地时间");
                }
                // For example, a server time of 1,000,500 against a local time of 1,000,000 gives
                // timeDiffer 500, and getCurrentTime adds 500 ms to every reading.
                timeDiffer = serverTime - System.currentTimeMillis();
                Logger.i(TAG, "getServerTime 服务端时间：" + serverTime + ",时间差为：" +timeDiffer);
            }
        });
    }

    /**
     * CDN mode builds host + /v0.1/maintenance/config/products/ + app id; otherwise host +
     * /v0.1/maintenance/config.
     */
    public static String getServerMaintenanceUrl() {
        String result ;
        if (MainComponentUtils.isSupportCdn()) {
            String cdn = getServerMaintenanceHost() + DOMAIN_MAINTENANCE_CDN_PATH;
            String appid = AppFactory.instance().getEnvironment("appid", "");
            result = cdn.replace("{appid}", appid);
        }else {
            result = getServerMaintenanceHost() + DOMAIN_MAINTENANCE_PATH;
        }
        return result;
    }

    public static String getServerMaintenanceHost() {
        String result = DEFAULT_SERVER_MAINTENANCE_HOST;

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // The host is read from the main_component service bean; if the manager or the bean is
            // null, the default host is returned without a log line.
            IConfigBean configBean = configManager.getServiceBean("com.nd.smartcan.appfactory.main_component");
            if (configBean != null) {
                String host = configBean.getProperty(DOMAIN_MAINTENANCE_HOST, null);
                if (!TextUtils.isEmpty(host)) {
                    result = host;
                    Logger.i(TAG, "由应用框架根据当前服务环境获取应用停服查询地址 host = " + result);
                }else {
                    Logger.i(TAG, "无法获取应用停服查询地址，改用默认地址 host = " + result);

                }
            }
        }
        return result;
    }

    /**
     * 判断当前运行activity是否为服务器维护界面
     * @param context
     * @return
     */
    public static boolean isMaintenanceActivityRunningTop(Context context) {
        // Exact class-name match against MaintenanceActivity; both the request path and
        // goMaintenancePage rely on this to avoid opening the page twice.
        String topActivityName = Tools.getTopActivityName(context);
        boolean result = TextUtils.equals(topActivityName, MaintenanceActivity.class.getName());
        Logger.i(TAG, "当前运行activity是否为停服页面：" + result);
        return result;
    }


    /**
     * Reads the "herald" block and stores it. Only when saveAdvanceNoticeInfo reports a change
     * does it clear the once-per-launch flag and check whether to show a notice. Any exception,
     * including one thrown by those calls, is logged and ignored.
     */
    public static void dealAdvanceNotice(Context context,JSONObject items, long start_time, long end_time) {
        if (items == null) {
            return;
        }

        try {
            JSONObject advance_obj = items.optJSONObject("herald");
            if (advance_obj == null) {
                Logger.d(TAG, "停服预告没有herald！");
                return;
            }
            // When a field is missing, open is true, advance_day and rate are 0 and message is
            // empty; that means a notice from now on, shown at most once per day.
            boolean open = advance_obj.optBoolean("open", true);
            int advance_day = advance_obj.optInt("advance_day");
            int rate = advance_obj.optInt("rate");
            String message = advance_obj.optString("message");

            //保存停服提醒
            boolean isSaveSuccessfully = saveAdvanceNoticeInfo(context, open, advance_day, rate, message, start_time, end_time);
            // Clearing the flag first lets new notice data be shown even if a notice already
            // appeared in this launch.
            if (isSaveSuccessfully){
                //设置flag
                setHasShowAdvanceNotice(false);
                //判断是否要显示停服预告
                boolean isShowAdvanceNotice = isShowAdvanceNotice(context, start_time, end_time);
                if (isShowAdvanceNotice){
                    //弹停服预告
                    showMaintenanceAdvanceNotice(context);
                }

            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }

    }


    /**
     * 判断是否展示停服预告，满足以下条件则展示停服预告
     * 1. 当前没有处于停服状态
     * 2. 应用前台
     * 3. 当前时间早于停服开始时间
     * 4. 本次启动未展示过停服预告
     * 5. 停服预告开关及用户开关打开
     * 6. 当前时间大于等于停服预告时间
     * 7. rate = 2 预告时间内只展示一次，rate = 0 每天展示一次
     * 8. 当前运行activity不是停服页面
     * @param context
     * @return
     */
    public static synchronized boolean isShowAdvanceNotice(Context context, long start_time, long end_time){

        Logger.d(TAG, "开始判断是否显示停服预告...");
        try {

            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);

            // The stored maintenance flag blocks the notice whatever the window times passed in.
            if (preferencesUtil.getBoolean(IS_SERVER_MAINTENANCE)){
                Logger.d(TAG, "当前处于停服状态，不显示停服预告！");
                return false;
            }

            boolean inForeground = SdkEnvironment.isAppForeground();
            Logger.d(TAG, "当前应用是否在前台：" + inForeground);
            if (!inForeground){
                Logger.d(TAG, "当前应用不在前台，不显示停服预告！");
                return false;
            }

            boolean ignore = preferencesUtil.getBoolean(MAINTENANCE_IGNORE, false);
            long currentTime = getCurrentTime();

            //先判断当前是否处于停服时间
            Logger.i(TAG, "先判断是否停服 currentTime ：" + currentTime);
            Logger.i(TAG, "先判断是否停服 startTime ：" + start_time);

            // At or after the start, no notice is shown. If the time is still before the end, the
            // stored flag is set and the maintenance page opens with the stored image URL.
            if (currentTime >= start_time){
                if (currentTime < end_time) {
                    Logger.d(TAG, "当前处于停服时间内，要显示停服页面，不显示停服预告！");

                    preferencesUtil.applyPutBoolean(IS_SERVER_MAINTENANCE, true);

                    //进入停服页面
                    goMaintenancePage(context, preferencesUtil.getString(SERVER_MAINTENANCE_IMAGE_URL), ignore);
                }
                Logger.d(TAG, "当前停服已经结束，不显示停服预告！");
               return false;
            }

            // Checked after the window test, so a launch that already showed a notice can still
            // open the maintenance page above.
            if (sHasShowAdvanceNotice){
                Logger.d(TAG, "应用在本次启动已经显示过停服预告，因此当前不显示停服预告！！");
                return false;
            }

            // The open flag is written only by saveAdvanceNoticeInfo and the user flag is reset to
            // true there whenever the data changes; both read false when never written.
            boolean isOpen = preferencesUtil.getBoolean(MAINTENANCE_ADVANCE_NOTICE_OPEN);
            if (!isOpen){
                Logger.d(TAG, "本次停服预告关闭，不显示停服预告！");
                return false;
            }
            //用户关闭
            boolean isCustomOpen = preferencesUtil.getBoolean(MAINTENANCE_ADVANCE_NOTICE_CUSTOM_OPEN);
            if (!isCustomOpen){
                Logger.d(TAG, "本次停服预告被用户关闭，不显示停服预告！");
                return false;
            }

            // A value of 0 means no notice time was ever computed, because advance_day was never
            // stored.
            long noticeTime = preferencesUtil.getLong(MAINTENANCE_ADVANCE_NOTICE_TIME, 0);
            if (noticeTime <= 0){
                Logger.d(TAG, "预告时间小等于0，不显示停服预告！");
                return false;
            }
            //判断是否在预告时间内
            if (currentTime < noticeTime){
                // For example, a notice time of 740,800,000 and a current time of 700,000,000 give
                // no notice yet.
                Logger.d(TAG, "未到预告时间，不显示停服预告！");
                return false;
            }

            //判断是否达到频率条件
            int rate = preferencesUtil.getInt(MAINTENANCE_ADVANCE_NOTICE_RATE, -1);
            long lastTime = preferencesUtil.getLong(MAINTENANCE_ADVANCE_NOTICE_LAST_TIME, 0);
            // With rate 2, a last display time after the notice time means a notice was already
            // shown in this period; saveAdvanceNoticeInfo resets that time to 0 for new data.
            if (rate == MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_2 && lastTime > noticeTime){
                //预告时间内只提醒过一次
                Logger.d(TAG,  "rate = 2, 预告时间内，已经显示过一次停服预告，因此不再显示！");

                return false;
            }

            if (rate == MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_0){
                // 按当前时区判断是否同一天
                boolean isSsameDay = (currentTime <= lastTime) || isSameDay(currentTime, lastTime, TimeZone.getDefault());
                if (isSsameDay){
                    //rate = 0 每天一次的情况
                    Logger.d(TAG,  "rate = 0, 今天已经显示过停服预告，今天不再显示！");
                    return false;
                }

            }

            // Checked last, after all stored-state tests have passed.
            if (isMaintenanceActivityRunningTop(context)) {
                Logger.d(TAG, "当前显示停服页面，不显示停服预告！");
                return false;
            }

            //走到这里，那么就是可以显示的了
            //设置应用在本次启动已经显示过停服预告
            setHasShowAdvanceNotice(true);
            // Setting the flag here means a true result uses up this launch's one notice, so
            // callers must go on to show it.
            Logger.d(TAG, "显示停服预告！");
            return true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return false;
    }

    public static boolean isSameDay(long timeFirst, long timeSecond, TimeZone timeZone) {
        // Only times less than 24 hours apart can fall on the same day; those are compared by
        // local day number. For example, 80,000,000 and 10,000,000 are the same day at offset 0
        // (both give day 0) but different days at UTC+8 (day 1 against day 0).
        long delta = timeFirst - timeSecond;
        if ((delta < DAY_MILLIS) && (delta > -DAY_MILLIS)){
            return millis2Days(timeFirst, timeZone) == millis2Days(timeSecond, timeZone);
        }
        return false;
    }

    private static long millis2Days(long millis, TimeZone timeZone) {
        // Adds the zone offset at that instant before dividing, so days break at local midnight
        // rather than at UTC midnight.
        return (millis + timeZone.getOffset(millis)) / DAY_MILLIS;
    }

    /**
     * 保存停服提醒具体信息到本地
     * @param context
     * @param isOpen
     * @param rate
     * @param message
     */
    public static synchronized boolean saveAdvanceNoticeInfo(Context context, boolean isOpen, int advance_day, int rate, String message, long start_time, long end_time){
        // Returns false for a null context and when the stored data matches the new data while
        // open is true; an unchanged but closed notice is still written again and returns true.
        if (context == null){
            return false;
        }
        try {
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);

            long start_time_local = preferencesUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
            long end_time_local = preferencesUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);
            int advance_day_local = preferencesUtil.getInt(MAINTENANCE_ADVANCE_NOTICE_DAY, -1);
            int rate_local = preferencesUtil.getInt(MAINTENANCE_ADVANCE_NOTICE_RATE, -1);
            String message_local = preferencesUtil.getString(MAINTENANCE_ADVANCE_NOTICE_MESSAGE);

            //如果本地数据和当前获取的维护数据全部一致，且当前未关闭，则不用保存
            boolean isLocalOpen = (start_time_local == start_time);
            if ( isLocalOpen && (end_time_local == end_time)
                    && isOpen
                    && advance_day_local == advance_day
                    && rate_local == rate
                    && TextUtils.equals(message_local, message)){
                return false;
            }
            preferencesUtil.applyPutBoolean(MAINTENANCE_ADVANCE_NOTICE_OPEN, isOpen);
            // These are the same keys saveMaintenanceInfo writes, so the next comparison sees the
            // times from this response.
            preferencesUtil.applyPutLong(SERVER_MAINTENANCE_START_TIME, start_time);
            preferencesUtil.applyPutLong(SERVER_MAINTENANCE_END_TIME, end_time);

            Logger.d(TAG, "收到停服消息 isOpen = " + isOpen);

            long noticeTime = 0;

            //需要更新预告时间
            if (advance_day > -1){
                // advance_day 为 0 时从当前时间开始预告
                if (advance_day == 0){
                    noticeTime = getCurrentTime();
                }else {
                    // For example, start 1,000,000,000 with advance_day 3 gives 1,000,000,000 −
                    // 259,200,000 = 740,800,000; the product is computed as a long because
                    // DAY_MILLIS is long.
                    noticeTime = start_time - advance_day * DAY_MILLIS;
                }

                preferencesUtil.applyPutInt(MAINTENANCE_ADVANCE_NOTICE_DAY, advance_day);
                preferencesUtil.applyPutLong(MAINTENANCE_ADVANCE_NOTICE_TIME, noticeTime);
                Logger.d(TAG, "收到停服消息 advance_day = " + advance_day);
            }

            // A rate outside 0 to 2 is not stored, so the previously stored rate stays in effect.
            if (rate > -1 && rate < 3){
                preferencesUtil.applyPutInt(MAINTENANCE_ADVANCE_NOTICE_RATE, rate);
                Logger.d(TAG, "收到停服消息 rate = " + rate);
            }

            if (message != null){
                preferencesUtil.applyPutString(MAINTENANCE_ADVANCE_NOTICE_MESSAGE, message);
                Logger.d(TAG, "收到停服消息 message = " + message);
            }

            //重置上次展示停服提醒时间
            preferencesUtil.applyPutLong(MAINTENANCE_ADVANCE_NOTICE_LAST_TIME, 0);

            //以上信息有变化，需要更新，停服提醒总提醒
            preferencesUtil.applyPutBoolean(MAINTENANCE_ADVANCE_NOTICE_CUSTOM_OPEN, true);

        } catch (Exception e) {
            // Exceptions are only logged, and execution still reaches the return below.
            Logger.w(TAG, e.getMessage());

        }
        // Reaching here also means the last display time was reset to 0 and the user switch turned
        // back on, so a changed notice can show again.
        return true;
    }

    /**
     * 设置应用在本次启动已经展示过停服预告
     * @param isShow
     */
    public static synchronized void setHasShowAdvanceNotice(boolean isShow){
        // Synchronized with the other notice methods, so the flag changes while the class lock is
        // held.
        sHasShowAdvanceNotice = isShow;
    }

    /**
     * 是否还没从服务器请求过维护数据。
     */
    public static synchronized boolean shouldRequestMaintenanceData(Context context) {
        // True only when no query time has ever been stored, which requestMaintenanceData writes
        // after any get that did not throw.
        if (context == null){
            return false;
        }
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        long lastQueryTime = preferencesUtil.getLong(LAST_QUERY_MAINTENANCE_TIME, 0);
        return lastQueryTime == 0;
    }

    /**
     *  页面创建时根据本地记录的维护信息决定显示停服页面、停服预告或重新请求维护数据。
     */
    public static synchronized void dealWithMaintenanceOncreate(Context context,WeakReference<Activity> activityWeakReference)
    {
        // Nothing happens until a response with items has been parsed in this process, so the
        // decisions below use fresh data.
        if (context == null){
            return ;
        }

        //进入应用时网络请求维护信息
        if (!mIsRequest){
            Logger.d(TAG, "需要网络请求停服数据后才做页面操作");
            return;
        }

        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        // Read with no default, so a missing value falls to the notice branch below.
        boolean isServer = preferencesUtil.getBoolean(IS_SERVER_MAINTENANCE);
        boolean ignore = preferencesUtil.getBoolean(MAINTENANCE_IGNORE, false);
        long startTime = preferencesUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
        long endTime = preferencesUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);

        //本地标记应用停服
        if (isServer) {
            Logger.i(TAG, "本地记录应用处于停服状态");

            long currentTime = getCurrentTime();
            // After the end, the floating window is removed and the server is asked again;
            // maintenanceComplete is true so sHasGotMaintenanceData does not block the request.
            if (currentTime > endTime) {
                Logger.i(TAG, "本地判断应用已开服");

                FlowWindowManager.getInstance().unRegisterFloatView(context);
                dealWithServerMaintenance(context, false, true);
            }
            else if (startTime < currentTime && currentTime < endTime) {
                // Inside the window, the server is asked again only when 24 hours have passed
                // since the last query; otherwise the stored state is used.
                long lastQueryTime = preferencesUtil.getLong(LAST_QUERY_MAINTENANCE_TIME, 0);
                if ( (currentTime - lastQueryTime) >= DAY_MILLIS ) {
                    Logger.i(TAG, "距离上次向服务端查询超过了24小时，应该查询");

                    //若当前处于停服时间
                    dealWithServerMaintenance(context, false, true);
                }
                else {
                    //应用要显示停服页面或者悬浮窗
                    String imageUrl = preferencesUtil.getString(SERVER_MAINTENANCE_IMAGE_URL);

                    // The page or floating window is shown only when a stored image URL exists.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        goMaintenancePage(context, imageUrl, ignore);
                    }
                    //finish当前页面，停止业务
                    if (!ignore && activityWeakReference != null && activityWeakReference.get() != null){
                        // Without ignore, the calling activity is finished even when no image URL
                        // is stored, which stops normal pages during maintenance.
                        activityWeakReference.get().finish();
                    }
                }
            }
        }
        //应用没有停服，则判断是否需要显示停服预告
        else {

            // The stored window times are passed, so the notice check uses the last saved start
            // and end.
            boolean isShowAdvanceNotice = isShowAdvanceNotice(context, startTime, endTime);
            if (isShowAdvanceNotice){
                //弹停服预告
                showMaintenanceAdvanceNotice(context);
            }
            else {
                // Only the very first request is made from here; after that, fetches happen only
                // through the other entry points.
                if (shouldRequestMaintenanceData(context)) {
                    //从未请求过维护数据时才请求
                    dealWithServerMaintenance(context, false, false);
                }
            }
        }
    }

    /**
     * 是由第一次请求维护拦截表示是否强制请求服务器（静态/CDN）。
     *
     * @param context
     * @return
     */
    public static boolean isForceUpdateMaintenanceWhenIntercept(Context context) {
        // The lock makes the read and clear of the first-intercept flag atomic. When the stored
        // flag is not set, the state stays unchanged so a later intercept can still force a
        // request. unlock is in finally so every return path releases the lock.
        try {
            mLockForIsFirstRequestMaintenance.lock();
            Logger.d(TAG, "isForceUpdateMaintenanceWhenIntercept begin");
            if (!mIsFirstRequestMaintenanceWhenIntercept) {
                return false;
            }
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
            boolean isServer = preferencesUtil.getBoolean(IS_SERVER_MAINTENANCE);
            if (isServer) {
                Logger.d(TAG, "应用第一次拦截到停服状态位，那就强制请求一次！");
                mIsFirstRequestMaintenanceWhenIntercept = false;
                return true;
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            Logger.d(TAG, "isForceUpdateMaintenanceWhenIntercept end");
            mLockForIsFirstRequestMaintenance.unlock();
        }
        return false;
    }

    /**
     * Formats with the default locale and time zone; a new formatter is created per call because
     * SimpleDateFormat instances are not thread-safe.
     */
    public static String longToString(long currentTime,String formatType) {
        Date date = new Date(currentTime);
        return new SimpleDateFormat(formatType, Locale.getDefault()).format(date);
    }
}
