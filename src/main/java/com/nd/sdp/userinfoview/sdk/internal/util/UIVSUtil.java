/*
 * Converts network DTOs for templates and user data into the SDK's business and database entities,
 * and post-processes user-info results before they are handed back. getBizTemplateList and
 * getBizUserData flatten server lists into BizTemplate and BizUserData. createBizUserInfo pairs
 * each user data item with its template type, and otherBusiness runs those pairs through an
 * IProcessorManager before filling in name fields from an INameCache. Template validation and the
 * name checks throw only in a debuggable build; otherwise they log and recover. The other helpers
 * filter request lists by status, build cache keys and resolve the UI language.
 */
package com.nd.sdp.userinfoview.sdk.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.UIVUnCatchableException;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.TemplateFilter;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.TemplateItem;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.TemplateList;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.TemplateRelation;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.UserData;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.UserDataItemView;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.UserDataList;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfo;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfoItem;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.name.NameUtil;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UIVSUtil {

    /**
     * Emits one BizTemplate per relation, keyed by the relation's component key, all stamped with
     * the list's update time and status 0. A relation with no items still yields an entry with an
     * empty template list, so callers can tell "known but empty" apart from "missing".
     */
    public static List<BizTemplate> getBizTemplateList(TemplateList templateList) {
        if (templateList == null) {
            return new ArrayList<>();
        }
        List<TemplateRelation> relationList = templateList.getRelations();
        if (relationList == null || relationList.isEmpty()) {
            return new ArrayList<>();
        }
        List<BizTemplate> bizTemplateList = new ArrayList<>();

        for (TemplateRelation dbTemplate : relationList) {
            if (dbTemplate.getTemplateItems() == null || dbTemplate.getTemplateItems().isEmpty()) {
                BizTemplate bizTemplate = new BizTemplate(dbTemplate.getComponentKey(), new ArrayList<DBTemplate>(), templateList.getUpdateTime(), 0);
                bizTemplateList.add(bizTemplate);
            } else {
                int size = dbTemplate.getTemplateItems().size();
                List<DBTemplate> dbTemplateList = new ArrayList<>(size);
                // The loop index i is stored as the DBTemplate's position, so item order from the
                // server is kept for display.
                for (int i = 0; i < size; ++i) {
                    TemplateItem templateItem = dbTemplate.getTemplateItems().get(i);
                    TemplateFilter filter = templateItem.getTemplateFilter();
                    DBTemplate dbTemplate1 = new DBTemplate(dbTemplate.getComponentKey(), templateItem.getId(), filter.getType(), i, filter.getBgColor(), filter.getFontColor(), filter.getFontSize(), filter.getIconId(), filter.getIconSize(), filter.getIconSize(), filter.getRowLimit(),
                            filter.getOverflow(), filter.isAuto(), filter.isMono(), filter.getMask(), filter.isHasLink(), filter.getLink(), filter.getTextMap(), filter.getBgColorMap(), filter.getFontColorMap(), filter.getIconIdMap(), templateList.getUpdateTime());
                    dbTemplateList.add(dbTemplate1);
                }
                BizTemplate bizTemplate = new BizTemplate(dbTemplate.getComponentKey(), dbTemplateList, templateList.getUpdateTime(), 0);
                bizTemplateList.add(bizTemplate);
            }

        }

        return bizTemplateList;
    }


    /**
     * Builds one BizUserData per user with status 0 and type "normal", wrapping each data item as
     * a DBUserData. The params map is flattened into each item's extra field.
     */
    public static List<BizUserData> getBizUserData(UserDataList userDataList, String fields, Map<String, String> params) {
        if (userDataList == null) {
            return new ArrayList<>();
        }
        List<UserData> userDataList1 = userDataList.getUserDatas();
        if (userDataList1 == null || userDataList1.isEmpty()) {
            return new ArrayList<>();
        }

        int size = userDataList1.size();
        List<BizUserData> bizUserDataList = new ArrayList<>(size);
        for (UserData userData : userDataList1) {
            List<UserDataItemView> userDataItems = userData.getDataItems();
            try {
                // A non-numeric user id throws here; the catch below logs it and skips only that
                // user, so the result can be shorter than the input.
                long uid = Long.parseLong(userData.getUserId());

                if (userDataItems == null || userDataItems.isEmpty()) {
                    List<DBUserData> dbUserDataList = new ArrayList<>();
                    BizUserData bizUserData = new BizUserData(uid, fields, params, dbUserDataList,
                            0, "normal", false);
                    bizUserDataList.add(bizUserData);
                } else {
                    int userDataItemsSize = userDataItems.size();
                    List<DBUserData> dbUserDataList = new ArrayList<>(userDataItemsSize);
                    for (UserDataItemView userDataItem : userDataItems) {
                        String itemId = userDataItem.getId();
                        String value = userDataItem.getValue();
                        // The same params yield the same string for every item, because
                        // flatMapToString sorts the keys.
                        String extra = flatMapToString(params);
                        String sourceType = userDataItem.getSourceType();
                        int errorCode = userDataItem.getErrorCode();
                        long cacheTimestamp = userDataItem.getCacheTimestamp();
                        DBUserData dbUserData = new DBUserData(itemId, uid, value, extra, sourceType, errorCode, cacheTimestamp);
                        dbUserDataList.add(dbUserData);
                    }
                    BizUserData bizUserData = new BizUserData(uid, fields, params, dbUserDataList,
                            0, "normal", false);
                    bizUserDataList.add(bizUserData);
                }
            } catch (NumberFormatException e) {
                Log.e("getBizUserData", e.getMessage(), e);
            }
        }
        return bizUserDataList;
    }


    /**
     * Returns a new BizTemplate that carries the same id, template list and update time but the
     * given status. The input is left unchanged and the list is shared, not copied.
     */
    public static BizTemplate setTemplateCallbackStatus(BizTemplate bizTemplate, int status) {
        if (bizTemplate == null) {
            return null;
        }
        return new BizTemplate(bizTemplate.getTemplateId(), bizTemplate.getTemplateList(), bizTemplate.getUpdatedTime(), status);
    }

    /**
     * Used for log output only; the result follows the map's own toString and iteration order, so
     * it is not stable enough to serve as a key.
     */
    public static String logFlatMapToString(Map<String, String> stringMap) {
        if (stringMap == null) {
            return "";
        }
        return stringMap.toString();
    }

    public static String flatMapToString(Map<String, String> stringMap) {
        if (stringMap == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = stringMap.keySet();
        ArrayList<String> keyList = new ArrayList<>(keys);
        Collections.sort(keyList);
        for (String key : keyList) {
            String value = stringMap.get(key);
            sb.append(key);
            sb.append("@@");
            sb.append(value);
            sb.append("@@");
        }
        return sb.toString();
    }

    /**
     * Joins the uids with single spaces and adds no trailing separator. For example uids 5 and 7
     * give "5 7", and an empty list gives "".
     */
    public static String getUidStrings(List<StatusUid> uidList) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<StatusUid> iterator = uidList.iterator(); iterator.hasNext(); ) {
            sb.append(iterator.next().getUid());
            if (iterator.hasNext()) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Returns only the primary language subtag when the app language has a dash, so "zh-CN"
     * becomes "zh". The value "default" is first replaced by the system language. When there is no
     * app instance, the system language is returned as is, without trimming.
     */
    public static String getLanguage() {
        if (AppFactory.instance().getIApfApplication() == null) {
            return ConfigUtils.getCurrentSystemLanguage(true);
        } else {
            String language = AppFactory.instance().getIApfApplication().getAppLanguage();
            if (language.equals("default")) {
                language = ConfigUtils.getCurrentSystemLanguage(true);
            }
            if (language.contains("-")) {
                return language.substring(0, language.indexOf("-"));
            } else {
                return language;
            }
        }
    }

    /**
     * Error code 0 is the only value treated as normal.
     */
    public static boolean isUserDataErrorCodeNormal(DBUserData dbUserData) {
        return dbUserData.getErrorCode() == 0;
    }

    /**
     * Maps the four known template type names to 0 to 3; any other name gives -1, which
     * isTemplateValid accepts.
     */
    private static int typeStringToInt(String type) {
        switch (type) {
            case "AVATAR":
                return 0;
            case "ICON":
                return 1;
            case "ICON_TEXT":
                return 2;
            case "BIRTHDAY":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * The four recognised types are valid only with a positive icon width. Every unrecognised type
     * passes unchecked through the default branch.
     */
    private static boolean isTemplateValid(DBTemplate dbTemplate) {
        int typeInt = typeStringToInt(dbTemplate.getType());
        switch (typeInt) {
            case 0:
            case 1:
            case 2:
            case 3:
                // types with an icon need a positive icon size; otherwise fall through to valid
                if (!isIconSizeValid(dbTemplate.getIconWidth())) {
                    return false;
                }
            default:
                return true;
        }
    }

    /**
     * Mutates the template list in place through its iterator, so that list must support removal.
     * In a debuggable build the first invalid template throws instead of being dropped, which
     * stops the flow at the fault.
     */
    public static void removeInvalidTemplate(BizTemplate bizTemplate) {
        if (bizTemplate == null || bizTemplate.getTemplateList() == null || bizTemplate.getTemplateList().isEmpty()) {
            return;
        }
        List<DBTemplate> dbTemplateList = bizTemplate.getTemplateList();
        for (Iterator<DBTemplate> iterator = dbTemplateList.iterator(); iterator.hasNext(); ) {
            DBTemplate template = iterator.next();
            if (!isTemplateValid(template)) {
                if (isApkDebugger()) {
                    throw new UIVUnCatchableException("invalid icon size");
                }
                Log.e("Template", "invalid icon size");
                iterator.remove();
            }
        }
    }



    /**
     * Copies before wrapping, so later changes to the caller's list do not show through the
     * returned view.
     */
    public static <T> List<T> immutableList(List<T> list) {
        List<T> ts = new ArrayList<>(list);
        return Collections.unmodifiableList(ts);
    }

    /**
     * Returns null rather than an empty list when no uid has the given status, so callers must
     * check for null. The list is created lazily on the first match.
     */
    public static List<StatusUid> getStatusUidList(List<StatusUid> uidList, int dataStatus) {
        List<StatusUid> statusUidList = null;
        for (StatusUid statusUid : uidList) {
            if (statusUid.getDataStatus() == dataStatus) {
                if (statusUidList == null) {
                    statusUidList = new ArrayList<>();
                }
                statusUidList.add(statusUid);
            }
        }
        return statusUidList;
    }

    /**
     * Behaves like getStatusUidList: the result is null when nothing matches, and it is presized
     * to the input length on the first match.
     */
    public static List<TemplateRequest> getStatusTemplateIdList(List<TemplateRequest> templateRequestList, int dataStatus) {
        List<TemplateRequest> templateRequestList1 = null;
        for (TemplateRequest templateRequest : templateRequestList) {
            if (templateRequest.getDataStatus() == dataStatus) {
                if (templateRequestList1 == null) {
                    templateRequestList1 = new ArrayList<>(templateRequestList.size());
                }
                templateRequestList1.add(templateRequest);
            }
        }
        return templateRequestList1;
    }

    /**
     * Returns the status of the first request whose id equals templateId, or 0 when none matches.
     * The comparison is called on templateId, so a null templateId throws.
     */
    public static int getTemplateRequestStatus(List<TemplateRequest> templateRequestList, String templateId) {
        for (TemplateRequest request : templateRequestList) {
            if (templateId.equals(request.getTemplateId())) {
                return request.getDataStatus();
            }
        }
        return 0;
    }


    public static boolean validateUid(long uid) {
        return uid > 0;
    }

    public static boolean validateCount(int count) {
        return count > 0;
    }

    /**
     * Each user data item gets the type of the template item with the same item id, or null when
     * none matches. With a null template the item list stays empty, but the BizUserInfo still
     * wraps the user data.
     */
    public static BizUserInfo createBizUserInfo(BizTemplate dbTemplateList, BizUserData dbUserDataList) {
        List<DBUserData> partUserDataList = dbUserDataList.getUserDataList();
        List<BizUserInfoItem> bizUserInfoItemList = new ArrayList<>(partUserDataList.size());
        if (dbTemplateList != null) {
            List<DBTemplate> templateList = dbTemplateList.getTemplateList();
            for (DBUserData userData : partUserDataList) {
                String type = getDbUserDataType(userData.getItemId(), templateList);
                BizUserInfoItem userInfoItem = new BizUserInfoItem(userData, type);
                bizUserInfoItemList.add(userInfoItem);
            }
        }
        return new BizUserInfo(dbUserDataList, bizUserInfoItemList);
    }

    /**
     * Removes null entries from the caller's list as a side effect, then passes each remaining
     * entry through the processor manager. The processor's result is cast back to BizUserInfo.
     * Names are filled in afterwards on the extracted BizUserData, so any values the processors
     * set are seen by the name steps.
     */
    public static ArrayList<BizUserData> otherBusiness(List<BizUserInfo> bizUserInfoList, IProcessorManager manager, INameCache nameCache, Context context) {
        ArrayList<BizUserInfo> resultList = new ArrayList<>(bizUserInfoList.size());
        for (Iterator<BizUserInfo> iterator = bizUserInfoList.iterator(); iterator.hasNext(); ) {
            BizUserInfo bizUserInfo = iterator.next();
            if (bizUserInfo == null) {
                iterator.remove();
                continue;
            }
            BizUserInfo processBizUserInfo = (BizUserInfo) manager.processor(bizUserInfo);
            resultList.add(processBizUserInfo);
        }
        ArrayList<BizUserData> bizUserData = new ArrayList<>(resultList.size());
        for (BizUserInfo bizUserInfo : resultList) {
            BizUserData bizUserData1 = bizUserInfo.getBizUserData();
            bizUserData.add(bizUserData1);
        }

        // The two name passes act on disjoint source types: remark display names here, nickname
        // and user name in initRemarkName.
        initRemarkDisplayName(bizUserData, nameCache);
        initRemarkName(bizUserData, nameCache, context);
        return bizUserData;
    }


    /**
     * Processed data keeps the processor's names, but an empty name falls back to the uid as text,
     * or throws in a debuggable build. Unprocessed data has its nickname and user-name values
     * overwritten from the name cache.
     */
    private static void initRemarkName(List<BizUserData> bizUserDatas, INameCache nameCache, Context context) {
        if (bizUserDatas == null || bizUserDatas.isEmpty()) {
            return;
        }
        for (BizUserData bizUserData : bizUserDatas) {
            List<DBUserData> userDatas = bizUserData.getUserDataList();
            if (bizUserData.isHasProcessed()) {
                for (DBUserData userData : userDatas) {
                    if ("UC_NICKNAME".equals(userData.getSourceType()) || "UC_USER_NAME".equals(userData.getSourceType())) {
                        if (CommonUtils.isEmpty(userData.getValue())) {
                            String errorMessage = context.getString(R.string.uivs_error_after_process_name_empty);
                            if (isApkDebugger()) {
                                throw new UIVUnCatchableException(errorMessage);
                            }
                            Log.e("UserInfoView", errorMessage);
                            // For example uid 1024 with an empty name is shown as "1024", so the
                            // view never renders a blank name.
                            userData.setValue(String.valueOf(userData.getUid()));
                        }
                    }
                }
            } else {
                for (DBUserData userData : userDatas) {
                    if ("UC_NICKNAME".equals(userData.getSourceType()) || "UC_USER_NAME".equals(userData.getSourceType())) {
                        userData.setValue(nameCache.getName(userData.getUid()));
                    }
                }
            }
        }
    }

    /**
     * Combines the cached name with NameUtil's display name for REMARK_NAME_DISPLAY_NAME items.
     * For example cached "alias" and display name "display" give "alias(display)". An empty cached
     * name, or one equal to the display name, gives just the display name.
     */
    private static void initRemarkDisplayName(List<BizUserData> bizUserData, INameCache nameCache) {
        if (bizUserData == null || bizUserData.isEmpty()) {
            return;
        }
        for (BizUserData data : bizUserData) {
            List<DBUserData> userDataList = data.getUserDataList();
            for (DBUserData dbUserData : userDataList) {
                if ("REMARK_NAME_DISPLAY_NAME".equals(dbUserData.getSourceType())) {
                    long uid = dbUserData.getUid();
                    String name = nameCache.getName(uid);
                    String displayName = NameUtil.getDisplayName(uid);
                    if (!TextUtils.isEmpty(name) && !name.equals(displayName)) {
                        String showDisplayName = name + "(" + displayName + ")";
                        dbUserData.setValue(showDisplayName);
                    } else {
                        dbUserData.setValue(displayName);
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the type of the first template item with a matching item id, or
     * null. itemId must not be null, since equals is called on it.
     */
    private static String getDbUserDataType(String itemId, List<DBTemplate> dbDtoList) {

        for (DBTemplate dbTemplate : dbDtoList) {
            if (itemId.equals(dbTemplate.getItemId())) {
                return dbTemplate.getType();
            }
        }
        return null;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info. Any exception, such as a missing app
     * instance, is treated as a non-debuggable build and returns false.
     */
    public static boolean isApkDebugger() {
        try {
        if (AppFactory.instance().getIApfApplication().getApplicationContext() != null) {
            ApplicationInfo info = AppFactory.instance().getIApfApplication().getApplicationContext().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Zero and negative sizes are invalid.
     */
    private static boolean isIconSizeValid(int size) {
        return size > 0;
    }
}
