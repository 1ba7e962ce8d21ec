/*
 * Static helpers for the org module. They cover Jackson conversions between JSON and objects,
 * lists and maps; org.json pretty-printing; finding requested user or node ids that are absent
 * from fetched results; host and property lookup from the app configuration; and small adapters
 * for extension info, locale and auth headers. Each Jackson helper builds a fresh ObjectMapper, so
 * no mapper settings carry over between calls. The only shared state reached from here is
 * HostManager's cache, through setupHost.
 */
package com.nd.social3.org.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.util.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class Util {
    private static final String TAG = "org.internal.utils";


    private Util() {
    }

    /**
     * Throws IOException for malformed JSON, or for JSON that does not map onto clazz, such as
     * unknown properties that a default mapper rejects.
     */
    public static <T> T json2pojo(String json, final Class<T> clazz) throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(json, clazz);
    }

    public static <T> List<T> json2List(String json, final Class<T> clazz) throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        // Builds the type ArrayList<clazz>, so elements come back as clazz rather than as the
        // generic maps a raw List would hold.
        final JavaType valueType = mapper.getTypeFactory().constructParametricType(ArrayList.class, clazz);
        return mapper.readValue(json, valueType);
    }

    public static <T> String list2Json(List<T> list) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.writeValueAsString(list);
    }

    public static Map<String, Object> json2map(String json) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // With a raw Map target, nested objects come back as Maps, arrays as Lists, and numbers as
        // Integer, Long or Double depending on their size.
        return objectMapper.readValue(json, Map.class);
    }

    public static <T> String map2jsonStr(Map<String, T> map) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.writeValueAsString(map);
    }

    public static String obj2json(Object obj) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // Sorting map entries by key makes the output stable, so {b:1,a:2} is always written as
        // {"a":2,"b":1} whatever the map's iteration order.
        objectMapper.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);
        return objectMapper.writeValueAsString(obj);
    }

    public static String toJsonString(Map<String, Object> map) {
        // A null or empty map yields an empty string rather than "{}". Any other map is
        // pretty-printed with a two-space indent.
        String string = "";

        if (map != null && !map.isEmpty()){
            try {
                string = new JSONObject(map).toString(2);
            }
            catch (JSONException e){
                e.printStackTrace();
                // The checked JSONException reaches callers as an unchecked
                // IllegalArgumentException.
                throw new IllegalArgumentException("can not transfer to JSON");
            }
        }

        return string;
    }

    /**
     * Tries the text as an object first, then as an array. If neither parses, the input comes back
     * unchanged, and null or empty input is returned as it is.
     */
    public static String beautifyJson(String json) {
        if (EntStringUtil.isEmpty(json)) {
            return json;
        }

        String beautifiedJson = json;
        try {
            JSONObject jsonObject = new JSONObject(json);
            beautifiedJson = jsonObject.toString(2);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            try {
                JSONArray jsonArray = new JSONArray(json);
                beautifiedJson = jsonArray.toString(2);
            } catch (JSONException e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
        return beautifiedJson;
    }

    /**
     * Returns each requested uid that has no matching getUid() among userInfos, keeping the order
     * of uids and any duplicates. For example, uids [1,2,2,3] with users 2 and 4 give [1,3]. A
     * null or empty uids list gives an empty list, and no users gives a copy of all uids.
     */
    public static List<Long> findUnsatisfiedUids(List<? extends UserInfo> userInfos,
                                                 List<Long> uids) {
        List<Long> unsatisfiedUids = new ArrayList<>();
        if (uids == null || uids.isEmpty()) {
            return unsatisfiedUids;
        }
        if (userInfos == null || userInfos.isEmpty()) {
            unsatisfiedUids.addAll(uids);
            return unsatisfiedUids;
        }
        int srcSize = userInfos.size();
        int uidSize = uids.size();
        // Wrapping the ids in UidContainer lets removeAll match by numeric value. removeAll scans
        // the fetched list once for each requested id, so the cost grows with uids times users.
        List<UidContainer> originalUids = new ArrayList<>(uidSize);
        for (Long uid : uids) {
            originalUids.add(new UidContainer(uid));
        }
        List<UidContainer> fetchedUids = new ArrayList<>(srcSize);
        for (UserInfo u : userInfos) {
            fetchedUids.add(new UidContainer(u.getUid()));
        }
        originalUids.removeAll(fetchedUids);
        for (UidContainer uc : originalUids) {
            unsatisfiedUids.add(uc.getUid());
        }
        return unsatisfiedUids;
    }

    /**
     * Same difference as findUnsatisfiedUids, applied to getNodeId() of the nodes, with the same
     * ordering, duplicate and empty-input rules.
     */
    public static List<Long> findUnsatisfiedNodeIds(List<? extends NodeInfo> nodeInfos,
                                                    List<Long> nodeIds) {
        List<Long> unMatchedNodeIds = new ArrayList<>();
        if (nodeIds == null || nodeIds.isEmpty()) {
            return unMatchedNodeIds;
        }
        if (nodeInfos == null || nodeInfos.isEmpty()) {
            unMatchedNodeIds.addAll(nodeIds);
            return unMatchedNodeIds;
        }
        int srcSize = nodeInfos.size();
        int nodeIdsSize = nodeIds.size();
        List<UidContainer> originalNodeIds = new ArrayList<>(nodeIdsSize);
        for (Long nodeId : nodeIds) {
            originalNodeIds.add(new UidContainer(nodeId));
        }
        List<UidContainer> fetchedNodeIds = new ArrayList<>(srcSize);
        for (NodeInfo nodeInfo : nodeInfos) {
            fetchedNodeIds.add(new UidContainer(nodeInfo.getNodeId()));
        }
        originalNodeIds.removeAll(fetchedNodeIds);
        for (UidContainer uc : originalNodeIds) {
            unMatchedNodeIds.add(uc.getUid());
        }
        return unMatchedNodeIds;
    }

    /**
     * Wraps a long with equals and hashCode based on its value, and is used for node ids as well
     * as uids. The hash folds the high 32 bits into the low ones, the same way Long.hashCode does.
     */
    private static final class UidContainer {
        private final long mUid;

        private UidContainer(long uid) {
            mUid = uid;
        }

        public long getUid() {
            return mUid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UidContainer)) return false;

            UidContainer that = (UidContainer) o;

            return mUid == that.mUid;

        }

        @Override
        public int hashCode() {
            return (int) (mUid ^ (mUid >>> 32));
        }
    }

    /**
     * 设置基础的 host
     */
    public static void setupHost(){
        // Binds the org host, looked up through HostManager's cache, to the global HTTP argument
        // OrgBaseUrl. An empty argument can never reach getHost here, so the value is either
        // configured or the fallback.
        GlobalHttpConfig.bindArgument("OrgBaseUrl",
                HostManager.instance().getHost("com.nd.social3.orgs", "org_host"));
    }

    /**
     * Reads hostKey from the service bean of componentId, passing defaultHost as the property
     * default. It is package-private so that HostManager can call it.
     */
    static String getHostFromConfig(String componentId, String hostKey, String defaultHost) {
        return AppFactory.instance()
                .getConfigManager()
                .getServiceBean(componentId)
                .getProperty(hostKey, defaultHost);
    }

    /**
     * The same configuration lookup, fixed to the com.nd.social3.orgs component and open to any
     * key.
     */
    public static final String getPropertyFromConfig(String key, String defValue) {
        return AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.social3.orgs").
                        getProperty(key, defValue);
    }

    /**
     * Class.forName either returns a class or throws, so this returns true when the class loads,
     * and otherwise logs a warning and returns false.
     */
    public static boolean vorgCompiledInApk(ILog log) {
        try {
            Class<?> vorgManagerClazz = Class.forName("com.nd.android.smartcan.vorg.VORGManager");
            if (vorgManagerClazz != null) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            log.w(TAG, "class 'VOrgManager' didn't be compiled in the apk");
        }

        return false;
    }

    public static void sendUpdateCurrentUidIntent(Context context) {
        Intent ui = new Intent();
        // The action string is the decimal text of a resource id, so receivers must register with
        // the same String.valueOf of that id. LocalBroadcastManager delivers only inside this
        // process.
        ui.setAction(String.valueOf(R.id.org_lb_current_uid_update));
        LocalBroadcastManager.getInstance(context).sendBroadcast(ui);
    }

    /**
     * 兼容老版本签名字段。
     */
    public static void compatSignature(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        Map<String, Object> extInfo = userInfo.getExtInfo();
        if (extInfo == null) {
            return;
        }

        // Copies the value under the old signature key to personal_signature, overwriting any
        // existing value there. The old key stays in the map.
        if (extInfo.containsKey("uc.sdp.nd.signature")){
            extInfo.put("personal_signature",extInfo.get("uc.sdp.nd.signature"));
        }
    }

    /**
     * Applies the single-user version to each entry. A null or empty list does nothing.
     */
    public static void compatSignature(List<UserInfo> userInfos){
        if (userInfos == null || userInfos.size() == 0 ){
            return;
        }

        for (UserInfo userInfo : userInfos) {
            compatSignature(userInfo);
        }
    }

    /**
     * Flattens extension values to strings. A String is kept, and any other non-null value becomes
     * its JSON text through obj2json, so 5 becomes "5" and a list [1,2] becomes "[1,2]". Null, or
     * a value that fails to serialize, becomes an empty string, and every source key is kept.
     */
    public static Map<String, String> transferExtInfo(Map<String, Object> srcExtinfo) {
        Map<String, String> extInfo = new HashMap<>();
        if (srcExtinfo != null) {
            for (String key : srcExtinfo.keySet()) {
                Object value = srcExtinfo.get(key);
                String v = "";
                if (value instanceof String) {
                    v = value != null ? value.toString() : "";
                } else if (value != null) {
                    try {
                        v = Util.obj2json(value);
                    } catch (IOException e) {
                        //ignore
                    }
                }
                extInfo.put(key, v);
            }
        }
        return extInfo;
    }

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Only the language is checked and the region is ignored, so zh_CN and zh_TW both count as
        // Chinese.
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only getNodeId values are compared, so a different NodeInfo with the same id counts as
     * contained. nodeInfo must be non-null whenever the list has entries.
     */
    public static boolean containNode(List<NodeInfo> nodeInfoList,NodeInfo nodeInfo){
        if (nodeInfoList == null || nodeInfoList.isEmpty()){
            return false;
        }

        for (NodeInfo nodeItem : nodeInfoList){
            if (nodeItem.getNodeId() == nodeInfo.getNodeId()){
                return true;
            }
        }
        return false;
    }

    /**
     * 获得请求资源所需要的 appid
     */
    public static String getAppId(){
        // Reads the appid environment value, passing an empty string as the default.
        return AppFactory.instance().getEnvironment("appid","");
    }

    /**
     * 获得UCPersonAuth认证头信息
     */
    public static Map<String,Object> getUCPersonMafAuthenticationHeader(){
        // Builds {"_maf_header": {"UCMafAuthenticationTypeKey": "1"}}, with the inner part as a
        // JSONObject. It returns null if that conversion throws, so callers must handle null.
        Map<String, Object> authHeaderMap = new HashMap<>();
        authHeaderMap.put("UCMafAuthenticationTypeKey", "1");
        JSONObject authHeaderJson;
        try {
            authHeaderJson = JsonUtils.map2jsonObj(authHeaderMap);
        } catch (JSONException e) {
            Logger.w("org.internal.utils", e.getMessage());
            return null;
        }

        Map<String, Object> authMap = new HashMap<>();
        authMap.put("_maf_header", authHeaderJson);

        return authMap;
    }

}
