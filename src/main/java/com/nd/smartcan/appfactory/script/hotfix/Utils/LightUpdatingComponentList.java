/*
 * Keeps the light_updating_component rows in memory as a list loaded once by `queryForAll` in the
 * constructor. `add`, `remove` and `clear` change the list and the table together under one lock.
 * Reads other than `getAll` also take that lock, so database changes made elsewhere after
 * construction are not seen.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.List;

public class LightUpdatingComponentList extends OrmDao<LightUpdatingComponent,String> {
    private List<LightUpdatingComponent> mItems;
    /**
     * Guards mItems and the paired database writes; `getAll` is the only accessor that skips it.
     */
    private Object mLock = new Object();
    public LightUpdatingComponentList() {
        super();
        mItems = queryForAll();
    }

    public LightUpdatingComponent get(String componentId){
        if(TextUtils.isEmpty(componentId)) {
            return null;
        }
        synchronized (mLock) {
            for (LightUpdatingComponent updatingComponent : mItems) {
                if (componentId.equals(updatingComponent.getComponentId())) {
                    return updatingComponent;
                }
            }
            return null;
        }
    }

    /**
     * Hands out the live list without locking, so callers iterating it can race with add and
     * remove; `getRaw` gives a locked snapshot instead.
     */
    public List<LightUpdatingComponent> getAll() {
        return mItems;
    }

    public List<LightUpdatingComponent> getRaw() {
        synchronized (mLock) {
            return new ArrayList<LightUpdatingComponent>(mItems);
        }
    }

    /**
     * Removes only the first entry with this componentId and deletes its row by id. It returns the
     * remaining count, which is unchanged when nothing matched. A null componentId throws, unlike
     * in `get`.
     */
    public int remove(String componentId){
        synchronized (mLock) {
            for (LightUpdatingComponent updatingComponent : mItems) {
                if (componentId.equals(updatingComponent.getComponentId())) {
                    // Returning right after removal avoids continuing the for-each over a modified
                    // list.
                    mItems.remove(updatingComponent);
                    delete(updatingComponent.getId());
                    return mItems.size();
                }
            }
            return mItems.size();
        }
    }

    /**
     * Drops every in-memory entry with the same id, iterating backwards so removals do not shift
     * unvisited indices. It then appends the new one and replaces the row by delete-then-insert,
     * so adding an existing id acts as an update.
     */
    public int add(LightUpdatingComponent updatingComponent){
        synchronized (mLock) {
            for (int i = mItems.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(mItems.get(i).getId(), updatingComponent.getId())) {
                    mItems.remove(i);
                }
            }
            mItems.add(updatingComponent);
            delete(updatingComponent.getId());
            insert(updatingComponent);
            return mItems.size();
        }
    }

    public boolean contains(String componentId){
        synchronized (mLock) {
            for (LightUpdatingComponent updatingComponent : mItems) {
                if (componentId.equals(updatingComponent.getComponentId())) {
                    return true;
                }
            }
            return false;
        }
    }

    public void clear() {
        synchronized (mLock) {
            mItems.clear();
            // The always-true condition deletes every row of the table.
            String valuesString = "1=1";
            String rawSql = "delete from light_updating_component where " + valuesString;
            executeRaw(rawSql);
        }
    }
}
