/*
 * Turns the screens of tracked activities grey during a time window fetched from a server and kept
 * in shared preferences. A singleton holds the window, the last request time and a state code, and
 * the constructor loads the stored window. A background request saves a new window only when it
 * differs, and it then flags a reset. A registered lifecycle observer records activities by local
 * class name and applies or removes the grey layer on each resume. On a foreground pause it
 * fetches again once 24 hours have passed since the last request.
 */
package com.nd.component.maintenance;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppGreyConfigHelper {
    private static final String TAG = "AppGreyConfigHelper";

    /**
     * volatile so the double-checked locking in instance() publishes a fully constructed helper to
     * other threads.
     */
    private static volatile AppGreyConfigHelper mInstance;

    private final int STATE_OF_NO_CONFIG = -2;//未配置置灰
    private final int STATE_OF_INVALID_CONFIG = -1;//无效状态 开始时间大于结束时间
    private final int STATE_OF_CONFIG_OVERDUE = 1;//过期状态
    private final int STATE_OF_END_EXECUTION = 2; //结束状态关闭置灰
    private final int STATE_OF_NOT_BEGIN = 3; //没有执行
    private final int STATE_OF_BETWEEN_CONFIG = 4; //正在执行

    private boolean STATE_OF_RESET = false; // 保存的服务端数据有变化时设置为true，页面显示时据此重置界面为正常状态

    private SharedPreferencesUtil preferencesUtil;

    //本地存储需要key
    private final String GREY_START_TIME = "grey_start_time"; //置灰开始时间
    private final String GREY_END_TIME = "grey_end_time"; //置灰结束时间
    private final String GREY_LAST_REQUEST_TIME = "grey_last_request_time"; //最后一次请求时间

    /**
     * These mirror the stored preferences, in the same milliseconds as System.currentTimeMillis. A
     * bound of 0 means unset and makes calculateState report the no-config code.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mLastTime = 0;

    /**
     * Drawn through a hardware layer on each decor view, which is what greys the screen.
     */
    private Paint mPaint = new Paint();

    private String DOMAIN_HOST_KEY = "domain_service";
    private String GREY_URL_PARAMS = "/v0.1/grey-scale-configs/products/";
    private int curLayerType = -1;

    private IActivityLifeCycle lifeCycle; //生命周期管理

    /**
     * Starts at the no-config code. Every calculateState call overwrites it, including calls to
     * the public four-argument overload.
     */
    private int greyState = -2;

    /**
     * Keyed by getLocalClassName, so two live instances of one activity class share an entry and
     * only the latest created is tracked. Weak references keep the map from holding activities
     * alive.
     */
    private ConcurrentHashMap<String, WeakReference<Activity>> mActivityMap = new ConcurrentHashMap<>();

    /**
     * Saturation 0 makes the filter draw every pixel in its grey level. If the app context is
     * null, the times stay 0 and the state stays no-config.
     */
    private AppGreyConfigHelper() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        refreshMemoryData(AppContextUtils.getContext());
    }

    public static AppGreyConfigHelper instance() {
        if (mInstance == null) {
            synchronized (AppGreyConfigHelper.class) {
                if (mInstance == null) {
                    mInstance = new AppGreyConfigHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 于服务端进行数据交互
     *
     * @param context
     */
    public synchronized void dealWithServerAppGrey(final Context context) {
        // The lock covers only handing off the task; the request and the state update run later on
        // an executor thread.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                getGreyServiceData(context);
            }
        });
    }

    private void getGreyServiceData(Context context) {
        String url = getGreyUrl();
        // Without a host there is no request, so the state, the stored window and mLastTime all
        // stay unchanged.
        if (TextUtils.isEmpty(url)) {
            Logger.d(TAG, "获取的url为空，请检查配置");
            return;
        }
        Logger.d(TAG, "当前url == " + url);
        ClientResource res = new ClientResource(url);
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("_maf_no_authorization", true);
        res.setOptions(options);
        try {
            String strJson = res.get();
            Logger.d(TAG, "response = " + strJson);
            dealAppGreyConfig(context, JsonUtils.json2pojo(strJson, AppGreyBean.class));

        } catch (ResourceException e) {
            Logger.e(TAG, "请求失败,e:" + e.getMessage());
            // A failed request leaves the stored window unchanged, and the state is calculated
            // from it, as when the server answers the same window again.
            greyState = calculateState(mStartTime, mEndTime, false);
        } catch (IOException e) {
            Logger.e(TAG, "请求失败,e:" + e.getMessage());
            // mLastTime is not updated on a failed request, so the next foreground pause requests
            // again.
            greyState = calculateState(mStartTime, mEndTime, false);
        }
    }

    private void dealAppGreyConfig(Context context, AppGreyBean greyBean) {
        if (context == null) {
            Logger.w(TAG, "dealAppGreyConfig context is null");
            return;
        }
        Logger.d(TAG, "dealAppGreyConfig 处理请求回来的数据");
        // A null bean leaves both bounds at 0, so the state becomes no-config and saving zeros
        // clears the stored window.
        long startTime = 0;
        long endTime = 0;
        if (greyBean != null) {
            startTime = greyBean.startTime;
            endTime = greyBean.endTime;
        }
        greyState = calculateState(startTime, endTime, false);
        saveAppGreyConfig(context, startTime, endTime);
    }

    public void saveAppGreyConfig(final Context context, long startTime, long endTime) {
        if (context == null) {
            Logger.w(TAG, "saveAppGreyConfig context is null");
            return;
        }
        long curStartTime = getPreferencesUtil(context).getLong(GREY_START_TIME, 0);
        long curEndTime = getPreferencesUtil(context).getLong(GREY_END_TIME, 0);
        // The request time is stored before the comparison so both branches count this request.
        // When the window is unchanged, only mLastTime moves forward. Otherwise the new window is
        // written, and refreshMemoryData reloads all three values and recomputes the state.
        getPreferencesUtil(context).putLong(GREY_LAST_REQUEST_TIME, getCurTime());

        if (curStartTime == startTime && endTime == curEndTime) {
            // 前后两次请求数据一样，无需更新本地存储
            Logger.d(TAG, "saveAppGreyConfig 前后两次请求的数据一致，无需更新本地存储数据");
            mLastTime = getCurTime();
            return;
        }
        // Makes the next dealAppGreyMethod set every tracked activity back to normal before it
        // evaluates the new window.
        STATE_OF_RESET = true;
        getPreferencesUtil(context).putLong(GREY_START_TIME, startTime);
        getPreferencesUtil(context).putLong(GREY_END_TIME, endTime);
        refreshMemoryData(context);
    }

    public void refreshMemoryData(Context context) {
        if (context == null) {
            Logger.w(TAG, "refreshMemoryData context is null");
            return;
        }
        Logger.d(TAG, "refreshMemoryData 更新内存数据");
        // The state is computed with isInResume false, so a window whose end has passed gives
        // overdue (1), which dealAppGreyMethod treats as nothing to do.
        mStartTime = getPreferencesUtil(context).getLong(GREY_START_TIME, 0);
        mEndTime = getPreferencesUtil(context).getLong(GREY_END_TIME, 0);
        mLastTime = getPreferencesUtil(context).getLong(GREY_LAST_REQUEST_TIME, 0);
        //  计算当前状态
        greyState = calculateState(mStartTime, mEndTime, false);
        Logger.d(TAG, "=====计算后的状态 greyState=====" + greyState);
    }

    private String getGreyUrl() {
        String host = MaintenanceHelper.getServerMaintenanceHost();
        String appid = AppFactory.instance().getEnvironment("appid", "");
        if (TextUtils.isEmpty(host)) {
            Logger.d(TAG, DOMAIN_HOST_KEY + " 获取的host 为空，请检查配置");
            return "";
        }
        // The URL is built from the maintenance host, the fixed path and the appid environment
        // value, which may be empty.
        return host + GREY_URL_PARAMS + appid;
    }

    /**
     * 注册生命周期监听
     */
    public void registerActivityLifecycleCallbacks() {
        // A fresh map replaces any earlier one and drops activities tracked before. After
        // unRegister the map is null, which the callbacks check for.
        mActivityMap = new ConcurrentHashMap<>();
        lifeCycle = new IActivityLifeCycle() {

            @Override
            public String getName() {
                return AppGreyConfigHelper.class.getName();
            }

            @Override
            public void onCreated(Context context) {
                if (mActivityMap != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    String activityName = activity.getLocalClassName();
                    WeakReference<Activity> weakActivity = new WeakReference<>(activity);
                    mActivityMap.put(activityName, weakActivity);
                }
            }

            @Override
            public void onStarted(Context context) {

            }

            @Override
            public void onResumed(Context context) {
                String activityName = "";
                if (context instanceof Activity) {
                    activityName = ((Activity) context).getLocalClassName();
                }
                Logger.d(TAG, "--onResumed--" + activityName);
                try {
                    // Failures while applying the layer are logged and kept from propagating into
                    // the lifecycle dispatch.
                    dealAppGreyMethod(context);
                } catch (Exception e) {
                    Logger.e(TAG, "dealAppGreyMethod Exception :" + e.getMessage());
                }
            }

            @Override
            public void onPaused(Context context) {
                // The check is skipped in the background. In the foreground, needRequestData may
                // start a server fetch, and its result is only logged.
                boolean onBackground = AppFactory.instance().isAppOnBackground();
                if (onBackground) {
                    return;
                }
                boolean needRequest = needRequestData(context);
                Logger.d(TAG, "当前是否要重新请求配置数据：" + needRequest);
            }

            @Override
            public void onStopped(Context context) {
                Logger.d(TAG, "onStopped");
            }

            @Override
            public void onDestroyed(Context context) {
                Logger.d(TAG, "onDestroyed");
                if (mActivityMap != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    String className = activity.getLocalClassName();
                    mActivityMap.remove(className);
                }
            }
        };
        Logger.d(TAG, "registerActivityLifecycleCallbacks");
        AppFactory.instance().getIApfSysNativeComponent().registerLifeCycleObserver(lifeCycle);
    }

    public void unRegisterActivityLifecycleCallbacks() {
        if (lifeCycle != null) {
            Logger.d(TAG, "unRegisterActivityLifecycleCallbacks");
            AppFactory.instance().getIApfSysNativeComponent().unRegisterLifeCycleObserver(lifeCycle);
        }
        if (mActivityMap != null) {
            mActivityMap.clear();
            mActivityMap = null;
        }
    }

    /**
     * 处理APP静态置灰方法
     *
     * @param context
     */
    public void dealAppGreyMethod(Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null");
            return;
        }
        if (STATE_OF_RESET) {
            Logger.w(TAG,"收到请求更新数据，重置界面");
            // Clears layers left by the old window. If the new window is active, the code below
            // greys the activities again.
            openOrcloseAllActivityGreyConfig(View.LAYER_TYPE_NONE);
            STATE_OF_RESET = false;
        }
        Logger.d(TAG,"当前状态：" + greyState);

        //-2 未配置 -1 无效  1 已过期  2 执行结束  3 未开始  4 执行中
        if (greyState == STATE_OF_NO_CONFIG) {
            Logger.w(TAG, "未配置置灰，无需设置");
            return;
        }

        if (greyState == STATE_OF_INVALID_CONFIG) {
            Logger.w(TAG, "无效配置，无需设置，请检查服务端配置是否正确");
            return;
        }

        // Like the no-config and invalid codes, the stored overdue and finished codes end the call
        // without touching any layer; only codes 3 and 4 go on to the recomputation.
        if (greyState == STATE_OF_CONFIG_OVERDUE) {
            Logger.w(TAG, "已过期，当前时间已超过结束时间，无需设置");
            return;
        }

        if (greyState == STATE_OF_END_EXECUTION) {
            Logger.w(TAG, "已结束，配置置灰时间已结束，无需设置");
            return;
        }


        // 计算当前时间段是否需要置灰
        long startTime = mStartTime;
        long endTime = mEndTime;
        Logger.d(TAG,"=====重新计算 mStartTime=====" + mStartTime);
        Logger.d(TAG,"=====重新计算 mEndTime=====" + mEndTime);

        // Recomputed with isInResume true, so a window that ended since the last calculation gives
        // 2 and removes the grey layer, and later resumes then return early above. Example with
        // start 1000 and end 2000: now 1500 gives 4 (grey), while now 2500 gives 2 (normal).
        greyState = calculateState(startTime, endTime, true);
        Logger.d(TAG,"重新计算后的状态：" + greyState);

        if (greyState == STATE_OF_NO_CONFIG) {
            Logger.w(TAG, "未配置置灰，无需设置");
            return;
        }

        if (greyState == STATE_OF_NOT_BEGIN) {
            Logger.w(TAG, "未开始，当前时间小于开始时间，无需设置");
            return;
        } else if (greyState == STATE_OF_BETWEEN_CONFIG) {
            Logger.w(TAG, "进行中，在置灰时间段内，需要进行置灰操作");
            openOrcloseAllActivityGreyConfig(View.LAYER_TYPE_HARDWARE);
        } else if (greyState == STATE_OF_END_EXECUTION) {
            Logger.w(TAG, "已结束，配置置灰时间已结束，恢复正常模式");
            openOrcloseAllActivityGreyConfig(View.LAYER_TYPE_NONE);
        }
    }

    private synchronized void openOrCloseAppGreyConfig(Context context,
                                                       int layerType) {
        // A weak reference cleared by the collector yields null, which fails this instanceof
        // check, so such entries are skipped.
        if (!(context instanceof Activity)) {
            Logger.w(TAG, "openOrCloseAppGreyConfig context is no activity");
            return;
        }
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing()) {
            Logger.w(TAG, "openOrCloseAppGreyConfig activity is finish，activity：" +
                    (activity != null ? activity.getLocalClassName() : ""));
            return;
        }
        try {
            Logger.d(TAG, "openOrCloseAppGreyConfig 执行APP置灰开启或者关闭方法");
            View view = activity.getWindow().getDecorView();
            if (view == null) {
                Logger.w(TAG, "openOrCloseAppGreyConfig view is null");
                return;
            }
            // The current layer type is compared first, so a view already in the wanted mode is
            // left alone. LAYER_TYPE_NONE drops the layer and with it the grey paint.
            curLayerType = view.getLayerType();
            // 状态不同才开启或关闭
            if (layerType != curLayerType) {
                view.setLayerType(layerType, mPaint);
            } else {
                Logger.d(TAG, "openOrCloseAppGreyConfig 当前配置无变化，无需重复设置");
            }
        } catch (Exception e) {
            Logger.e(TAG, "openOrCloseAppGreyConfig error : e：" + e.getMessage());
        }
    }

    // 开启或关闭当前所有开启界面的置灰配置
    private void openOrcloseAllActivityGreyConfig(int layType) {
        if (mActivityMap == null || mActivityMap.size() == 0) {
            Logger.w(TAG, "closeAllActivityGreyConfig mActivityMap is null ");
            return;
        }
        try {
            Logger.d(TAG, "当前所有开启界面数量：" + mActivityMap.size());
            // ConcurrentHashMap's weakly consistent iterator lets onDestroyed remove entries
            // during this loop without a ConcurrentModificationException.
            for (String key : mActivityMap.keySet()) {
                WeakReference<Activity> weakActivity = mActivityMap.get(key);
                if (weakActivity != null) {
                    Activity activity = weakActivity.get();
                    openOrCloseAppGreyConfig(activity, layType);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "关闭或开启当前所有开启界面置灰配置异常，e:" + e.getMessage());
        }
    }

    // 根据时间计算状态
    public int calculateState(long currentTime, long startTime, long endTime,
                               boolean isInResume) {
        Logger.d(TAG, "根据时间计算状态，开始时间 = " + startTime
                + ",结束时间 = " + endTime + ", 当前时间 = " + currentTime);
        // Order matters: a non-positive time takes precedence over start > end, which takes
        // precedence over the time comparisons. Both bounds are inclusive, so a current time equal
        // to endTime still gives 4.
        if (currentTime <= 0 || startTime <= 0 || endTime <= 0) {
            greyState = STATE_OF_NO_CONFIG;
        } else if (startTime > endTime) {
            greyState = STATE_OF_INVALID_CONFIG;
        } else if (currentTime < startTime) {
            greyState = STATE_OF_NOT_BEGIN;
        } else if (currentTime >= startTime && currentTime <= endTime) {
            greyState = STATE_OF_BETWEEN_CONFIG;
        } else if (currentTime > endTime) {
            greyState = isInResume ? STATE_OF_END_EXECUTION :
                    STATE_OF_CONFIG_OVERDUE;
        }
        return greyState;
    }

    private int calculateState(long startTime, long endTime, boolean isInResume) {
        return calculateState(getCurTime(), startTime, endTime, isInResume);
    }

    private synchronized boolean needRequestData(Context context) {
        long lastTime = mLastTime;
        if (needRequestData(getCurTime(), lastTime)) {
            dealWithServerAppGrey(context);
            return true;
        } else {
            return false;
        }
    }

    // 计算当前时间和最后一次请求时间差，是否该重新请求
    public boolean needRequestData(long curTime, long lastRequestTime) {
        // Example: a lastRequestTime of 0 (never requested) gives a difference far above
        // 86,400,000 ms, so this returns true. Math.abs also makes a clock set back by more than a
        // day trigger a request.
        long intervalTime = Math.abs(curTime - lastRequestTime);
        long intervalDay = 24 * 3600 * 1000;
        if (intervalTime < intervalDay) {
            return false;
        } else {
            Logger.i(TAG, "距离上次向服务端查询超过了24小时，应该查询");
            return true;
        }
    }

    /**
     * Returns 0 for empty or unparsable text, the same value calculateState treats as unset.
     */
    public long stringToLong(String str) {
        if (TextUtils.isEmpty(str)) {
            Logger.w(TAG, "stringToLong str is null");
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            Logger.e(TAG, "stringToLong 异常，e:" + e.getMessage());
        }
        return 0;
    }

    private long getCurTime() {
        return System.currentTimeMillis();
    }


    /**
     * The first context passed creates the instance, and later calls reuse it whatever context
     * they pass.
     */
    private SharedPreferencesUtil getPreferencesUtil(Context context) {
        if (preferencesUtil == null) {
            Logger.d(TAG,"openGreyConfig preferencesUtil need new");
            preferencesUtil = new SharedPreferencesUtil(context);
        }
        return preferencesUtil;
    }

    /**
     * Jackson maps the listed JSON names onto these fields. Only start_time and end_time are read
     * in this file, and they are compared directly with System.currentTimeMillis.
     */
    static class AppGreyBean {

        @JsonProperty("id")
        private String id;

        @JsonProperty("sdp_app_id")
        private String appid;

        @JsonProperty("start_time")
        private long startTime;

        @JsonProperty("end_time")
        private long endTime;

        @JsonProperty("operator")
        private long operator;
    }

}
