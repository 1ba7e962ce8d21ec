/*
 * Implements a JavaScript object that fetches list or detail data from a widget's data source.
 * setConstructParam reads widgetId, groupName, propertyName and index, asks DataSourceUtils for
 * the source matching widgetId and propertyName, and keeps it as a list source or a detail source.
 * list, nextPage and detail turn the "bind" and "options" sub-objects into maps and pass them to
 * that source with a new listener. The listeners send each cache or server delivery to JavaScript
 * through notify as item JSON, call success on done, and report exceptions through fail.
 * setConstructParam has to find a source first; otherwise these calls fail with code -3.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDataSource;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对外提供数据源加载接口类，用于业务向零件请求数据。
 * 1. 定义数据获取的监听对象，返回list或者detail数据。
 * 2. 通过widgetId和propertyName找到对应的datasource，然后在调用datasource的接口取得数据。
 * 3. 获取到的数据进行包装之后通过监听返回给业务。
 */
public class JsWidgetDataSourceInterface implements IJsInstance {
    public static final String TAG = JsWidgetDataSourceInterface.class.getSimpleName();
    public static final String MODULE_NAME = "sdp.widgetDataSource";
    public static final String ERROR_CONTENT_PARA = "context or param is null";
    private String _widgetId;
    private String _groupName;
    private String _propertyName;
    private int _index = 0;
    /**
     * initDateSource sets at most one of these two fields. A source implementing both interfaces
     * is kept only as a list source, because that check comes first.
     */
    private IListDataSource mListDataSource;
    private IDetailDataSource mDetailDataSource;

    @Override
    public void setConstructParam(JSONObject constructParam) {
        if (constructParam == null) {
            Logger.w(TAG, "setConstructParam() param is null");
            return;
        }
        // The data source is resolved with the application context from AppFactory, not with a
        // per-call context.
        parseParam(AppFactory.instance().getApplicationContext(), constructParam);
    }

    @JsMethod(sync = false)
    public void list(INativeContext nativeContext, JSONObject param) {
        // sendErrorMessage does nothing when nativeContext is null, so a null context is only
        // logged.
        if (nativeContext == null || param == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            sendErrorMessage(nativeContext, -3, ERROR_CONTENT_PARA);
            return;
        }
        // With a non-null param, a missing or non-object "bind" or "options" yields an empty map
        // rather than null.
        HashMap<String, Object> bindingValues = prepareKeyParams(param, "bind");
        HashMap<String, Object> options = prepareKeyParams(param, "options");

        if (mListDataSource != null) {
            // Each call gets its own listener, so the error flag that suppresses success belongs
            // to that request only.
            mListDataSource.list(new ListDataListener(nativeContext), bindingValues, options);
        } else {
            Logger.w(TAG, "list() mListDataSource is null");
            sendErrorMessage(nativeContext, -3, "list() mListDataSource is null");
        }
    }

    /**
     * js接口
     * 加载下一页
     *
     * @param nativeContext js回调监听
     * @param param   key为options,值为{'plat':'赋值'}类型
     */
    @JsMethod(sync = false)
    public void nextPage(INativeContext nativeContext, JSONObject param) {
        if (nativeContext == null || param == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            sendErrorMessage(nativeContext, -3, ERROR_CONTENT_PARA);
            return;
        }
        HashMap<String, Object> options = prepareKeyParams(param, "options");
        if (mListDataSource != null) {
            // Only options are forwarded here; no binding values are passed to nextPage.
            mListDataSource.nextPage(new ListDataListener(nativeContext), options);
        } else {
            Logger.w(TAG, "mListDataSource is null");
            sendErrorMessage(nativeContext, -3, "nextPage() mListDataSource is null");
        }
    }

