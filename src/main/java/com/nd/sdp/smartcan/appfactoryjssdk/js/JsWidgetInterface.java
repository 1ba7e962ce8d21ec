/*
 * Serves as the "sdp.widget" JavaScript module, with two asynchronous entry points that answer
 * through the INativeContext callbacks notify, success and fail. triggerEvent looks up a widget's
 * configured events and runs each entry in order: it either forwards the event name to the host
 * app or makes a REST call through the shared JsWidgetRestDao singleton. For that call, "${...}"
 * placeholders are filled from the JS viewModel, renamed through the property's alias.
 * getExtendData checks the model_extend block, then reads a named key-value provider, walks a list
 * provider's cursor, or fetches a detail API through a CacheDao. Every path renames result keys
 * through the "field" map, and errors go through sendErrorMessage.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.os.Handler;
import android.text.TextUtils;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.RestDaoUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so every call works only on its own arguments and on AppFactory's
 * global config and data center.
 */
public class JsWidgetInterface implements IJsModule {

    private static final String EMPTY_STR = "";
    /**
     * Tags every error built by sendErrorMessage, and matches the entry name returned by
     * getEntryName.
     */
    private static final String MODULE_NAME = "sdp.widget";
    private static final String TAG = JsWidgetInterface.class.getSimpleName();
    private static final String ERROR_WIDGET_PARA = "widgetId is null";
    private static final String ERROR_PROPERTY_NAME_PARA = "propertyName is null";
    private static final String ERROR_EVENT_NAME_PARA = "eventName is null";
    private static final String ERROR_CONTENT_PARA = "context or param is null";
    private static final String ERROR_ICONFIG_PARA = "IConfigManager is null";
    private static final String ERROR_CONFIG_PARA = "IConfigBean is null";
    private static final String ERROR_EVENT_PARA = "the event is not exist";
    private static final String NAME = "name";
    private static final String TYPE = "type";
    /**
     * Key of the JSON object that getExtendData requires, holding type, field and the
     * type-specific settings.
     */
    private static final String MODEL_EXTEND = "model_extend";
    //widget的详情类型
    private static final String PROVIDER_DETAIL = "provider_detail";
    //kv数据类型
    private static final String PROVIDER_LOCAL_KV = "provider_local_kv";
    //list数据类型
    private static final String PROVIDER_LOCAL_LIST = "provider_local_list";
    /**
     * Key in model_extend for the detail type's endpoint, and also the prefix of its error text.
     */
    private static final String API = "api";
    /**
     * In getExtendData's top-level param, this key holds values that override list conditions or
     * become detail query parameters.
     */
    private static final String PARAMS = "params";

    //获取扩展数据的参数
    private static final String FIELD = "field";

    /**
     * Key in model_extend for list query conditions; they are read as strings.
     */
    private static final String CONDITION = "condition";
    private static final String PAGE = "page";
    /**
     * Both page and size are read with optInt, so a missing value becomes 0.
     */
    private static final String SIZE = "size";

    //获取列表数据的返回参数json key
    private static final String ITEMS = "items";

