/*
 * Helpers for the user info views. They build display strings and turn cached user data rows back
 * into Request lists. They also bind template and user data onto views and filter out invalid
 * rows. Other helpers fire the refresh-finished app event and build default avatar/nickname
 * templates and data. The default template and default data use matching item ids "1" and "2", so
 * each default row pairs with its template entry.
 */
package com.nd.sdp.userinfoview.single.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.StatusInfoKey;
import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.UIVUnCatchableException;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallbackManager;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewInternal;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Util {
    private Util() {
    }

    /**
     * Joins view ids with commas, e.g. ids 12 and 34 give "12,34"; a null or empty collection
     * gives "".
     */
    public static String getViewIdString(Collection<? extends UserInfoView> viewList) {
        if (viewList == null) {
            return "";
        }
        String id = "";
        Iterator<? extends UserInfoView> iterator = viewList.iterator();
        while (iterator.hasNext()) {
            id += iterator.next().getView().getId();
            if (iterator.hasNext()) {
                id += ",";
            }
        }
        return id;
    }


    /**
     * Same joining as getViewIdString, but over each particle's content text.
     */
    public static String getViewValueString(Collection<IParticle> viewList) {
        if (viewList == null) {
            return "";
        }
        String value = "";
        Iterator<IParticle> iterator = viewList.iterator();
        while (iterator.hasNext()) {
            IParticle particle = iterator.next();
            value += particle.getContentText();
            if (iterator.hasNext()) {
                value += ",";
            }
        }

        return value;
    }

    /**
     * DB中的数据转化为请求
     * @param userDataList
     * @param templateIdList
     * @return
     */
    public static List<Request> getRequestsFromSourceData(List<DBUserData> userDataList, List<String> templateIdList) {
        // Builds the cross product of templates and rows, e.g. 2 templates and 3 rows give 6 keys
        // with one item id each. infoKeys2requests then merges repeated uid/status pairs per
        // template. Each template's requests take the item id list of its first key, which is the
        // first row's item id.
        List<StatusInfoKey> statusInfoKeys = new ArrayList<>();
        for (String templateId : templateIdList) {
            for (DBUserData userData : userDataList) {
                long uid = userData.getUid();
                String extParams = userData.getExtParams();
                InfoKey infoKey = new InfoKey(templateId, uid, extParamToMap(extParams));
                List<String> itemIdList = new ArrayList<>(1);
                itemIdList.add(userData.getItemId());
                statusInfoKeys.add(new StatusInfoKey(infoKey, itemIdList, 2, "normal"));
            }
        }
        return BufferUtil.infoKeys2requests(statusInfoKeys);
    }

    /**
     * 通过配置中的数据来进行请求
     *
     * @param userDataList
     * @param bizTemplates
     * @return
     */
    public static List<Request> getRequestsFromTemplate(List<DBUserData> userDataList, List<BizTemplate> bizTemplates) {
        List<Request> requests = new ArrayList<>(bizTemplates.size());
        for (BizTemplate bizTemplate : bizTemplates) {
            String templateId = bizTemplate.getTemplateId();
            List<DBTemplate> templateList = bizTemplate.getTemplateList();
            List<String> itemIdList = new ArrayList<>(templateList.size());
            Map<String, String> extParams = new HashMap<>();
            // If no row matches the first template item, uid stays 0 and extParams stays an empty
            // map; extParamToMap can also leave extParams null.
            long uid = 0;
            for (int i = 0; i < templateList.size(); i++) {
                DBTemplate template = templateList.get(i);
                itemIdList.add(template.getItemId());
                // Only the first template entry is used to find the user, and the last matching
                // row wins.
                if (i == 0) {
                    for (DBUserData userData : userDataList) {
                        if (userData.getItemId().equals(template.getItemId())) {
                            extParams = extParamToMap(userData.getExtParams());
                            uid = userData.getUid();
                        }
                    }
                }
            }

            Request.Builder builder = new Request.Builder();
            builder.setTemplateId(templateId);
            builder.setExtraParams(extParams);
            builder.setItemIdList(itemIdList);
            StatusUid statusUid = new StatusUid(2, uid, "normal");
            List<StatusUid> dataStatusList = new ArrayList<>(1);
            dataStatusList.add(statusUid);
            builder.setStatusUids(dataStatusList);

            Request request = builder.createRequest();
            requests.add(request);
        }
        return requests;
    }

    private static Map<String, String> extParamToMap(String extParams) {
        if (CommonUtils.isEmpty(extParams)) {
            return null;
        }
        String[] keyWords = extParams.split("@@");
        if (keyWords.length < 2) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyWords.length - 1; ) {
            // Both increments sit in one call; Java evaluates arguments left to right, so the key
            // is read before the value.
            map.put(keyWords[i++], keyWords[i++]);
        }

        return map;
    }

    /**
     * 遍历view 并将DBUser值赋到view上
     *
     * @param views        view
     * @param dbTemplates  view绑定模板id
     * @param dbUserDatas 模板绑定userinfo
     */
    public static void viewBindData(List<? extends UserInfoView> views, List<DBTemplate> dbTemplates, List<DBUserData> dbUserDatas) {
        // View i is paired with template i, while its data is found by item id, not by index. The
        // loop stops early once i reaches the number of data rows. Every view must implement
        // IUserInfoViewInternal or the cast throws.
        if (dbTemplates.size() >= views.size()) {
            //template的数据多于view的个数。
            for (int i = 0, len = views.size(); i < len; i++) {
                if (i >= dbUserDatas.size()) {
                    break;
                }
                IUserInfoViewInternal iuserInfoView = (IUserInfoViewInternal) views.get(i);
                DBTemplate dbTemplate = dbTemplates.get(i);
                safeSetDbUser(iuserInfoView, dbTemplate, getUserData(dbTemplate, dbUserDatas));
            }
        } else {
            for (int i = 0, len = dbTemplates.size(); i < len; i++) {
                if (i >= dbUserDatas.size()) {
                    break;
                }
                IUserInfoViewInternal iuserInfoView = (IUserInfoViewInternal) views.get(i);
                DBTemplate dbTemplate = dbTemplates.get(i);
                safeSetDbUser(iuserInfoView, dbTemplate, getUserData(dbTemplate, dbUserDatas));
            }
            // Views beyond the template count are cleared, counting from the last view backwards.
            for (int i = 0, n = views.size() - dbTemplates.size(); i < n; i++) {
                IUserInfoViewInternal iuserInfoView = (IUserInfoViewInternal) views.get(views.size() - i - 1);
                iuserInfoView.setDbUserInfo(null, null);
            }
        }
    }

    /**
     * The last row with a matching item id wins; returns null when none matches or the match is
     * rejected by getValidUserData.
     */
    public static DBUserData getUserData(DBTemplate dbTemplate, List<DBUserData> dbUserDatas) {
        DBUserData userData = null;
        for (DBUserData dbUserData : dbUserDatas) {
            if (dbTemplate.getItemId().equals(dbUserData.getItemId())) {
                userData = dbUserData;
            }
        }

        if (userData != null) {
            return getValidUserData(dbTemplate, userData);
        } else {
            return userData;
        }
    }

    /**
     *
     * @param dbTemplate
     * @param userData
     * @return 数据在该模板类型下无效时返回null
     */
    private static DBUserData getValidUserData(DBTemplate dbTemplate, DBUserData userData) {
        // BIRTHDAY, ICON and ICON_TEXT rows are kept only if ParticleUtil yields a non-empty value
        // from the icon config, and ICON_TEXT also needs one from the text config. BIRTHDAY also
        // rejects an empty raw value. Other types pass unchanged.
        String value = userData.getValue();
        switch (dbTemplate.getType()) {
            case "BIRTHDAY":
                if (TextUtils.isEmpty(value)) {
                    return null;
                }
                if (TextUtils.isEmpty(getCorrectValue(dbTemplate.getIconIdConfig(), value, value))) {
                    return null;
                }
                break;
            case "ICON_TEXT":
                if (TextUtils.isEmpty(getCorrectValue(dbTemplate.getIconIdConfig(), value, value))) {
                    return null;
                }
                if (TextUtils.isEmpty(getCorrectValue(dbTemplate.getTextConfig(), value, value))) {
                    return null;
                }
                break;
            case "ICON":
                if (TextUtils.isEmpty(getCorrectValue(dbTemplate.getIconIdConfig(), value, value))) {
                    return null;
                }
                break;
            default:
                break;
        }
        return userData;
    }

    private static String getCorrectValue(Map<String, String> particleConfig, String value, String defaultValue) {
        return ParticleUtil.getCurrentValue(particleConfig, value, defaultValue);
    }

    private static void safeSetDbUser(IUserInfoViewInternal iUserInfoView, DBTemplate dbTemplate, DBUserData dbUserData) {
        // An exception from one view is logged and swallowed so the remaining views in
        // viewBindData still get bound.
        try {
            iUserInfoView.setDbUserInfo(dbTemplate, dbUserData);
        } catch (Exception e) {
            Log.w("ViewManager", "safeSetDbUser ", e);
        }
    }

    public static void triggerRefreshFinishEvent(boolean result, String uid, String sourceType) {
        MapScriptable params = new MapScriptable();
        params.put("result", result);
        params.put("uid", uid);
        params.put("source_type", sourceType);

        // The event is fired against the application context, carrying result, uid and
        // source_type.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        AppFactory.instance().getIApfEvent().triggerEvent(context, "userinfo_event_data_source_finish_refresh", params);
    }

    /**
     * 获取数据已过期的itemid列表
     *
     * @param userDataList
     * @param maxTime      updateTime早于这个时间的itemId会放入列表
     */
    public static List<String> getNoNeedRefreshItemIdList(List<DBUserData> userDataList, long maxTime) {
        // Despite the name, this collects item ids of normal-error-code rows updated strictly
        // before maxTime; it returns null, not an empty list, when none qualify.
        List<String> needRefreshItemIdList = null;
        for (DBUserData dbUserData : userDataList) {
            if (UIVSUtil.isUserDataErrorCodeNormal(dbUserData)) {
                long updateTime = dbUserData.getUpdateTime();
                if (updateTime < maxTime) {
                    if (needRefreshItemIdList == null) {
                        needRefreshItemIdList = new ArrayList<>();
                    }
                    needRefreshItemIdList.add(dbUserData.getItemId());
                }
            }
        }

        return needRefreshItemIdList;
    }

    public static List<String> getNoCacheItemIdList(List<String> itemIdList, List<DBUserData> userDataList) {
        // Collects the template item ids that have no cached row; it returns null when nothing is
        // missing.
        List<String> itemIdList1 = new ArrayList<>(userDataList.size());
        for (DBUserData entity : userDataList) {
            itemIdList1.add(entity.getItemId());
        }

        List<String> result = null;
        for (String itemId : itemIdList) {
            if (!itemIdList1.contains(itemId)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(itemId);
            }
        }

        return result;
    }

    public static void createDefaultViewCallback(IViewManagerG.IRequest request, String templateId, long uid, Map<String, String> extraParams, String remarkName) {
        // With no request there is no view to call back. Otherwise it builds a default template
        // and data and reports them with the flag true, while BufferUtil reports real data with
        // false.
        if (request == null) {
            return;
        }

        BizTemplate bizTemplate = createDefaultBizTemplate(request, templateId);
        BizUserData bizUserData = createDefaultBizUserData(request, templateId, uid, extraParams, remarkName);

        GroupViewCallbackManager.get().callbackGroupBizUserInfo(true, bizTemplate, bizUserData);
    }

    public static BizTemplate createDefaultBizTemplate(IViewManagerG.IRequest request, String templateId) {
        long updateTime = System.currentTimeMillis();
        List<DBTemplate> dbTemplates = new ArrayList<>(2);
        // viewType: 2 头像, 4 昵称, 6 头像+昵称
        if (request.getViewType() == 2 || request.getViewType() == 6) {
            // The avatar entry uses item id "1" and takes the default avatar size for both
            // dimensions.
            dbTemplates.add(new DBTemplate(templateId, "1", "AVATAR", 0, null, null, null, null,
                    request.getDefaultAvatar().mSize, request.getDefaultAvatar().mSize,
                    0, "NONE",
                    false, false, request.getDefaultAvatar().mMask, false,
                    null, null, null, null, null, updateTime));
        }

        if (request.getViewType() == 4 || request.getViewType() == 6) {
            // The nickname entry uses item id "2" and takes colours and font size from the
            // request's default nickname settings.
            dbTemplates.add(new DBTemplate(templateId, "2", "NAME", 1, request.getDefaultNickname().mBgColor, request.getDefaultNickname().mFontColor, request.getDefaultNickname().mFontSize, null,
                    0, 0,
                    1, "NONE",
                    false, false, null, false,
                    null, null, null, null, null, updateTime));
        }
        // Any view type other than 2, 4 or 6 yields a template with no entries.
        return new BizTemplate(templateId, dbTemplates, updateTime, 2);

    }

    public static BizUserData createDefaultBizUserData(IViewManagerG.IRequest request, String templateId, long uid, Map<String, String> extraParams, String remarkName) {
        long updateTime = System.currentTimeMillis();
        List<DBUserData> dbTemplates = new ArrayList<>(2);
        if (request.getViewType() == 2 || request.getViewType() == 6) {
            // The avatar value is just the uid as a string.
            dbTemplates.add(new DBUserData("1", uid, String.valueOf(uid), UIVSUtil.flatMapToString(extraParams), "UC_AVATAR", 0, updateTime));
        }

        if (request.getViewType() == 4 || request.getViewType() == 6) {
            // A non-empty configured default nickname takes precedence; otherwise the remark name
            // from memory is shown.
            String defaultNickname = TextUtils.isEmpty(request.getDefaultNickname().mDefaultNickname) ? remarkName : request.getDefaultNickname().mDefaultNickname;
            dbTemplates.add(new DBUserData("2", uid, defaultNickname, UIVSUtil.flatMapToString(extraParams), "UC_NICKNAME", 0, updateTime));
        }
        return new BizUserData(uid, templateId, extraParams, dbTemplates, 2, "normal", false);
    }

    public static List<DBUserData> getValidUserData(List<DBUserData> userDataList) {
        // Filtering works on a copy, so the caller's list is left untouched.
        ArrayList<DBUserData> arrayList = new ArrayList<>(userDataList);
        for(Iterator<DBUserData> iterator = arrayList.iterator(); iterator.hasNext(); ){
            DBUserData next = iterator.next();
            // Rows with error code Integer.MIN_VALUE throw UIVUnCatchableException in debug
            // builds; in other builds they are logged and dropped.
            if (next.getErrorCode() == Integer.MIN_VALUE) {
                if (UIVSUtil.isApkDebugger()) {
                    throw new UIVUnCatchableException("invalid user data");
                } else {
                    Log.e("USER_DATA", "invalid user data");
                }
                iterator.remove();
                continue;
            }
            // Any remaining row without a normal error code is dropped as well.
            if (!UIVSUtil.isUserDataErrorCodeNormal(next)) {
                iterator.remove();
            }
        }

        return arrayList;
    }
}
