/*
 * Serves a fixed in-memory list of rows as ListCursor objects, returning either every row or only
 * the rows whose entries equal every pair in a condition map. Each query hands out clones of the
 * row maps, so changes made through a cursor do not reach the provider's rows. The list itself is
 * kept by reference from the constructor and is emptied in onDestroy, which also empties the
 * caller's list.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认的列表类型数据提供者
 * 
 * @deprecated 此类废弃、不需要再用。
 */
@Deprecated
public class DefaultListDataProvider extends ListDataProviderBase {
    private String mName = null;
    private ArrayList<String> mFilterList = null;
    private List<HashMap<String, String>> mSoure = null;

    public DefaultListDataProvider(String name, List<String> providerFilterList, List<HashMap<String, String>> data) {
        DataProviderUtils.checkParamValid(name, providerFilterList);
        // Empty input is rejected here, which is why query treats an empty mSoure as an error
        // state.
        if (data == null || data.size() <= 0) {
            throw new IllegalStateException("data 没有值");
        }

        mName = name;

        if (providerFilterList != null) {
            mFilterList = new ArrayList<>(providerFilterList);
        }

        mSoure = data;
    }

    @Override
    public List<String> getProviderFilter() {
        if (mFilterList != null) {
            return (ArrayList<String>) (mFilterList.clone());
        }

        return null;
    }

    @Override
    public String getProviderName() {
        return mName;
    }

    @Override
    public ICursor query() {
        DataProviderUtils.checkIsNotMianLoop();
        
        if (mSoure == null || mSoure.isEmpty()) {
            throw new IllegalArgumentException("mSoure is null");
        }
        
        // ListCursor.close clears the list it was given, so a fresh list keeps close from emptying
        // mSoure, and cloning each row keeps cursor edits out of the stored rows.
        List<HashMap<String, String>> data = new ArrayList<>();
        for (HashMap<String, String> ms : mSoure) {
            data.add((HashMap<String, String>) ms.clone());
        }
        return new ListCursor(data);
    }

    @Override
    @Deprecated
    public ICursor query(Map<String, String> condition, int page, int pageSize) {
        DataProviderUtils.checkIsNotMianLoop();
        
        if (condition == null || condition.isEmpty()) {
            return query();
        }
        
        if (mSoure == null || mSoure.isEmpty()) {
            throw new IllegalArgumentException("mSoure is null");
        }
        
        List<HashMap<String, String>> data = new ArrayList<>();
        for (HashMap<String, String> ms : mSoure) {
            
            if (isContain(condition, ms)) {
                data.add((HashMap<String, String>) ms.clone());
            }
        }
        return new ListCursor(data);
    }
    
    /**
     * A row matches when, for every condition key, both sides are null or absent, or both hold
     * equal strings; a null condition value therefore selects rows that lack the key or hold null
     * for it. For example, {type=a} keeps {type=a, id=1} and drops {id=2}.
     */
    private boolean isContain(Map<String, String> condition, HashMap<String, String> item) {
        
        for (String c : condition.keySet()) {
            String f = condition.get(c);
            String s = item.get(c);
            
            if (f == null && s != null) {
                return false;
            }
            
            if (f != null && s == null) {
                return false;
            }
            
            if (f != null) {
                if (!f.equals(s)) {
                    return false;
                }
            }
        }
        
        return true;
    }

    @Override
    public void onDestroy() {
        if (mFilterList != null) {
            mFilterList.clear();
        }

        if (mSoure != null) {
            mSoure.clear();
        }

        super.onDestroy();
    }
}
