/*
 * Singleton ORM DAO for LightUpdatingComponent rows with String keys. It offers bulk insert and a
 * raw-SQL clear of light_updating_component.
 */
package com.nd.smartcan.appfactory.script.hotfix.dao;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class LightUpdatingComponentDao extends OrmDao<LightUpdatingComponent, String> {

    private static LightUpdatingComponentDao mInstance;

    public static LightUpdatingComponentDao getInstance() {
        if(mInstance == null) {
            mInstance = new LightUpdatingComponentDao();
        }
        return mInstance;
    }

    public void addLightUpdatingComponentList(List<LightUpdatingComponent> list) throws SQLException {
        // A null list is skipped silently instead of being passed to insert.
        if (list != null) {
            insert(list, false);
        }
    }

    /**
     * 清除本地数据
     */
    public void clear() {
        executeRaw("delete from light_updating_component");
    }
}
