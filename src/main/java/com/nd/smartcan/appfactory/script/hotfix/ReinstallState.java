/*
 * Works out how the stored app version relates to the installed one, then makes the local
 * component database match it. getReinstallState compares the versionCode saved in the "version"
 * preferences with the package's current versionCode and picks a constant. prepare then acts on
 * that constant. OLDER or NEWER wipe the component stores and the last-update-time preferences
 * first. Those two, and NONE, load the preset components from the app's JSON factory into the
 * database and record the current version. EQUAL leaves everything untouched.
 */
package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBeanOrmDao;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentDao;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightUpdatingComponentDao;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * NEWER means the stored version is lower than the installed one, OLDER means it is higher, EQUAL
 * means they match, and NONE means no version was ever stored.
 */
public enum ReinstallState {
    NEWER,
    OLDER,
    EQUAL,
    NONE;


    /**
     * prepare must run before the component lists are built, since it decides whether the database
     * is wiped and reseeded from presets.
     */
    public void prepare(Context context) throws SQLException {
        switch (this) {
            case OLDER:
            case NEWER: {
                clear(context);
            }
            //pass through
            case NONE: {
                List<LightComponent> lightComponentList = getAssetLightComponentList(context);
                // An empty preset list skips the DAO call, but the version is still written.
                if (!lightComponentList.isEmpty()) {
                    LightComponentDao.getInstance().addLightComponentList(lightComponentList);
                }
                writeVersionToPreferences(context);
            }
        }
    }

    /**
     * Converts each preset bean from the JSON factory map, dropping entries for which
     * LightComponent.valueOf returns null.
     */
    private List<LightComponent> getAssetLightComponentList(Context context) {
        List<LightComponent> lightComponentList = new ArrayList<LightComponent>();
        Map<String, ComponentJsonBean> presetComponentList = Json2JavaUtil.presetComponentToBeanMap(AppFactory.instance().getJsonFactory());
        for (Map.Entry<String, ComponentJsonBean> entry : presetComponentList.entrySet()) {
            LightComponent component = LightComponent.valueOf(entry.getValue());
            if (component != null) {
                lightComponentList.add(component);
            }
        }
        return lightComponentList;
    }

    /**
     * Merges presets into rows already in the database, matching on component id and type. A
     * matched row is overwritten by the preset when it lives in ASSET or was created earlier; for
     * example, a row with create time 100 is replaced by a preset with 200. Presets with no match
     * are gathered and inserted in one batch at the end.
     */
    private void compareAndReplace(List<LightComponent> lightComponents, List<LightComponent> presetComponents) {
        LightComponentDao dao = LightComponentDao.getInstance();
        List<LightComponent> newComponentList = new ArrayList<LightComponent>();
        for (LightComponent presetComp : presetComponents) {
            boolean needAdd = true;
            for (LightComponent dbComponent : lightComponents) {
                if (dbComponent.getComponentId().equals(presetComp.getComponentId()) && (dbComponent.getType() == presetComp.getType())) {
                    needAdd = false;
                    if (dbComponent.getLocation() == LightComponent.Location.ASSET || dbComponent.getCreateTime() < presetComp.getCreateTime()) {
                        dao.update(presetComp);
                    }
                    break;
                }
            }
            if (needAdd) {
                newComponentList.add(presetComp);
            }
        }

        try {
            dao.insert(newComponentList, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void clear(Context context) {
        clearDb();

        resetLastUpdateTimestamp(context);
    }

    /**
     * Empties the light component, updating-component and verification tables plus the stored
     * announce JSON beans.
     */
    private void clearDb() {
        LightComponentDao.getInstance().clear();
        LightUpdatingComponentDao.getInstance().clear();
        LightComponentVerificationDao.getInstance().clear();
        AnnounceJsonBeanOrmDao.clear();
    }

    private void resetLastUpdateTimestamp(Context context) {
        // 清除轻应用的上次更新时间
        SharedPreferences sharedPreferences = context.getSharedPreferences("light_app_last_update_time", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cleared timestamps are on disk before the presets
        // are reloaded.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * 把当前应用的版本号写入sharedPreference文件中
     */
    private void writeVersionToPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        int versionCode = 0;
        try {
            // If the package lookup fails, nothing is written, so a first run keeps reporting NONE
            // on later launches.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
            sharedPreferences.edit().putInt("versionCode", versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: stored 12 with installed 15 gives NEWER, stored 15 with installed 12 gives OLDER,
     * and a missing key reads as 0 and gives NONE.
     */
    public static ReinstallState getReinstallState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        int preVersion = sharedPreferences.getInt("versionCode", 0);
        int curVersion = 0;

        try {
            curVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure curVersion stays 0, so any stored non-zero version yields OLDER.
            e.printStackTrace();
        }

        if (preVersion == 0) {
            return ReinstallState.NONE;
        } else if (preVersion > curVersion) {
            return ReinstallState.OLDER;
        } else if (preVersion < curVersion) {
            return ReinstallState.NEWER;
        } else {
            return ReinstallState.EQUAL;
        }
    }

}
