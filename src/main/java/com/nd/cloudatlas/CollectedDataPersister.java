/*
 * Static holder for the SDK's collected statistics and runtime state. Sessions, logins, events,
 * errors and device info go to an SQLite DAO, and binding events go to a second DAO that shares
 * the same helper. The running environment, server config and visual-tracking config live in
 * memory and are saved through a SharedPreferences-backed store. init must run first; until then
 * every DAO or store call does nothing, returns -1 or returns null. The current session and user
 * in CURRENT_ENV are read and changed only in memory, and are written out only by
 * persistCurrentEnv or insertCurrentSession.
 */
package com.nd.cloudatlas;

import android.content.Context;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.LoginHis;
import com.nd.cloudatlas.data.RunningEnv;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.VTrackConfig;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.persist.IPersist;
import com.nd.cloudatlas.persist.SharedPreferencePersist;
import com.nd.cloudatlas.persist.sqlite.CollectedDataDao;
import com.nd.cloudatlas.persist.sqlite.IVTrackDao;
import com.nd.cloudatlas.persist.sqlite.SqliteCollectedDataDao;
import com.nd.cloudatlas.persist.sqlite.SqliteHelper;
import com.nd.cloudatlas.persist.sqlite.SqliteVTrackDao;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.cloudatlas.utils.TimeUtil;
import com.nd.cloudatlas.utils.VersionUpdater;

import java.util.List;

import org.json.JSONObject;

/**
 * 关于收集数据持久化的工具类
 */
public final class CollectedDataPersister {
    private CollectedDataPersister() {
        //doNothing
    }

    /**
     * In-memory running environment (user, IP, app version and current session). It is final, so
     * init calls createFromJsonString on this same instance instead of replacing it.
     */
    private static final RunningEnv CURRENT_ENV = new RunningEnv();
    private static CollectedDataDao sCollectedDataDao;
    private static IVTrackDao sVTrackDao;
    /**
     * Guards init against a second run; it is set only after both DAOs, the store and both configs
     * have been created and loaded.
     */
    private static boolean sHasInit;
    private static IPersist sPersist;

    //volatile保证新配置的引用赋值后，其他线程能读到新配置
    private static volatile ServeConfig sServeConfig;
    private static volatile VTrackConfig sVTrackConfig;

    public static void init(Context context) {
        if (sHasInit) {
            LogProxy.w("CollectedDataPersister has initialized before, don't init again");
            return;
        }
        // One SqliteHelper is shared by the collected-data DAO and the visual-tracking DAO.
        SqliteHelper helper = new SqliteHelper(context);

        sCollectedDataDao = new SqliteCollectedDataDao(helper);
        sVTrackDao = new SqliteVTrackDao(helper);

        sPersist = new SharedPreferencePersist(context);
        String currentEnvJsonStr = sPersist.queryCurrentEnv();
        // Restores the environment that was saved at the last exit. The app version is then
        // overwritten, so the stored version is replaced by the one installed now.
        CURRENT_ENV.createFromJsonString(currentEnvJsonStr);
        LogProxy.d("设置上次app退出时持久化的运行环境:" + CURRENT_ENV);
        CURRENT_ENV.setAppVer(AppInfoResolver.getVersionName());

        LogProxy.d("获取上次app退出时持久化的服务端配置");
        // Saved configs are put in place through the setters, so the volatile fields are assigned
        // and each assignment is logged.
        setServeConfig(ServeConfig.createFromString(sPersist.queryServeConfig()));
        LogProxy.d("获取上次app退出时持久化的服务端可视化埋点配置");
        String vTrackJsonStr = sPersist.queryVTrackConfig();
        VTrackConfig vTrackConfig = new VTrackConfig();
        vTrackConfig.createFromJSONString(vTrackJsonStr);
        setVTrackConfig(vTrackConfig);
        sHasInit = true;
        LogProxy.d("CollectedDataPersister init success");
    }

    public static void insertCurrentSession() {
        insert(CURRENT_ENV.getCurrentSession());
    }