    /**
     * 获取详情
     *
     * @param nativeContext  js回调监听
     * @param param  包含bind和options两个key的参数
     */
    @JsMethod(sync = false)
    public void detail(INativeContext nativeContext, JSONObject param) {
        if (nativeContext == null || param == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            sendErrorMessage(nativeContext, -3, ERROR_CONTENT_PARA);
            return;
        }
        HashMap<String, Object> bindingValues = prepareKeyParams(param, "bind");
        HashMap<String, Object> options = prepareKeyParams(param, "options");

        if (mDetailDataSource != null) {
            mDetailDataSource.getDetail(new DetailDataListener(nativeContext), bindingValues, options);
        } else {
            Logger.w(TAG, "detail() mDetailDataSource is null");
            sendErrorMessage(nativeContext, -3, "detail() mDetailDataSource is null");
        }
    }

    private void parseParam(Context context, JSONObject constructParam) {
        if (constructParam == null) {
            Logger.w(TAG, "parseParam() param is null");
            return;
        }
        // optString turns absent fields into "", and that is what DataSourceUtils receives.
        _widgetId = constructParam.optString("widgetId");
        _groupName = constructParam.optString("groupName");
        _propertyName = constructParam.optString("propertyName");
        _index = constructParam.optInt("index", 0);
        initDateSource(context);
    }

    private void initDateSource(Context context) {
        // When no source is found, neither field is assigned, and the JavaScript methods fall into
        // their -3 branches.
        IDataSource dataSource = DataSourceUtils.getDataSource(context, _widgetId, _propertyName);
        if (dataSource == null) {
            Logger.w(TAG, "initDateSource() dataSource is null");
            return;
        }

        if (dataSource instanceof IListDataSource) {
            mListDataSource = (IListDataSource) dataSource;
        } else if (dataSource instanceof IDetailDataSource) {
            mDetailDataSource = (IDetailDataSource) dataSource;
        }
    }

    /**
     * Copies the entries of param's sub-object under key into a map, keeping the JSON value types
     * from opt. For example, {"bind":{"id":5}} with key "bind" gives {id=5}. Returns null only
     * when param is null or key is empty.
     */
    public static HashMap<String, Object> prepareKeyParams(JSONObject param, String key) {
        if (param == null || TextUtils.isEmpty(key)) {
            Logger.w(TAG, "prepareKeyParams() param or key is null");
            return null;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        JSONObject objJS = param.optJSONObject(key);
        if (objJS != null) {
            Iterator<String> keyRow = objJS.keys();
            String keyName = "";
            while (keyRow.hasNext()) {
                keyName = keyRow.next();
                paramMap.put(keyName, objJS.opt(keyName));
            }
        }
        return paramMap;
    }

    /**
     * A null or empty list gives an empty JSON array. Each item goes through turnDetailToJSON, so
     * a null item becomes {}.
     */
    private JSONArray turnListToJSON(List<IDataItem> detailList) throws JSONException {
        JSONArray result = new JSONArray();
        if (detailList == null || detailList.isEmpty()) {
            return result;
        }
        int size = detailList.size();
        IDataItem detail;
        for (int i = 0; i < size; i++) {
            detail = detailList.get(i);
            result.put(turnDetailToJSON(detail));
        }
        return result;
    }

    /**
     * Returns the item's own getData() object, or an empty object when the item is null.
     */
    private JSONObject turnDetailToJSON(IDataItem dataItem) throws JSONException {
        JSONObject returnData = new JSONObject();
        if (dataItem != null) {
            returnData = dataItem.getData();
        }
        return returnData;
    }

    /**
     * Maps the local code (-1, -3 or -18 here) through JsSdkError and builds its standard message
     * tagged with MODULE_NAME before calling fail. A null context sends nothing.
     */
    private void sendErrorMessage(INativeContext nativeContext, int errorCode, String errorContent) {
        if (nativeContext != null) {
            String stdErrMsg = JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(errorCode), errorContent, MODULE_NAME);
            nativeContext.fail(stdErrMsg);
        }
    }