    //触发widget的事件
    //暂时只支持无参事件
    @JsMethod(sync = false)
    public void triggerEvent(INativeContext context, JSONObject param) {
        // sendErrorMessage returns silently for a null context, so a null context only produces
        // the log line; code -3 marks bad input.
        if (context == null || param == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            sendErrorMessage(context, -3, ERROR_CONTENT_PARA);
            return;
        }
        // optString yields an empty string for a missing key, so each isEmpty check below covers
        // both a missing and an empty value.
        String eventName = param.optString("eventName");
        String widgetId = param.optString("widgetId");
        String propertyName = param.optString("propertyName");
        // viewModel arrives as a JSON string, not an object; it is turned into a map that later
        // supplies placeholder values for actions.
        Map<String, Object> viewModel = ClientResourceUtils.turnJsonStringToMapByJson2Std(param.optString("viewModel"));
        if (TextUtils.isEmpty(widgetId)) {
            Logger.w(TAG, ERROR_WIDGET_PARA);
            sendErrorMessage(context, -3, ERROR_WIDGET_PARA);
            return;
        }
        if (TextUtils.isEmpty(propertyName)) {
            Logger.w(TAG, ERROR_PROPERTY_NAME_PARA);
            sendErrorMessage(context, -3, ERROR_PROPERTY_NAME_PARA);
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            Logger.w(TAG, ERROR_EVENT_NAME_PARA);
            sendErrorMessage(context, -3, ERROR_EVENT_NAME_PARA);
            return;
        }
        // Config problems use code -1 rather than -3, which separates them from bad caller input.
        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        if (iConfigManager == null) {
            Logger.e(TAG, ERROR_ICONFIG_PARA);
            sendErrorMessage(context, -1, ERROR_ICONFIG_PARA);
            return;
        }
        IConfigBean widgetBean = iConfigManager.getWidgetBean(widgetId);
        // The widget definition and its event list are fetched separately, and both must exist for
        // the event to run.
        IConfigBean widgetEvents = iConfigManager.getWidgetEvents(widgetId);
        if (widgetBean == null || widgetEvents == null) {//配置文件中没有该widget
            Logger.e(TAG, ERROR_CONFIG_PARA);
            sendErrorMessage(context, -1, ERROR_CONFIG_PARA);
            return;
        }
        try {
            // propertyJson is null when the widget has no such property; then alias is null and
            // the viewModel is used unrenamed.
            JSONObject widgetJson = new JSONObject(widgetBean.toJsString());
            JSONObject propertyJson = widgetJson.optJSONObject(propertyName);
            JSONObject eventJson = new JSONObject(widgetEvents.toJsString());
            JSONArray eventArray = eventJson.optJSONArray(eventName);
            // Code -18 is used only when the named event is missing or has no entries.
            if (eventArray == null || eventArray.length() <= 0) {//配置文件中没有该事件
                sendErrorMessage(context, -18, ERROR_EVENT_PARA);
                return;
            }
            JSONObject singleEventData;//单条事件数据配置信息
            int eventLength = eventArray.length();
            // Each entry runs in order, and each "action" entry calls success or fail on its own,
            // so an event with two actions reports twice.
            for (int i = 0; i < eventLength; i++) {
                singleEventData = eventArray.optJSONObject(i);
                String type = singleEventData.optString(TYPE);
                // Type matching ignores case; a handler entry forwards only the event name with no
                // data, and sends no result back to JS.
                if (type.equalsIgnoreCase("handler")) {//发透传事件(到宿主)
                    AppFactory.instance().triggerEvent(context.getContext(), eventName, null);
                } else if (type.equalsIgnoreCase("action")) {//拉取数据
                    // alias is taken from the property, not from the event entry, so every action
                    // of this event shares the same renaming.
                    JSONObject alias = propertyJson == null ? null : propertyJson.optJSONObject("alias");
                    Map<String, Object> initData = getInitData(viewModel, alias);
                    JSONObject action = singleEventData.optJSONObject("action");
                    triggerAction(context, action, initData);
                }
            }
        } catch (JSONException e) {
            // Catches JSON errors from parsing the config strings as well as those thrown by
            // triggerAction while building parameters.
            sendErrorMessage(context, -1, e.getMessage());
        }
    }

    /**
     * 根据js 传入的 viewModel 和 alias获取请求数据需要的参数
     *
     * @param viewModel js传入的数据定义
     * @param alias     js传入的alias
     * @return initData 请求数据需要的参数
     */
    public static Map<String, Object> getInitData(Map<String, Object> viewModel, JSONObject alias) {
        // The same viewModel map comes back untouched when there is nothing to rename; a null
        // viewModel therefore stays null and triggerAction rejects it.
        if (viewModel == null || viewModel.isEmpty() || alias == null) {
            return viewModel;
        }
        Map<String, String> fromField = new HashMap<String, String>();
        Map<String, Object> initData = new HashMap<String, Object>();
        List<String> keys = new ArrayList<String>();
        // Fills keys with alias-derived names to read from viewModel, and fromField with the name
        // each one is stored under in initData.
        DataSourceUtils.extractKey(fromField, keys, alias, 1);
        for (String key : keys) {
            Object value = viewModel.get(key);
            // A key listed by the alias but absent from viewModel is still stored, with a null
            // value, and viewModel keys not listed are dropped.
            initData.put(fromField.get(key), value);
        }
        return initData;
    }

