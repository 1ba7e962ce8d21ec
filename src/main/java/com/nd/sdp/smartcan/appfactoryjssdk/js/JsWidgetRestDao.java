/*
 * Provides one shared REST DAO for widget actions, with thin public methods that pass a full URL,
 * query parameters, an optional body and options straight to RestDao's verb methods and return the
 * response as the requested class.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public abstract class JsWidgetRestDao<T> extends RestDao<T> {

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile JsWidgetRestDao<String> mWidgetRestDao;

    public static JsWidgetRestDao<String> instance() {
        if (mWidgetRestDao == null) {
            // Locks on AppFactory.class, so any other code that synchronizes on that class shares
            // this lock.
            synchronized (AppFactory.class) {
                if (mWidgetRestDao == null) {
                    mWidgetRestDao = new JsWidgetRestDao<String>() {
                        @Override
                        protected String getResourceUri() {
                            // The resource URI is empty because every call supplies its full URL.
                            return "";
                        }
                    };
                }
            }
        }
        return mWidgetRestDao;
    }

    //带options参数的接口，options可包含 "_maf_no_authorization" : true
    public <R> R putByUri(String url, Map<String, Object> data, Map<String, Object> param, Class<R> tClass, Map<String, Object> options) throws DaoException {
        return put(url, data, param, tClass, options);
    }

    /**
     * GET and DELETE take no body map, only query parameters and options.
     */
    public <R> R getByUri(String url, Map<String, Object> param, Class<R> tClass, Map<String, Object> options) throws DaoException {
        return get(url, param, tClass, options);
    }

    public <R> R postByUri(String url, Map<String, Object> data, Map<String, Object> param, Class<R> tClass, Map<String, Object> options) throws DaoException {
        return post(url, data, param, tClass, options);
    }

    public <R> R patchByUri(String url, Map<String, Object> data, Map<String, Object> param, Class<R> tClass, Map<String, Object> options) throws DaoException {
        return patch(url, data, param, tClass, options);
    }

    public <R> R deleteByUri(String url, Map<String, Object> params, Class<R> tClass, Map<String, Object> options) throws DaoException {
        return delete(url, params, tClass, options);
    }

}
