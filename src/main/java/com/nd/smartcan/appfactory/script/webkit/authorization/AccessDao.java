/*
 * Fetches the access-permission list from a fixed REST endpoint and turns the JSON reply into
 * AccessBean objects. getAll calls the overridden get with the resource URI. get downloads the
 * body through MyClientResource, and jsonToObject parses it with the shared Jackson mapper.
 * Failures travel up the chain as DaoException, and getAll turns them into a logged null.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.appfactory.script.webkit.utils.MyClientResource;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class AccessDao extends RestDao<AccessBean>  {

    private static final String TAG = AccessDao.class.getSimpleName();

    /**
     * Returns null instead of throwing when either the download or the parse fails, so callers
     * must check for null before iterating.
     */
    public List<AccessBean> getAll() {
        try {
            return get(getResourceUri(), null, new TypeReference<List<AccessBean>>() {
            });
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    protected <R> R get(String uri, Map<String, Object> params, TypeReference<R> ref) throws DaoException
    {
        MyClientResource clientResource = new MyClientResource(uri);
        clientResource.bindArgument(params);
        try
        {
            return jsonToObject(ref, clientResource.getDataNotAccess(0, false));
        }
        catch (ResourceException e)
        {
            // Wrapping the transport failure lets getAll's single DaoException catch cover both
            // network and parse errors.
            throw new DaoException(e);
        }
    }

    /**
     * json 转对象
     */
    private <R> R jsonToObject(TypeReference<R> aClass, String json) throws DaoException
    {

        R obj;
        Logger.i(TAG, "toObject start");
        try
        {
            obj = Json2Std.getObectMapper().readValue(json, aClass);
        }
        catch (IOException e)
        {
            Logger.w(TAG, e.getMessage());
            // Code 0 marks a parse failure, and the Jackson error text becomes the message.
            throw new DaoException(0, e.getMessage());
        }
        Logger.i(TAG, "toObject end");
        return obj;
    }

    @Override
    protected String getResourceUri()
    {
        return "http://access-authority.example/bizs";
    }
}