    /**
     * js调用接口获取数据
     */
    private void triggerAction(INativeContext context, JSONObject param, Map<String, Object> initData) throws JSONException {
        // initData is null whenever the JS side sent no viewModel, because getInitData passes a
        // null viewModel through; that case ends with code -3.
        if (context == null || param == null || initData == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            sendErrorMessage(context, -3, ERROR_CONTENT_PARA);
            return;
        }
        // A missing method becomes an empty string, which matches no branch below, so success is
        // reported with an empty result and no request is made.
        String api = param.optString("uri");
        String method = param.optString("method");
        JSONObject paramsJson = param.optJSONObject("param");
        JSONObject dataJson = param.optJSONObject("data");
        JSONObject optionJson = param.optJSONObject("options");
        // Runs the configured uri through DataSourceUtils.replaceHostInApi before use.
        api = DataSourceUtils.replaceHostInApi(api);
        // Query parameters and body are built separately; either is null when its JSON block is
        // missing or empty.
        Map<String, Object> params = replaceDataParam(paramsJson, initData);
        Map<String, Object> data = replaceDataParam(dataJson, initData);
        Map<String, Object> option = getOption(optionJson);
        String result = "";
        try {
            // The verb is matched ignoring case; GET and DELETE send only query parameters, the
            // other verbs also send the body map.
            if (method.equalsIgnoreCase("post")) {
                result = JsWidgetRestDao.instance().postByUri(api, data, params, String.class, option);
            } else if (method.equalsIgnoreCase("get")) {
                result = JsWidgetRestDao.instance().getByUri(api, params, String.class, option);
            } else if (method.equalsIgnoreCase("put")) {
                result = JsWidgetRestDao.instance().putByUri(api, data, params, String.class, option);
            } else if (method.equalsIgnoreCase("patch")) {
                result = JsWidgetRestDao.instance().patchByUri(api, data, params, String.class, option);
            } else if (method.equalsIgnoreCase("delete")) {
                result = JsWidgetRestDao.instance().deleteByUri(api, params, String.class, option);
            }
            // The raw response string goes back to JS unparsed.
            context.success(result);
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            // Only DaoException is caught here; RestDaoUtils.returnError builds the failure
            // payload from it.
            context.fail(RestDaoUtils.returnError(e, null));
        }
    }

    //从json对象中获取需要的数据参数
    public static Map<String, Object> replaceDataParam(JSONObject json, Map<String, Object> initData) throws JSONException {
        // Returns null, not an empty map, for a missing or empty object, and callers pass that
        // null straight to the DAO.
        if (json == null || json.length() <= 0) {
            return null;
        }
        Map<String, Object> resultMap = new HashMap<String, Object>();
        Iterator<String> it = json.keys();
        String key;
        String value;
        while (it.hasNext()) {
            key = it.next();
            // optString turns numbers, booleans and nested values into their string form, so only
            // string-typed values survive unplaceholdered.
            value = json.optString(key);
            Object realValue = value;
            // The whole value is replaced by the initData entry, keeping its original type: with
            // initData {uid=5}, "${uid}" becomes 5, and "id-${uid}" also becomes 5.
            if (value.contains("${")) {
                String initKey = value.substring(value.indexOf("${") + 2, value.indexOf("}"));
                realValue = initData == null ? null : initData.get(initKey);
            }
            resultMap.put(key, realValue);
        }
        return resultMap;
    }

    //从json对象中获取option参数
    public static Map<String, Object> getOption(JSONObject json) throws JSONException {
        // Options are produced only for the no-authorization flag; any other key in the options
        // block is ignored.
        if (json == null || json.length() <= 0) {
            return null;
        }
        final String NO_AUTHORIZATION = "_maf_no_authorization";
        Boolean noHeader = json.optBoolean(NO_AUTHORIZATION, false);
        // When the flag is absent or false, null is returned and no options are passed.
        if (!noHeader) {
            return null;
        }
        Map<String, Object> option = new HashMap<String, Object>();
        option.put(NO_AUTHORIZATION, true);
        return option;
    }

