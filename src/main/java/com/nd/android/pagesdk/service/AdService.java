/*
 * Reads and writes advertisement records. The getAdSimple overloads fetch an ad through
 * AdSimpleDao, and the cache methods read, store and remove ads and their items through
 * AdSimpleOrmDao and AdItemOrmDao. Each method builds fresh DAO objects, so the service keeps no
 * state between calls. Overloads without a locale pass an empty locale string. Cache reads return
 * the first matching row, or null when nothing matches.
 */
package com.nd.android.pagesdk.service;

import android.util.Log;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.dao.AdItemOrmDao;
import com.nd.android.pagesdk.dao.AdSimpleDao;
import com.nd.android.pagesdk.dao.AdSimpleOrmDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdService {
    public AdSimple getAdSimple(String name) throws DaoException {
        AdSimpleDao dao = new AdSimpleDao();
        return dao.getAdSimple("", name);
    }

    public AdSimple getAdSimple(String locale, String name) throws DaoException {
        AdSimpleDao dao = new AdSimpleDao();
        return dao.getAdSimple(locale, name);
    }

    public AdSimple getAdSimple(String name, String scopeType,String scopeId) throws DaoException {
        AdSimpleDao dao = new AdSimpleDao();
        return dao.getAdSimple("", name,scopeType,scopeId);
    }

    public AdSimple getAdSimple(String locale, String name,String scopeType,String scopeId) throws DaoException {
        AdSimpleDao dao = new AdSimpleDao();
        return dao.getAdSimple(locale, name,scopeType,scopeId);
    }

    public AdSimple getAdSimpleCache(long uid, String name) {
        return this.getAdSimpleCache(uid, name, "");
    }

    public AdSimple getAdSimpleCache(long uid, String name,String scopeType,String scopeId) {
        return this.getAdSimpleCache(uid, name, "",scopeType,scopeId);
    }

    public AdSimple getAdSimpleCache(long uid, String name, String locale) {
        AdSimpleOrmDao dao = new AdSimpleOrmDao();
        // ConcurrentHashMap rejects null keys and values, so name and locale must be non-null or
        // put throws NullPointerException. Each entry is a column-to-value filter for the query.
        Map<String, Object> fieldValues = new ConcurrentHashMap<>(2);
        fieldValues.put("uid", uid);
        fieldValues.put("name", name);
        fieldValues.put("locale", locale);
        List<AdSimple> list = dao.query(fieldValues);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public AdSimple getAdSimpleCache(long uid, String name, String locale,String scopeType,String scopeId) {
        AdSimpleOrmDao dao = new AdSimpleOrmDao();
        Map<String, Object> fieldValues = new ConcurrentHashMap<>(2);
        fieldValues.put("uid", uid);
        fieldValues.put("name", name);
        fieldValues.put("locale", locale);
        // The scope columns are added to the same uid, name and locale filter that the
        // three-argument form uses.
        fieldValues.put("scope_type",scopeType);
        fieldValues.put("scope_id",scopeId);
        List<AdSimple> list = dao.query(fieldValues);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Passes -1 as the id, so the ad is inserted when no cached row exists under -1.
     */
    public void insertAdCache(AdSimple adSimple) {
        this.updateAdCache(-1, adSimple);
    }

    /**
     * Inserts or updates the cached ad; without items, removes the cached entry for the given id.
     */
    public void updateAdCache(long id, AdSimple adSimple) {
        try {
            AdSimpleOrmDao salesAdOrmDao = new AdSimpleOrmDao();
            AdItemOrmDao salesAdItemOrmDao = new AdItemOrmDao();
            // An ad counts as present only when it has at least one item. Null, or an empty item
            // list, takes the removal path below.
            if (adSimple != null && adSimple.getItems() != null && adSimple.getItems().size() != 0) {
                AdSimple saveSales =  salesAdOrmDao.queryForId(id);
                // With no row under this id, the ad is written before its items, and each item
                // gets its parent reference set before the bulk insert.
                if (saveSales == null) {
                    salesAdOrmDao.insert(adSimple);
                    for(AdItem item : adSimple.getItems()){
                        item.setAdSimple(adSimple);
                    }
                    salesAdItemOrmDao.insert(adSimple.getItems(), true);
                } else {
                    // The id is copied onto the incoming ad so that update targets the existing
                    // row. Its items are written with this ad as their parent.
                    adSimple.setId(id);
                    salesAdItemOrmDao.insertOrUpdate(adSimple.getItems(), adSimple);
                    salesAdOrmDao.update(adSimple);
                }
            } else if (id > 0) {
                salesAdOrmDao.delete(id);
                salesAdItemOrmDao.deleteByAdSimpleId(id);
            }
        } catch (SQLException e) {
            Log.e("AdService", e.getMessage());
        }

    }

    /**
     * Rewrites the stored ad row as given and leaves its items untouched.
     */
    public void updateAdCloseState(AdSimple adSimple){
        AdSimpleOrmDao salesAdOrmDao = new AdSimpleOrmDao();
        salesAdOrmDao.update(adSimple);
    }

}
