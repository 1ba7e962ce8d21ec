/*
 * Replaces, through the ORM layer, the stored ad items that belong to one AdSimple parent.
 */
package com.nd.android.pagesdk.dao;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class AdItemOrmDao extends OrmDao<AdItem, Long> {

    public int deleteByAdSimpleId(long id) {
        return executeRaw("delete from page_ad_item where adSimple_id=" + id);
    }

    public void insertOrUpdate(List<AdItem> list, AdSimple adSimple) throws SQLException {
        // Old rows are deleted before the null check, so a null list clears the parent's items and
        // inserts nothing.
        deleteByAdSimpleId(adSimple.getId());
        if (list == null)
            return;
        for (AdItem adItem : list) {
            // Each item is linked to its parent before insert, so the new rows carry this parent's
            // id.
            adItem.setAdSimple(adSimple);
        }
        insert(list, true);
    }
}
