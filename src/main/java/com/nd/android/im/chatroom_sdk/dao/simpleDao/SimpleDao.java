/*
 * Base class for blocking REST calls. Each call targets one resource URI and decodes the reply
 * into the subclass's type argument. Every verb method builds a new ClientResource for
 * getResourceUri() and runs addHeader to attach a chat-room token. It then sends the request and
 * turns any ResourceException into a logged DaoException. Subclasses supply only the URI, because
 * the response class is found by reflection. Unless addHeader is overridden, each call first makes
 * at least one separate token request.
 */
package com.nd.android.im.chatroom_sdk.dao.simpleDao;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.bean.chatroom.LoginToken;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.login.LoginGetTokenDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.login.LoginGetTokenRequest;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleDao<T> {

    protected static long getLoginTokenMillis;

    /**
     * Walks up from the runtime class past non-generic superclasses to the first one declared with
     * a type argument, and returns that argument. Example: for FooDao extends SimpleDao<Foo>, the
     * generic superclass is SimpleDao<Foo> and the result is Foo. The argument must be a concrete
     * class, because a type variable fails the cast to Class.
     */
    protected Class<T> getTargetClass(){
        Class<?> clazz = getClass();
        Type genType = clazz.getGenericSuperclass();
        while (genType instanceof Class) {
            clazz = clazz.getSuperclass();
            genType = clazz.getGenericSuperclass();
            if (clazz == Object.class) {
                break;
            }
        }

        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        return (Class<T>) type;
    }

    /**
     * A fresh ClientResource is opened on every call, so requests share no resource state. The
     * header must be added before the request is sent.
     */
    public T get() throws DaoException {
        ClientResource resource = new ClientResource(getResourceUri());
        try {
            addHeader(resource);
            return resource.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T post(Object model) throws DaoException {
        ClientResource resource = new ClientResource(getResourceUri());
        try {
            addHeader(resource);
            return resource.post(model, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T patch(Object model) throws DaoException {
        ClientResource resource = new ClientResource(getResourceUri());
        try {
            addHeader(resource);
            return resource.patch(model, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T put(Object model) throws DaoException {
        ClientResource resource = new ClientResource(getResourceUri());
        try {
            addHeader(resource);
            return resource.put(model, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public void delete() throws DaoException {
        ClientResource resource = new ClientResource(getResourceUri());
        try {
            addHeader(resource);
            resource.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * Returns rather than throws, so callers can write throw processError(e) and the compiler sees
     * that every catch branch ends. The URI is logged under the subclass name before the exception
     * is wrapped.
     */
    private DaoException processError(ResourceException e) {
        ChatLog.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    protected abstract String getResourceUri();

    /**
     * Public view of the URI. SimpleObservable uses it as the key for merging pending requests.
     */
    public String getUri() {
        return getResourceUri();
    }

    /**
     * Requests a login token, trying up to three times. If a token with non-empty text arrives, it
     * is added as the imchatroomstoken header. If every attempt fails, the main request still goes
     * out without the header.
     */
    protected void addHeader(ClientResource resource){
        if(resource != null) {
            LoginToken loginToken = null;

            // try to fetch the login token up to three times
            int attemptCount = 0;
            while (true){
                try {
                    loginToken = LoginGetTokenDao.newInstance().post(new LoginGetTokenRequest());
                    break;
                } catch (DaoException e) {
                    Logger.v("chat-room", "addHeader get login token is failed");
                    e.printStackTrace();

                    attemptCount ++;

                    // Attempts 1, 2 and 3 may fail. After the third failure attemptCount is 3, so
                    // the loop stops with loginToken still null.
                    if(attemptCount >= 3){
                        break;
                    }
                }
            }

            if(loginToken != null && !TextUtils.isEmpty(loginToken.getToken())){
                resource.addHeader("imchatroomstoken", loginToken.getToken());
            }
        }
    }
}
