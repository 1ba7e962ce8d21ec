/*
 * Singleton ORM DAO over light_component rows keyed by their String id. It adds a raw-SQL wipe,
 * bulk insert, and a lookup by componentId plus type.
 */
package com.nd.smartcan.appfactory.script.hotfix.dao;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightComponentDao extends OrmDao<LightComponent, String> {

    private static LightComponentDao mInstance;

    /**
     * Creates the instance on first call and returns the same one on later calls.
     */
    public static LightComponentDao getInstance() {
        if(mInstance == null) {
            mInstance = new LightComponentDao();
        }
        return mInstance;
    }

    /**
     * 清除本地数据
     */
    public void clear() {
        executeRaw("delete from light_component");
    }

    public void addLightComponentList(List<LightComponent> list) throws SQLException {
        insert(list, false);
    }

    /**
     * 查询指定组件ID和类型的对象
     * 
     * @param componentId 组件ID
     * @param type 组件类型
     * @return 组件对象
     */
    public LightComponent getItemFromDB(String componentId, int type) {
        LightComponent result = null;
        // An empty or null componentId returns null without touching the database.
        if (TextUtils.isEmpty(componentId)) {
            return result;
        }

        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("componentId", componentId);
        queryMap.put("type", type);
        List<LightComponent> list = query(queryMap);
        // A result is returned only when exactly one row matches. Zero rows, more rows or a null
        // list all give null. Because the id combines componentId and type, at most one match is
        // expected.
        if (list != null && list.size() == 1) {
            result = list.get(0);
        }

        return result;
    }

}
