/*
 * Store entry point for static search data items, built fresh by each get() call and inheriting
 * client API access from BaseSearchStore.
 */
package com.nd.hy.ele.android.search.store;

import com.nd.hy.ele.android.search.module.StaticSearchDataItem;
import com.nd.hy.ele.android.search.store.base.BaseSearchStore;

import java.util.List;

public class XSearchStore extends BaseSearchStore{

    public static XSearchStore get() {
        return new XSearchStore();
    }

    public void buildDataBase() {
    }

    public void batchSave(List<StaticSearchDataItem> items) {

    }

    public void clearAndSaveAll() {
    }
}
