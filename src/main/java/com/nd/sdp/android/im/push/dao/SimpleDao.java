/*
 * Base for DAOs that fetch an entity directly over REST. Each verb method opens a new
 * ClientResource on the subclass's getResourceUri and reads the reply into the entity class found
 * by reflection. Any ResourceException is logged with the URI and rethrown as DaoException, so
 * callers see one exception type.
 */
package com.nd.sdp.android.im.push.dao;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 直接获取实体模型的Dao基类，子类请自行实现缓存
 */
public abstract class SimpleDao<T> {
    /**
     * 获取Entity的反射
     */
    private Class<T> getEntityClass() {
        // Looked up again from the runtime class on every request rather than cached.
        return ReflectUtils.getTypicalClass(this.getClass());
    }

    public T get() throws DaoException {
        // A fresh ClientResource per call means the URI is recomputed each time, so a subclass may
        // return a different path between requests.
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            return clientResource.get(getEntityClass());
        } catch(ResourceException e) {
            throw toDaoException(e);
        }
    }

    public T post(Object obj) throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            return clientResource.post(obj, getEntityClass());
        } catch(ResourceException e) {
            throw toDaoException(e);
        }
    }

    public T patch(Object obj) throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            return clientResource.patch(obj, getEntityClass());
        } catch(ResourceException e) {
            throw toDaoException(e);
        }
    }

    public T put(Object obj) throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            return clientResource.put(obj, getEntityClass());
        } catch(ResourceException e) {
            throw toDaoException(e);
        }
    }

    public void delete() throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            // The entity class is passed, but any returned body is discarded, since delete returns
            // nothing.
            clientResource.delete(getEntityClass());
        } catch(ResourceException e) {
            throw toDaoException(e);
        }
    }

    private DaoException toDaoException(ResourceException e) {
        // Logs the URI that failed before wrapping, which calls getResourceUri once more.
        Logger.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    /**
     * Get 指定的Uri路径
     */
    protected abstract String getResourceUri();

    public String getUri() {
        return getResourceUri();
    }
}
