/*
 * Base class for the cache DAOs exposed to JS. The constructor parses a JSON config into protected
 * fields that start with defaults, and every operation by default fails the JS call with a
 * message. Helper methods turn a call's JSON argument into the bind map and the options map that
 * subclasses pass to their cache. Subclasses override only the operations they support and build
 * their cache from the parsed fields.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import static com.nd.sdp.smartcan.appfactoryjssdk.dao.DaoConstants.*;

public class DefaultJsCacheDao implements ICacheDaoJsInterface {
    private static final String TAG = DefaultJsCacheDao.class.getSimpleName();
    /**
     * Random id created for each instance.
     */
    String guid = UUID.randomUUID().toString();
    final JSONObject mParam;
    protected String _apiId_ns = "";
    protected String _apiId_name = "";
    protected String _type = "cacheProxy";
    /**
     * Defaults apply when the config lacks a key: expire 600, pagesize 10, lastPageCondition 1.
     */
    protected int _expire = 600;
    protected int _pagesize = 10;
    protected String _key_field = "";
    protected String _sort_field = "";
    protected String _url = "";
    protected int _lastpage_condition = 1;
    protected boolean _languageSensitive = false;
    protected boolean _no_authorization = false;
    protected String _mode = "";

    /**
     * A null config leaves every field at its default.
     */
    public DefaultJsCacheDao(final JSONObject param) {
        this.mParam = param;
        this.parseParam();
    }

    private void parseParam() {
        if (null == this.mParam) {
            return;
        }
        // A single try covers all keys, so a JSONException, for example from a non-integer
        // pagesize, stops parsing there: fields read earlier keep their values and later ones keep
        // their defaults.
        try {
            if (this.mParam.has(KEY_TYPE)) {
                this._type = this.mParam.getString(KEY_TYPE);
            }
            if (this.mParam.has(KEY_APIID)) {
                // apiId must be an object when present; its ns and name are each optional.
                final JSONObject apiId = this.mParam.getJSONObject(KEY_APIID);
                if (apiId.has(KEY_APIID_NS)) {
                    this._apiId_ns = apiId.getString(KEY_APIID_NS);
                }
                if (apiId.has(KEY_APIID_NAME)) {
                    this._apiId_name = apiId.getString(KEY_APIID_NAME);
                }
            }
            if (this.mParam.has(KEY_MODE)) {
                this._mode = this.mParam.getString(KEY_MODE);
            }
            if (this.mParam.has(KEY_PAGESIZE)) {
                this._pagesize = this.mParam.getInt(KEY_PAGESIZE);
            }
            if (this.mParam.has(KEY_RESPONSE_FIELD)) {
                final JSONObject responseField = this.mParam.getJSONObject(KEY_RESPONSE_FIELD);
                if (responseField.has(KEY_KEY_FIELD)) {
                    this._key_field = responseField.getString(KEY_KEY_FIELD);
                }
                if (responseField.has(KEY_SORT_FIELD)) {
                    this._sort_field = responseField.getString(KEY_SORT_FIELD);
                }
            }
            if (this.mParam.has(KEY_API)) {
                final JSONObject api = this.mParam.getJSONObject(KEY_API);
                if (api.has(KEY_URL)) {
                    this._url = api.getString(KEY_URL);
                }
            }
            if (this.mParam.has(KEY_LAST_PAGE_CONDITION)) {
                this._lastpage_condition = this.mParam.getInt(KEY_LAST_PAGE_CONDITION);
            }
            if (this.mParam.has(KEY_LANGUAGE_SENSITIVE)) {
                this._languageSensitive = this.mParam.getBoolean(KEY_LANGUAGE_SENSITIVE);
            }
            if (this.mParam.has(KEY_EXPIRE)) {
                this._expire = this.mParam.getInt(KEY_EXPIRE);
            }
            // optBoolean reads a non-boolean value as false instead of throwing.
            if (this.mParam.has(KEY_NO_AUTH)) {
                this._no_authorization = this.mParam.optBoolean(KEY_NO_AUTH);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void list(final INativeContext mContext, final JSONObject param) {
        Logger.v(DefaultJsCacheDao.TAG, "list-default-doNothing");
        mContext.fail("This is not a list cachedao");
    }

    @Override
    public void nextPage(final INativeContext mContext, final JSONObject param) {
        Logger.v(DefaultJsCacheDao.TAG, "nextPage-default-doNothing");
        mContext.fail("This is not a list cachedao");
    }

    @Override
    public void get(final INativeContext mContext, final JSONObject param) {
        Logger.v(DefaultJsCacheDao.TAG, "get-default-doNothing");
        mContext.fail("This is not a detail cacheDao");
    }

    @Override
    public void clearListCache(final INativeContext mContext, final JSONObject param) {
        Logger.v(DefaultJsCacheDao.TAG, "clearListCache-default-doNothing");
        mContext.fail("This is not a list cachedao");
    }

    @Override
    public void clearDetailCache(final INativeContext mContext, final JSONObject param) {
        Logger.v(DefaultJsCacheDao.TAG, "clearDatailCache-default-doNothing");
        mContext.fail("This is not a detail cacheDao");
    }

    @Override
    public String getTraceId() {
        Logger.v(DefaultJsCacheDao.TAG, "getTraceId-default-doNothing");
        return null;
    }

    /**
     * Copies every entry of param.options, then adds _maf_no_authorization from the config only if
     * the call did not set it. With config true and options {}, the result is
     * {_maf_no_authorization: true}; with options {_maf_no_authorization: false}, it stays false.
     * A null param yields a map holding only that key.
     */
    protected Map<String, Object> prepareOptions(final JSONObject param) {
        Map<String, Object> options = new HashMap<String, Object>();
        if (null != param) {
            JSONObject options_param = param.optJSONObject(KEY_OPTIONS);
            if (null != options_param) {
                Iterator<String> keys = options_param.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    options.put(key, options_param.opt(key));
                }
            }
        }
        if(!options.containsKey(KEY_NO_AUTH)) {
            options.put(KEY_NO_AUTH, this._no_authorization);
        }
        return options;
    }

    /**
     * Copies param.bind into a new map; a missing or non-object bind gives an empty map. param
     * must not be null.
     */
    protected Map<String, Object> prepareUriParamMap(final JSONObject param) {
        Map<String, Object> uriParam = new HashMap<String, Object>();
        JSONObject uriParam_temp = param.optJSONObject(KEY_BIND);
        if (null != uriParam_temp) {
            Iterator<String> keys = uriParam_temp.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                uriParam.put(key, uriParam_temp.opt(key));
            }
        }
        return uriParam;
    }

    /**
     * Returns the bind object that optJSONObject gives back, with no copy made here, or a new
     * empty object when bind is absent.
     */
    protected JSONObject prepareUriParam(final JSONObject param) {
        JSONObject uriParam_temp = param.optJSONObject(KEY_BIND);
        if (null != uriParam_temp) {
            return uriParam_temp;
        } else {
            return new JSONObject();
        }
    }

}