    /**
     * A null session or a DAO that is not yet set only logs a warning. A DAO result of -1 counts
     * as a failed insert, and any other result counts as success.
     */
    public static void insert(SessionStatus session) {
        if (session == null) {
            LogProxy.w("session为空，无法保存session");
            return;
        }

        if (sCollectedDataDao == null) {
            LogProxy.w("CollectedDataPersister 未初始化完成，无法保存session");
            return;
        }

        if (sCollectedDataDao.insertSessionStatus(session) != -1) {
            LogProxy.d("保存" + session + "成功");
        } else {
            LogProxy.w("保存" + session + "失败");
        }
    }

    /**
     * Same pattern as the session insert, except that null input and a missing DAO return without
     * logging.
     */
    public static void insert(LoginHis loginHis) {
        if (loginHis == null) {
            return;
        }
        if (sCollectedDataDao == null) {
            return;
        }
        if (sCollectedDataDao.insertLoginHis(loginHis) != -1) {
            LogProxy.d("保存" + loginHis + "成功");
        } else {
            LogProxy.w("保存" + loginHis + "失败");
        }
    }

    public static void insert(Event event) {
        if (event == null) {
            return;
        }
        if (sCollectedDataDao == null) {
            return;
        }
        if (sCollectedDataDao.insertEvent(event) != -1) {
            LogProxy.d("保存" + event + "成功");
        } else {
            LogProxy.w("保存" + event + "失败");
        }
    }

    public static void insert(com.nd.cloudatlas.data.Error error) {
        if (error == null) {
            return;
        }
        if (sCollectedDataDao == null) {
            return;
        }
        if (sCollectedDataDao.insertError(error) != -1) {
            LogProxy.d("保存" + error + "成功");
        } else {
            LogProxy.w("保存" + error + "失败");
        }
    }

    public static void insert(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        if (sCollectedDataDao == null) {
            return;
        }
        if (sCollectedDataDao.insertDeviceInfo(deviceInfo) != -1) {
            LogProxy.d("保存" + deviceInfo + "成功");
        } else {
            // A failed device-info insert logs at error level, where the other inserts log a
            // warning.
            LogProxy.e("保存" + deviceInfo + "失败");
        }
    }

    /**
     * Returns -1 before init, which is distinct from any row count.
     */
    public static int queryDataCount() {
        if (sCollectedDataDao == null) {
            return -1;
        }
        return sCollectedDataDao.count();
    }

    /**
     * Returns null before init; otherwise it returns whatever the DAO's query yields, which
     * deleteCollectedData can remove later.
     */
    public static CollectedData queryCollectedData() {
        if (sCollectedDataDao == null) {
            return null;
        }
        return sCollectedDataDao.query();
    }

    public static void deleteCollectedData(CollectedData data) {
        if (sCollectedDataDao == null) {
            return;
        }
        sCollectedDataDao.delete(data);
    }

    public static String getCurrentAppVer() {
        return CURRENT_ENV.getAppVer();
    }

    public static String getCurrentUserId() {
        return CURRENT_ENV.getUserId();
    }

    /**
     * A session counts as expired when there is none, or when more than expireInterval ms have
     * passed since its recorded time. Example: with time 10000, currentTime 15000 and
     * expireInterval 3000, the gap is 5000 > 3000, so the session is expired; a gap of exactly
     * 3000 is not expired.
     */
    public static boolean isCurrentSessionExpired(long currentTime, long expireInterval) {
        SessionStatus session = CURRENT_ENV.getCurrentSession();
        if (session == null) {
            LogProxy.w("运行环境中的session为空，session过期");
            return true;
        }

        long sessionEndInterval = currentTime - session.getTime();
        LogProxy.d("expireInterval = " + expireInterval + "ms, sessionEndInterval = " + sessionEndInterval + "ms");
        return sessionEndInterval > expireInterval;
    }

    public static void setCurrentUserId(String userId) {
        CURRENT_ENV.setUserId(userId);
    }

    public static void setCurrentSession(SessionStatus session) {
        CURRENT_ENV.setCurrentSession(session);
    }

    public static SessionStatus getCurrentSession() {
        return CURRENT_ENV.getCurrentSession();
    }