    /**
     * Copies the first level of param[key] into a new map, keeping each value's JSON type; it
     * returns an empty map when param has no such object, and null only for bad arguments.
     */
    public static Map<String, Object> prepareKeyParams(JSONObject param, String key) {
        if (param == null || TextUtils.isEmpty(key)) {
            Logger.w(TAG, "prepareKeyParams() param or key is null");
            return null;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        JSONObject paramJson = param.optJSONObject(key);
        if (paramJson != null) {
            Iterator<String> it = paramJson.keys();
            String keyParam;
            Object valueParam;
            while (it.hasNext()) {
                keyParam = it.next();
                valueParam = paramJson.opt(keyParam);
                paramMap.put(keyParam, valueParam);
            }
        }
        return paramMap;
    }

    /**
     * Without a context there is nowhere to report, so the error is dropped.
     */
    private void sendErrorMessage(INativeContext context, int errCode, String errMessage) {
        if (context == null) {
            return;
        }
        // Looks up the standard code and message for errCode, appends the detail text to that
        // message, and tags it with MODULE_NAME; for example, -3 plus "widgetId is null".
        context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(errCode), JsSdkError.getInstance().getMessage(errCode) + errMessage, MODULE_NAME));
    }

    //获取扩展数据
    @JsMethod(sync = false)
    public void getExtendData(INativeContext context, JSONObject param) {
        // On failure, isParamValid has already sent the error, so this method just stops.
        if (!isParamValid(context, param)) {
            return;
        }
        // After validation, modelJson, its type and a non-empty field map are all known to exist.
        JSONObject modelJson = param.optJSONObject(MODEL_EXTEND);
        String type = modelJson.optString(TYPE);
        Map<String, String> field = Json2Map(modelJson.optJSONObject(FIELD));
        JSONObject retJson = null;
        // For kv and list, data goes out through notify and then success with an empty string; a
        // null result means the handler already called fail.
        if (PROVIDER_LOCAL_KV.equals(type)) {
            retJson = handleProviderLocalKv(context, modelJson, field);
            if (retJson != null) {//数据配置正常
                context.notify(retJson);
                context.success("");
            }
        } else if (PROVIDER_LOCAL_LIST.equals(type)) {
            retJson = handleProviderLocalList(context, modelJson, field, param);
            if (retJson != null) {//数据配置正常
                context.notify(retJson);
                context.success("");
            }
        } else if (PROVIDER_DETAIL.equals(type)) {
            // The detail type answers asynchronously through its listener; a type matching none of
            // the three branches gets no reply at all.
            handleProviderDetail(context, modelJson, field, param);
        }
    }

    //判断入参参数是否合法，比如model_extend，field，type等是否存在
    private boolean isParamValid(INativeContext context, JSONObject param) {
        // Checks, in order, context and param, then model_extend, type and field, and stops at the
        // first failure with code -3.
        if (context == null || param == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            sendErrorMessage(context, -3, ERROR_CONTENT_PARA);
            return false;
        }
        JSONObject modelJson = param.optJSONObject(MODEL_EXTEND);
        if (modelJson == null) {
            Logger.w(TAG, "getExtendData() " + MODEL_EXTEND + " is null");
            sendErrorMessage(context, -3, "getExtendData() " + MODEL_EXTEND + " is null");
            return false;
        }
        final String type = modelJson.optString(TYPE);
        if (ProtocolUtils.isEmpty(type)) {
            Logger.w(TAG, "getExtendData() " + TYPE + " is null");
            sendErrorMessage(context, -3, "getExtendData() " + TYPE + " is null");
            return false;
        }
        JSONObject fieldJson = modelJson.optJSONObject(FIELD);
        // An empty field object counts as missing, because Json2Map returns null for it.
        Map<String, String> field = Json2Map(fieldJson);
        if (field == null || field.isEmpty()) {
            Logger.w(TAG, "getExtendData() " + FIELD + " is null");
            sendErrorMessage(context, -3, "getExtendData() " + FIELD + " is null");
            return false;
        }
        return true;
    }

    //JsonObject转Map对象
    private static Map<String, String> Json2Map(JSONObject field) {
        // Returns null for a missing or empty object; every value is converted to its string form.
        if (field == null || field.length() <= 0) {
            return null;
        }
        Map<String, String> resultMap = new HashMap<String, String>();
        String key;
        String value;
        Iterator<String> it = field.keys();
        while (it.hasNext()) {
            key = it.next();
            value = field.optString(key);
            resultMap.put(key, value);
        }
        return resultMap;
    }

    /**
     * 替换原先Map对象中的数据(key相同则替换)
     * @param oldMap 被替换的Map
     * @param newMap 提供新值的Map
     */

    private static void replaceValueInMap(Map<String, String> oldMap,
                                          Map<String, String> newMap) {
        // Nothing is done when either map is null or empty, so params can only refine an existing
        // non-empty condition map.
        if (oldMap == null || oldMap.isEmpty()
                || newMap == null || newMap.isEmpty()) {
            return;
        }
        Iterator iterator = newMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            // Only keys already present are overwritten: with condition {status=1, type=a} and
            // params {status=2, page=3}, the result is {status=2, type=a}.
            if (oldMap.containsKey(key)) {
                oldMap.put((String) key, (String) entry.getValue());
            }
        }
    }

    //获取kv数据类型
    //TODO 组装返回数据的地方需要优化，有冗余代码
    private JSONObject handleProviderLocalKv(INativeContext context, JSONObject modelJson, Map<String, String> field) {
        // name selects which registered key-value provider to read.
        String name = modelJson.optString(NAME);
        if (ProtocolUtils.isEmpty(name)) {
            Logger.w(TAG, "getExtendData() " + NAME + " is null");
            sendErrorMessage(context, -3, "getExtendData() " + NAME + " is null");
            return null;
        }
        // A missing provider is reported with code -4, not -3.
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(name);
        if (provider == null) {
            Logger.w(TAG, "getExtendData() IKvDataProvider is null");
            sendErrorMessage(context, -4, "getExtendData() IKvDataProvider is null");
            return null;
        }
        JSONObject retJson = new JSONObject();
        Set<Map.Entry<String, String>> set = field.entrySet();
        Map.Entry<String, String> item;
        Iterator<Map.Entry<String, String>> it = set.iterator();
        String key;
        String attr;
        String value;
        while (it.hasNext()) {
            item = it.next();
            key = item.getKey();
            attr = item.getValue();
            // Each field entry maps an output key to the provider attribute it reads.
            value = provider.getString(attr);
            // Empty values are left out of the result rather than sent as empty strings.
            if (!ProtocolUtils.isEmpty(value)) {
                try {
                    retJson.put(key, value);
                } catch (JSONException e) {
                    Logger.w(TAG, "catch JSONException : " + e.getMessage());
                    sendErrorMessage(context, -4, e.getMessage());
                    return null;
                }
            }
        }
        return retJson;
    }

    //获取列表数据类型
    //TODO 组装返回数据的地方需要优化，有冗余代码
    private JSONObject handleProviderLocalList(INativeContext context,
                                               JSONObject modelJson,
                                               Map<String, String> field,
                                               JSONObject param) {
        // name selects which registered list provider to query.
        String name = modelJson.optString(NAME);
        if (ProtocolUtils.isEmpty(name)) {
            Logger.w(TAG, "getExtendData() " + NAME + " is null");
            sendErrorMessage(context, -3, "getExtendData() " + NAME + " is null");
            return null;
        }
        IListDataProvider provider = AppFactory.instance().getDataCenter().getListProvider(name);
        if (provider == null) {
            Logger.w(TAG, "getExtendData() IListDataProvider is null");
            sendErrorMessage(context, -4, "getExtendData() IListDataProvider is null");
            return null;
        }
        JSONObject conditionJson = modelJson.optJSONObject(CONDITION);
        // Conditions are converted to strings, so a non-string value in the config becomes its
        // string form.
        Map<String, String> condition = Json2Map(conditionJson);
        //用params中的参数替换condition中的同名参数
        JSONObject paramsJson = param.optJSONObject(PARAMS);
        Map<String, String> constantsReplace = Json2Map(paramsJson);
        // Must run before the query so that request params take effect; it changes the condition
        // map in place.
        replaceValueInMap(condition, constantsReplace);
        int page = modelJson.optInt(PAGE);
        int size = modelJson.optInt(SIZE);
        ICursor cursor;
        // With no conditions the provider's unpaged query() is used, and page and size are
        // ignored.
        if (condition != null && !condition.isEmpty()) {
            cursor = provider.query(condition, page, size);
        } else {
            cursor = provider.query();
        }
        JSONObject retJson = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject sub;
        Set<Map.Entry<String, String>> set = field.entrySet();
        Map.Entry<String, String> item;
        Iterator<Map.Entry<String, String>> it;
        String key;
        String attr;
        String value;
        // Each cursor row adds one object, even an empty one when no mapped attribute has a value,
        // so the array length equals the row count.
        while (cursor.moveToNext()) {
            sub = new JSONObject();
            it = set.iterator();
            while (it.hasNext()) {
                item = it.next();
                key = item.getKey();
                attr = item.getValue();
                value = cursor.getString(attr);
                if (!ProtocolUtils.isEmpty(value)) {
                    try {
                        sub.put(key, value);
                    } catch (JSONException e) {
                        Logger.w(TAG, "catch JSONException : " + e.getMessage());
                        sendErrorMessage(context, -4, e.getMessage());
                        return null;
                    }
                }
            }
            array.put(sub);
        }
        // Closed only after all rows are read, because the loop reads values from the current row.
        cursor.close();
        try {
            // Rows are wrapped under "items" so JS always receives an object.
            retJson.put(ITEMS, array);
        } catch (JSONException e) {
            Logger.w(TAG, "catch JSONException : " + e.getMessage());
            sendErrorMessage(context, -4, e.getMessage());
            return null;
        }
        return retJson;
    }

    //获取详情数据类型
    private void handleProviderDetail(INativeContext context, JSONObject modelJson, Map<String, String> field, JSONObject param) {
        String api = modelJson.optString(API);
        if (ProtocolUtils.isEmpty(api)) {
            Logger.w(TAG, "getExtendData() " + API + " is null");
            sendErrorMessage(context, -3, "getExtendData() " + API + " is null");
            return;
        }
        String uri;
        // An api starting with "{" goes through DataSourceUtils.replaceHostInApi; any other string
        // is used as-is.
        if (api.startsWith("{")) {
            uri = DataSourceUtils.replaceHostInApi(api);
        } else {
            uri = api;
        }
        Map<String, Object> params = prepareKeyParams(param, PARAMS);
        // A fresh anonymous CacheDao is made for each call, bound to this uri for both the
        // resource and the detail definition.
        CacheDao<String> dao = new CacheDao<String>() {
            @Override
            protected String getResourceUri() {
                return uri;
            }

            @Override
            protected DataSourceDefine newDetailDefine() {
                return super.newDetailDefine().withApi(uri);
            }
        };
        // The listener remembers context and field so it can rename and report the fetched data.
        IDataRetrieveListener<String> listener = new ExtendDetailDataListener(context, field);
        // The third argument, false, is passed to dao.get unchanged.
        dao.get(listener, params, false);
    }

    @Override
    public String getEntryName() {
        // Returns the same name as MODULE_NAME.
        return "sdp.widget";
    }


    /**
     * Receives both cached and server data for one detail request, and uses mIsError so done()
     * does not report success after a failure has already been sent.
     */
    private class ExtendDetailDataListener implements IDataRetrieveListener<String> {

        private INativeContext mContext;
        private Map<String, String> mField;
        /**
         * Set by a server parse error or an exception; done() reads it and resets it.
         */
        private boolean mIsError = false;

        public ExtendDetailDataListener(INativeContext context, Map<String, String> field) {
            mContext = context;
            mField = field;
        }

        @Override
        public void onCacheDataRetrieve(String t, boolean isFresh) {
            JSONObject retJson;
            try {
                // Each cache delivery is renamed and sent through notify, so JS may get data more
                // than once for one call.
                retJson = mapping(t, mField);
                mContext.notify(retJson);
            } catch (JSONException e) {
                Logger.w(TAG, "catch JSONException : " + e.getMessage());
                sendErrorMessage(mContext, -4, e.getMessage());
            }
        }

        @Override
        public void onServerDataRetrieve(String t) {
            JSONObject retJson;
            try {
                retJson = mapping(t, mField);
                mContext.notify(retJson);
            } catch (JSONException e) {
                Logger.w(TAG, "catch JSONException : " + e.getMessage());
                // Marking the error stops done() from also calling success after fail.
                mIsError = true;
                sendErrorMessage(mContext, -4, e.getMessage());
            }
        }

        /**
         * Copies only top-level response keys named in field, keeping their JSON types: with field
         * {title=name} and response {"name":"A","id":1}, the result is {"title":"A"}.
         */
        private JSONObject mapping(String t, Map<String, String> field) throws JSONException {
            JSONObject detailJson = new JSONObject(t);
            JSONObject retJson = new JSONObject();
            Set<Map.Entry<String, String>> set = field.entrySet();
            Map.Entry<String, String> item;
            Iterator<Map.Entry<String, String>> it = set.iterator();
            String key;
            String value;
            while (it.hasNext()) {
                item = it.next();
                key = item.getKey();
                value = item.getValue();
                if (detailJson.has(value)) {
                    retJson.put(key, detailJson.opt(value));
                }
            }
            return retJson;
        }

        @Override
        public void done() {
            // The flag is cleared so the listener starts clean, and success is skipped because
            // fail has already been sent.
            if (mIsError) {
                mIsError = false;
                return;
            }
            mContext.success("");
        }

        @Override
        public void onException(Exception exception) {
            Logger.w(TAG, exception.getMessage());
            // Set before reporting, so the later done() call sends no success.
            mIsError = true;
            sendErrorMessage(mContext, -1, exception.getMessage());
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }
    }
}
