/*
 * Keeps two in-memory LRU caches for the SDK: one holds templates keyed by template id, the other
 * holds user data keyed by template id, user id and extra parameters. A write of user data merges
 * its item list with any list already cached under the same key. A delete strips the chosen items
 * and drops the entry once no items remain. Each cache is locked on itself, so reads and writes to
 * one cache run one at a time. The constructor is private, so instances come only from the nested
 * Dagger module; it injects the application Context first and then listens for a local broadcast
 * that empties both caches.
 */
package com.nd.sdp.userinfoview.sdk.internal.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.collection.LruCache;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.UserDataInfoKey;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用作本地缓存
 *
 */
public class CacheDao implements ICacheDao {

    @AppContext
    @Inject
    Context mContext;

    /**
     * Holds at most 40 templates; LruCache counts each entry as size one by default, so the 41st
     * distinct put drops the least recently used template.
     */
    private final LruCache<String, BizTemplate> mTemplateCache = new LruCache<>(20 * 2);
    /**
     * Holds up to CACHE_SIZE (1000) entries, where each entry is a whole item list for one key,
     * not a single item.
     */
    private final LruCache<UserDataInfoKey, BizUserData> mUserDataCache = new LruCache<>(CACHE_SIZE);
    private static final int CACHE_SIZE = 1000;

    /**
     * Injection must come first: mContext stays null until inject(this) fills it, and the
     * broadcast registration below needs it.
     */
    private CacheDao() {
        Dagger.instance.getSDKCmp().inject(this);

        // The action is the decimal text of a resource id, so a sender must build the same string
        // from R.id.uivs_lang_changed for this receiver to fire.
        IntentFilter actionFilter = new IntentFilter(String.valueOf(R.id.uivs_lang_changed));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a language change every cached template and user record is dropped, so later
                // queries return null until callers store new entries.
                mTemplateCache.evictAll();
                mUserDataCache.evictAll();
            }
        }, actionFilter);
    }

    @Override
    public void updateTemplate(BizTemplate bizTemplate) {
        synchronized (mTemplateCache) {
            String key = bizTemplate.getTemplateId();
            mTemplateCache.put(key, bizTemplate);
        }
    }

    @Override
    public BizTemplate queryTemplate(String templateId) {
        synchronized (mTemplateCache) {
            return mTemplateCache.get(templateId);
        }
    }

    @Override
    public void updateUserData(BizUserData bizUserData) {

        synchronized (mUserDataCache) {


            // Two writes reach the same entry only when template id, uid and ext params all match
            // under UserDataInfoKey's comparison.
            UserDataInfoKey key = new UserDataInfoKey(bizUserData.getTemplateId(),
                    bizUserData.getUid(), bizUserData.getExtParams());
            BizUserData originBizData = mUserDataCache.get(key);

            if (originBizData == null) {

                mUserDataCache.put(key, bizUserData);

            } else {

                //融合两种数据
                //1.当新的数据在原始数据中存在时，替换为新的数据
                //2.保留原始数据

                List<DBUserData> dataArray = new ArrayList<>();
                // New items go first, then each old item whose item id is missing from the new
                // list. For example, cached [A, B] and incoming [B', C] give [B', C, A]. The check
                // is a nested scan, so its cost is old size times new size.
                dataArray.addAll(bizUserData.getUserDataList());


                for (DBUserData data : originBizData.getUserDataList()) {
                    boolean isExist = false;
                    for (DBUserData userData : bizUserData.getUserDataList()) {

                        if (data.getItemId().equals(userData.getItemId())) {
                            isExist = true;
                        }
                    }

                    if (!isExist) {
                        dataArray.add(data);
                    }
                }


                // The stored object takes its callback status, source type and processed flag from
                // the incoming data, not from the cached record.
                mUserDataCache.put(key, new BizUserData(
                        bizUserData.getUid(),
                        bizUserData.getTemplateId(),
                        bizUserData.getExtParams(),
                        dataArray,
                        bizUserData.getCallbackStatus(),
                        bizUserData.getRequestSourceType(),
                        bizUserData.isHasProcessed()
                ));
            }

        }
    }

    @Override
    public BizUserData queryUserData(String templateId, long userGroupId, Map<String, String> extParamMap) {


        synchronized (mUserDataCache) {

            // userGroupId fills the uid slot of the key, so a hit needs it to equal the uid that
            // updateUserData stored.
            UserDataInfoKey key = new UserDataInfoKey(templateId, userGroupId, extParamMap);

            return mUserDataCache.get(key);
        }
    }

    @Override
    public void deleteBizUserData(String templateId, long groupId, List<String> itemIdList, Map<String, String> extParamMap) {


        synchronized (mUserDataCache) {

            UserDataInfoKey key = new UserDataInfoKey(templateId, groupId, extParamMap);

            // If nothing is cached for this key there is nothing to delete, and the call returns
            // with no change.
            BizUserData originBizData = mUserDataCache.get(key);
            if (originBizData == null) {
                return;
            }

            // The method works on a copy, so the cached record's own list is left as it was; the
            // cache receives a new BizUserData instead.
            List<DBUserData> dataArray = new ArrayList<>(originBizData.getUserDataList());

            //遍历删除UserData
            Iterator<DBUserData> iterator = dataArray.iterator();
            while (iterator.hasNext()) {
                String itemId = iterator.next().getItemId();
                // Example: items [A, B, C] with itemIdList [B, X] leave [A, C]; ids that are not
                // present are ignored.
                if (itemIdList.contains(itemId)) {
                    iterator.remove();
                }
            }

            // Removing the last item removes the whole key, so a later queryUserData returns null
            // rather than an empty record.
            if (dataArray.isEmpty()) {

                mUserDataCache.remove(key);
            } else {

                mUserDataCache.put(key, new BizUserData(
                        originBizData.getUid(),
                        originBizData.getTemplateId(),
                        originBizData.getExtParams(),
                        dataArray,
                        originBizData.getCallbackStatus(),
                        originBizData.getRequestSourceType(),
                        originBizData.isHasProcessed()
                ));
            }
        }

    }


    @dagger.Module
    public static class Module {

        @Provides
        @Singleton
        ICacheDao dbDao() {
            return new CacheDao();
        }
    }
}