    /**
     * Moves the session's recorded time and its formatted text to endTime in memory.
     * isCurrentSessionExpired measures from this value, and nothing is stored until
     * persistCurrentEnv or an insert runs.
     */
    public static void updateCurrentSession(long endTime) {
        SessionStatus session = CURRENT_ENV.getCurrentSession();
        if (session == null) {
            LogProxy.e("运行环境中session为空，无法更新结束时间");
            return;
        }

        session.setTime(endTime);
        session.setTimeFormat(TimeUtil.format(endTime));
    }

    public static String getCurrentIp() {
        return CURRENT_ENV.getIp();
    }

    public static void setCurrentIp(String ip) {
        CURRENT_ENV.setIp(ip);
    }

    /**
     * A null JSON from the environment removes the stored copy instead of saving an empty one, so
     * the next init restores nothing stale.
     */
    public static void persistCurrentEnv() {
        if (sPersist == null) {
            return;
        }

        JSONObject json = CURRENT_ENV.transformToJSONObject();
        if (json == null) {
            sPersist.deleteCurrentEnv();
            return;
        }
        sPersist.saveCurrentEnv(json.toString());
    }

    public static ServeConfig getServeConfig() {
        return sServeConfig;
    }

    public static void setServeConfig(ServeConfig serveConfig) {
        sServeConfig = serveConfig;
        LogProxy.d("设置服务器配置:" + sServeConfig);
    }

    /**
     * A null config deletes the stored copy rather than leaving the previous one in place.
     */
    public static void persistServeConfig() {
        if (sPersist == null) {
            return;
        }

        if (sServeConfig != null) {
            sPersist.saveServeConfig(sServeConfig.transformToJSONObject().toString());
        } else {
            sPersist.deleteServeConfig();
        }
    }

    public static void updatePersistSdkVersion() {
        if (sPersist == null) {
            return;
        }

        VersionUpdater.updateIfNeeded(sPersist);
    }

    public static VTrackConfig getVTrackConfig() {
        return sVTrackConfig;
    }

    public static void setVTrackConfig(VTrackConfig vTrackConfig) {
        sVTrackConfig = vTrackConfig;
        LogProxy.d("设置服务器可视化埋点配置:" + sVTrackConfig);
    }

    /**
     * Deletes the stored copy both when no config is set and when the config cannot be turned into
     * a JSON string.
     */
    public static void persistVTrackConfig() {
        if (sPersist == null) {
            return;
        }

        if (sVTrackConfig == null) {
            sPersist.deleteVTrackConfig();
        } else {
            String vTrackJsonStr = sVTrackConfig.transformToJSONString();
            if (vTrackJsonStr == null) {
                sPersist.deleteVTrackConfig();
            } else {
                sPersist.saveVTrackConfig(vTrackJsonStr);
            }
        }
    }

    /**
     * Logs the requested count against the inserted count. A null list counts as 0 requested and
     * is still passed to the DAO.
     */
    public static void insertBindingEvents(List<BindingEvent> bindingEvents) {
        if (sVTrackDao == null) {
            return;
        }

        int successCount = sVTrackDao.insertBindingEvents(bindingEvents);
        int totalCount = bindingEvents == null ? 0 : bindingEvents.size();
        LogProxy.d("保存绑定事件列表到数据库,total:" + totalCount + ",success:" + successCount);
    }

    public static void clearBindingEvents() {
        if (sVTrackDao == null) {
            return;
        }

        int clearCount = sVTrackDao.clearBindingEvents();
        LogProxy.d("清空数据库中的绑定事件列表,delete rows:" + clearCount);
    }

    /**
     * Returns null before init; the log counts a null DAO result as 0 rows.
     */
    public static List<BindingEvent> queryBindingEvents() {
        if (sVTrackDao == null) {
            return null;
        }

        List<BindingEvent> bindingEvents = sVTrackDao.queryBindingEvents();
        int totalCount = bindingEvents == null ? 0 : bindingEvents.size();
        LogProxy.d("查询数据库中的绑定事件列表,query rows:" + totalCount);
        return bindingEvents;
    }
}