    /**
     * Wraps the map in a JSONObject. A null map, or any exception during conversion, gives an
     * empty object instead.
     */
    public static JSONObject turnObjMapToString(Map<String, Object> objMap) {
        JSONObject result = new JSONObject();
        try {
            if (objMap != null) {
                result = new JSONObject(objMap);
            }
        } catch (Exception e) {
            Log.i(TAG, "turnObjMapToString: cannot translate map to JsonObject, message:" + e.getMessage());
        }
        return result;
    }

    /**
     * Adapts list callbacks to one JavaScript call. The framework may call onCacheDataRetrieve and
     * onServerDataRetrieve, each sending a notify. onException sends fail and sets mIsError, so
     * the done that follows skips success.
     */
    private class ListDataListener implements IListDataRetrieveListener<IDataItem> {

        private INativeContext mContext;
        private boolean mIsError = false;

        public ListDataListener(INativeContext context) {
            mContext = context;
        }

        @Override
        public void onCacheDataRetrieve(List<IDataItem> listData, Map<String, Object> extData, boolean isOfflineData) {
            JSONObject returnData = new JSONObject();
            try {
                //在notify里返回data,global,expire
                returnData.put("data", turnListToJSON(listData));
                returnData.put("global", turnObjMapToString(extData));
                // "expire" carries isOfflineData, and only cache deliveries include it.
                returnData.put("expire", isOfflineData);
            } catch (JSONException e) {
                // The JSONException is reported through fail, but notify below still runs with
                // whatever fields were added before it.
                sendErrorMessage(mContext, -18, e.getMessage());
            }
            mContext.notify(returnData);
        }

        @Override
        public void onServerDataRetrieve(List<IDataItem> listData, Map<String, Object> extData) {
            JSONObject returnData = new JSONObject();
            try {
                //在notify里返回data,global
                returnData.put("data", turnListToJSON(listData));
                returnData.put("global", turnObjMapToString(extData));
            } catch (JSONException e) {
                sendErrorMessage(mContext, -18, e.getMessage());
            }
            mContext.notify(returnData);
        }

        @Override
        public void done() {
            if (mIsError) {
                // The flag is cleared so that a later done on this listener sends success again.
                mIsError = false;
                return;
            }
            // Success carries the ProtocolUtils success message built with true.
            mContext.success(ProtocolUtils.getSuccessMessage(true));
        }

        @Override
        public void onException(Exception e) {
            mIsError = true;
            sendErrorMessage(mContext, -1, e.getMessage());
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }
    }


    /**
     * Same pattern as ListDataListener for a single item. The cache delivery adds the "expire"
     * flag, while the server delivery sends only "data".
     */
    private class DetailDataListener implements IDataRetrieveListener<IDataItem> {
        private INativeContext mContext;
        private boolean mIsError = false;

        public DetailDataListener(INativeContext context) {
            mContext = context;
        }

        @Override
        public void onCacheDataRetrieve(IDataItem t, boolean isExpireData) {
            JSONObject returnData = new JSONObject();
            try {
                returnData.put("data", turnDetailToJSON(t));
                returnData.put("expire", isExpireData);
            } catch (JSONException e) {
                sendErrorMessage(mContext, -18, e.getMessage());
            }
            mContext.notify(returnData);
        }

        @Override
        public void onServerDataRetrieve(IDataItem t) {
            JSONObject returnData = new JSONObject();
            try {
                returnData.put("data", turnDetailToJSON(t));
            } catch (JSONException e) {
                sendErrorMessage(mContext, -18, e.getMessage());
            }
            mContext.notify(returnData);
        }

        @Override
        public void done() {
            // 出错后已经回调过fail，不再回调success
            if (mIsError) {
                mIsError = false;
                return;
            }
            mContext.success(ProtocolUtils.getSuccessMessage(true));
        }

        @Override
        public void onException(Exception e) {
            // Set before fail is sent, so a done arriving afterward returns without calling
            // success.
            mIsError = true;
            sendErrorMessage(mContext, -1, e.getMessage());
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }
    }
}
