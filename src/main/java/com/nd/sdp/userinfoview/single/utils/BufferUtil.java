/*
 * Turns status info keys into Request batches and decides, from in-memory data, whether a view
 * gets a default callback, a real callback, or a refresh request. getRequestList makes one
 * single-user request per key. infoKeys2requests first groups keys by template id through p_s2ssl,
 * dropping repeated uid/status pairs, then splits each group into requests of at most 20 users.
 * getBizUserDataAfterBizTemplate reads the data source's memory and reports through Util and
 * GroupViewCallbackManager. It posts missing, stale or uncached item ids to the given buffer.
 */
package com.nd.sdp.userinfoview.single.utils;

import android.util.Log;

import androidx.core.util.Pair;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.StatusInfoKey;
import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallbackManager;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BufferUtil {
    private static final String TAG = "BufferUtil";
    private BufferUtil(){}

    /**
     * No grouping or de-duplication happens here: N keys give N requests, each holding exactly one
     * StatusUid built from its key.
     */
    public static List<Request> getRequestList(List<StatusInfoKey> requestList) {
        List<Request> requestItemList = new ArrayList<>();
        for (StatusInfoKey statusInfoKey : requestList) {
            Request.Builder builder = new Request.Builder();
            builder.setTemplateId(statusInfoKey.getInfoKey().getTemplateId());
            builder.setExtraParams(statusInfoKey.getInfoKey().getExtraParams());
            builder.setItemIdList(statusInfoKey.getItemIdList());

            List<StatusUid> statusUids = new ArrayList<>();
            statusUids.add(new StatusUid(statusInfoKey.getDataStatus(), statusInfoKey.getInfoKey().getUid(), statusInfoKey.getRequestSourceType()));
            builder.setStatusUids(statusUids);
            Request requestItem = builder.createRequest();
            requestItemList.add(requestItem);
        }

        return requestItemList;
    }

    public static List<Request> infoKeys2requests(List<StatusInfoKey> infoKeys){
        HashMap<String, Pair<Map<String, String>, List<StatusUid>>> statusUidGroupByTemplateMap = p_s2ssl(infoKeys);//将数据按templateId分组
        List<Request> requestItemList = new ArrayList<>();
        //生成对应的请求，每个请求最多20个用户
        Iterator<String> iterator = statusUidGroupByTemplateMap.keySet().iterator();
        // Templates come out in HashMap order, so the order of requests across templates does not
        // follow the input order.
        while (iterator.hasNext()) {
            String templateId = iterator.next();
            Pair<Map<String, String>, List<StatusUid>> pair = statusUidGroupByTemplateMap.get(templateId);

            List<StatusUid> tempStatusUids = pair.second;
            int index = 0;
            int length = 20;
            while (index < tempStatusUids.size()) {
                Request.Builder builder = new Request.Builder();
                builder.setTemplateId(templateId);
                builder.setExtraParams(pair.first);
                // Every chunk of a template reuses the item id list of the first key in infoKeys
                // with that template id; item lists on later keys of the same template are not
                // merged in.
                builder.setItemIdList(getItemIdList(templateId, infoKeys));

                // length stays 20 for full chunks and shrinks to the remainder only on the last
                // one, e.g. 45 uids give chunks of 20, 20 and 5 while index goes 0, 20, 40, 45 and
                // the loop ends.
                if (tempStatusUids.size() - index <= 20) {
                    length = tempStatusUids.size() - index;
                }
                List<StatusUid> statusUids = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    statusUids.add(tempStatusUids.get(index + i));
                }

                builder.setStatusUids(statusUids);

                Request requestItem = builder.createRequest();
                requestItemList.add(requestItem);

                index += length;
            }
        }
        return requestItemList;
    }

    /**
     * 将一个InfoKey列表按照模板id分组
     */
    public static HashMap<String, Pair<Map<String,String>, List<StatusUid>>> p_s2ssl(List<StatusInfoKey> infoKeys) {
        // The first key seen for a template fixes that group's extraParams; extra params on later
        // keys of the same template are ignored.
        HashMap<String, Pair<Map<String,String>, List<StatusUid>>> statusUidGroupByTemplateMap = new HashMap<>();//templateId => List<StatusUid>
        for (StatusInfoKey statusInfoKey : infoKeys) {
            InfoKey infoKey = statusInfoKey.getInfoKey();

            String requestTemplateId = infoKey.getTemplateId();
            long userId = infoKey.getUid();
            int dataStatus = statusInfoKey.getDataStatus();
            if (statusUidGroupByTemplateMap.containsKey(requestTemplateId)) {
                boolean isStatusUidExist = false;
                for (StatusUid statusUid : statusUidGroupByTemplateMap.get(requestTemplateId).second) {
                    // A duplicate is the same uid and the same dataStatus; the same uid with a
                    // different status becomes a second entry, and a duplicate keeps the request
                    // source type of its first occurrence.
                    if (statusUid.getUid() == userId && statusUid.getDataStatus() == dataStatus) {
                        isStatusUidExist = true;
                    }
                }

                if (!isStatusUidExist) {
                    statusUidGroupByTemplateMap.get(requestTemplateId).second.add(new StatusUid(dataStatus, userId, statusInfoKey.getRequestSourceType()));
                }
            } else {
                List<StatusUid> statusUids = new ArrayList<>();
                statusUids.add(new StatusUid(dataStatus, userId, statusInfoKey.getRequestSourceType()));
                Map<String,String> extraParams = infoKey.getExtraParams();

                statusUidGroupByTemplateMap.put(requestTemplateId, new Pair<Map<String,String>, List<StatusUid>>(extraParams, statusUids));
            }
        }
        return statusUidGroupByTemplateMap;
    }

    /**
     * First matching key wins; returns null when no key carries this template id.
     */
    private static List<String> getItemIdList(String templateId, List<StatusInfoKey> tempRequestInfoKeys) {
        for (StatusInfoKey infoKey : tempRequestInfoKeys) {
            if (infoKey.getInfoKey().getTemplateId().equals(templateId)) {
                return infoKey.getItemIdList();
            }
        }

        return null;
    }

    /**
     * 从内存获取用户数据并回调，缺失或过期的数据提交刷新请求
     */
    public static BizUserData getBizUserDataAfterBizTemplate(BizTemplate bizTemplate, long uid, Map<String, String> extraParams, String defaultRequestSourceType,
                                               IViewManagerG.IRequest request, IUIVSOperator dataSource, long refreshDataDelayMillis, IBuffer buffer) {
        // Returns null when the template has no items or memory holds nothing; otherwise it
        // returns the memory data, even if a default callback was sent.
        BizUserData bizUserData = null;
        String templateId = bizTemplate.getTemplateId();

        // A non-null request's own source type overrides the default for every request posted
        // below.
        String requestSourceType = defaultRequestSourceType;
        if (request != null) {
            requestSourceType = request.getSourceType();
        }

        String remarkName = dataSource.getUserRemarkNameFromMemory(uid);
        // With no template items there is nothing to look up or refresh, so only the default view
        // callback is made.
        if (bizTemplate.getTemplateList().isEmpty()) {
            Log.i(TAG, bizTemplate.getTemplateId() + ",templateList is empty");
            Util.createDefaultViewCallback(request, templateId, uid, extraParams, remarkName);
        } else {
            List<String> itemIdList = new ArrayList<>(bizTemplate.getTemplateList().size());
            for (DBTemplate entity: bizTemplate.getTemplateList()) {
                itemIdList.add(entity.getItemId());
            }
            // Only memory is read here; null means nothing is cached, so the view gets defaults
            // and the whole item list is posted with code 0.
            bizUserData = dataSource.getUserDataFromMemory(templateId, uid, itemIdList, extraParams);
            if (bizUserData == null) {
                Log.d(TAG, bizTemplate.getTemplateId() + " ,uid=" + uid + ",noLocalUserData");
                Util.createDefaultViewCallback(request, templateId, uid, extraParams, remarkName);
                buffer.postRequest(templateId, uid, itemIdList, extraParams, -1, 0, requestSourceType);
            } else {
                List<DBUserData> dbUserDataList = bizUserData.getUserDataList();
                if (dbUserDataList == null || dbUserDataList.isEmpty()) {
                    Log.d(TAG, bizTemplate.getTemplateId() + " ,uid=" + uid + ",noLocalUserDataItem");
                    Util.createDefaultViewCallback(request, templateId, uid, extraParams, remarkName);
                    buffer.postRequest(templateId, uid, itemIdList, extraParams, -1, 0, requestSourceType);
                } else {
                    // Without a request no callback is made at all, but the stale and uncached
                    // refreshes below are still posted.
                    if (request != null) {
                        // The real data is called back only when every template item is cached and
                        // at least one row survives Util.getValidUserData; otherwise the view
                        // falls back to defaults.
                        if (hasAllData(dbUserDataList, itemIdList)) {
                            List<DBUserData> validUserDataList = Util.getValidUserData(dbUserDataList);
                            if (validUserDataList.isEmpty()) {
                                Util.createDefaultViewCallback(request, templateId, uid, extraParams, remarkName);
                            } else {
                                GroupViewCallbackManager.get().callbackGroupBizUserInfo(false, bizTemplate, bizUserData);
                            }
                        } else {
                            Util.createDefaultViewCallback(request, templateId, uid, extraParams, remarkName);
                        }
                    }

                    //刷新超时的数据
                    List<String> needRefreshIds = Util.getNoNeedRefreshItemIdList(dbUserDataList, System.currentTimeMillis() - refreshDataDelayMillis);
                    // The cutoff is now minus refreshDataDelayMillis, e.g. at time 1,000,000 with
                    // a 60,000 ms delay, normal rows updated before 940,000 are reposted with code
                    // 1.
                    if (needRefreshIds != null && !needRefreshIds.isEmpty()) {
                        buffer.postRequest(templateId, uid, needRefreshIds, extraParams, -1, 1, requestSourceType);
                    }

                    //刷新没有缓存的itemId
                    List<String> noCacheItemIdList = Util.getNoCacheItemIdList(itemIdList, dbUserDataList);
                    // These are template item ids with no cached row at all, posted with code 4;
                    // they never overlap the stale list, which only holds cached ids.
                    if (noCacheItemIdList != null && !noCacheItemIdList.isEmpty()) {
                        buffer.postRequest(templateId, uid, noCacheItemIdList, extraParams, -1, 4, requestSourceType);
                    }
                }
            }
        }

        return bizUserData;
    }

    /**
     * Each requested item id must match some row's item id; null rows give false, while an empty
     * itemIdList gives true.
     */
    public static boolean hasAllData(List<DBUserData> userDataList, List<String> itemIdList) {
        if (userDataList == null) {
            return false;
        }
        for (String itemId : itemIdList) {
            boolean exist = false;
            for (DBUserData userData : userDataList) {
                if (itemId.equals(userData.getItemId())) {
                    exist = true;
                }
            }

            if (!exist) {
                return false;
            }
        }
        return true;
    }
}
