/*
 * Plugs into the app-factory list data provider framework under the name in
 * COM_APF_USER_PORTRAIT_UC, registered for the single filter COM_APF_USER_PORTRAIT_FILTER. Its
 * no-argument query() returns a cursor with no rows whose only content comes from toMap(), which
 * carries the current user id under the key X-Apf-uc-uid; the row accessors return 0, false or
 * null. The paged query(map, i, i1) returns null.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>title:UcApfUserPortraitDataProvider</p>
 */
public class UcApfUserPortraitDataProvider extends ListDataProviderBase {

    private static final String TAG = UcApfUserPortraitDataProvider.class.getSimpleName();
    private static final String COM_APF_USER_PORTRAIT_FILTER = "com.apf.user.portrait.filter";
    private static final String COM_APF_USER_PORTRAIT_UC = "com.apf.user.portrait.uc";

    /**
     * 属性名称
     * @return 属性名称
     */
    @Override
    public String getProviderName() {
        return COM_APF_USER_PORTRAIT_UC;
    }
    /**
     * 属性的QueryFilter
     * @return QueryFilter 列表
     */
    @Override
    public List<String> getProviderFilter() {
        // A new list is built on each call, so a caller that modifies it does not affect later
        // calls.
        List<String> ids = new ArrayList<>();
        ids.add(COM_APF_USER_PORTRAIT_FILTER);
        return ids;
    }

    /**
     * 返回属性存放的Map
     */
    @Override
    public ICursor query() {
        return new ICursor(){

            @Override
            public int getCount() {
                // A count of 0 together with moveToNext() returning false means iteration yields
                // nothing; consumers must read the data through toMap().
                return 0;
            }

            @Override
            public String getString(String key) {
                return null;
            }

            @Override
            public Long getLong(String key) throws NumberFormatException {
                return null;
            }

            @Override
            public Float getFloat(String key) throws NumberFormatException {
                return null;
            }

            @Override
            public Integer getInt(String key) throws NumberFormatException {
                return null;
            }

            @Override
            public Map<String, String> toMap() {
                Map<String, String> map = new HashMap<>();
                // The user id is read from UCManager each time toMap() runs, not when query() ran,
                // so a cursor kept across a user switch reports the newer id; String.valueOf
                // renders whatever the getter returns as text.
                map.put("X-Apf-uc-uid", String.valueOf(UCManager.getInstance().getCurrentUserId()));
                return map;
            }

            @Override
            public void close() {

            }

            @Override
            public boolean moveToNext() {
                return false;
            }
        };
    }

    /**
     * 接口扩展
     * @param map
     * @param i
     * @param i1
     * @return null
     */
    @Override
    public ICursor query(Map<String, String> map, int i, int i1) {
        return null;
    }
}
