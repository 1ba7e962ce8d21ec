/*
 * Holds an in-memory cache of light component rows next to the ORM table it extends, and keeps the
 * two in step for most writes. The constructor fills the cache from a query on the dirty field.
 * Lookups scan the cache by component id and type. Writes change the cache under mLock and usually
 * persist through the inherited DAO. Some methods touch only the cache or only the table, so
 * callers pick between them on purpose. The *FromDB methods bypass the cache.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.lightAppLog.LightAppLog;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightComponentList extends OrmDao<LightComponent, String> {


    private static final String TAG = LightComponentList.class.getSimpleName();
    /**
     * Guarded by mLock in every method except getAllComponents, which hands out the list itself.
     */
    private List<LightComponent> mLightComponentList;
    private final Object mLock = new Object();

    public LightComponentList() {
        retrieveData();
    }

    private LightComponentList retrieveData() {
        // Only the rows the query returns for dirty equal to false enter the cache.
        mLightComponentList = query("dirty", false);
        return this;
    }

    /**
     * Returns the live cached list, not a copy; getRaw gives a snapshot taken under the lock.
     */
    public List<LightComponent> getAllComponents() {
        return mLightComponentList;
    }

    /**
     * Linear scan returning the first entry with equal id and type; an empty or null id returns
     * null.
     */
    public LightComponent getItem(String componentId, int type) {
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }
        synchronized (mLock) {
            LightComponent result = null;
            for (LightComponent temp : mLightComponentList) {
                if (componentId.equals(temp.getComponentId()) && type == temp.getType()) {
                    result = temp;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Removes the first cached entry with the same id and type, appends the new item, then
     * persists it with update.
     */
    public void updateWithItem(LightComponent item) {
        synchronized (mLock) {
            LightComponent tmp = null;


            for (LightComponent temp : mLightComponentList) {
                if (temp.getComponentId().equals(item.getComponentId()) && temp.getType() == item.getType()) {
                    tmp = temp;
                    break;
                }
            }

            if (tmp != null) {
                mLightComponentList.remove(tmp);
            }

            // The replaced item moves to the end of the list rather than keeping its old position.
            mLightComponentList.add(item);
            LightComponentList.this.update(item);
            Logger.i(TAG, "此次更新：lightDB's componentId = " + item.getComponentId());
            LightAppLog.i(TAG, "此次更新：lightDB's componentId = " + item.getComponentId());
            LightAppLog.i(TAG, "更新成功");
            LightAppLog.commit();
        }
    }

    /**
     * Changes the cache only, and only when curComponent was present by equals; the table is not
     * written.
     */
    public void updateComponent(LightComponent curComponent, LightComponent presetComponent) {
        synchronized (mLock) {
            if (mLightComponentList.remove(curComponent)) {
                mLightComponentList.add(presetComponent);
            }
        }
    }

    public void updateComponents(List<LightComponent> currents, List<LightComponent> presets) {
        synchronized (mLock) {
            // removeAll returns true if any entry was removed, and then all presets are appended,
            // even those whose counterparts were absent.
            if (mLightComponentList.removeAll(currents)) {
                mLightComponentList.addAll(presets);
            }
        }
    }

    public void clear() {
        synchronized (mLock) {
            mLightComponentList.clear();

            // Clears both the cache and every row of the light_component table.
            LightComponentList.this.executeRaw("delete from light_component");
        }
    }

    /**
     * Inserts into the table only; the cache keeps holding just the entries loaded as not dirty.
     */
    public boolean addDirtyItem(LightComponent mLightComponent) {
        synchronized (mLock) {
            Logger.i(TAG, "此次新增：lightDB's componentId = " + mLightComponent.getComponentId());


            return LightComponentList.this.insert(mLightComponent);
        }
    }

    public boolean add(LightComponent light) {
        synchronized (mLock) {
            Logger.i(TAG, "此次新增：lightDB's componentId = " + light.getComponentId());
            mLightComponentList.add(light);

            return LightComponentList.this.insert(light);
        }
    }

    public List<LightComponent> getRaw() {
        synchronized (mLock) {
            return new ArrayList<LightComponent>(mLightComponentList);
        }
    }

    /**
     * Reads every row, including dirty ones that the cache leaves out.
     */
    public List<LightComponent> getAllComponentsFromDB() {
        return queryForAll();
    }

    public LightComponent getComponentFromDB(String componentId, int type) {
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }

        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("componentId", componentId);
        map.put("type", type);
        List<LightComponent> lightComponentList = query(map);
        // Zero matches or more than one both give null.
        if (lightComponentList != null && lightComponentList.size() == 1) {
            return lightComponentList.get(0);
        }
        return null;
    }
}
