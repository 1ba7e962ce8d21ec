/*
 * Implements the proxy layer's HTTP calls on top of ClientResource. Each verb builds a new
 * resource for the uri, binds the argument map, and adds the body object for put, post and patch.
 * It then copies the headers, runs the request and returns the response as cls. Overloads without
 * headers pass null, which adds none. A ResourceException from the request is rethrown wrapped in
 * ResourceExceptionWrapper.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Map;

public class AppFactoryDao implements IHttpDaoProxy {
    @Override
    public <R> R put(String uri, Object abs, Map<String, Object> args, Class<R> cls) throws ProxyException {
        return put(uri, abs, args, null, cls);
    }

    @Override
    public <R> R put(String uri, Object abs, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException {
        // A fresh resource per call means no resource object is shared between calls.
        final ClientResource resource = new ClientResource(uri);
        resource.bindArgument(args);
        // The body object is attached after the arguments and before the headers; get and delete
        // skip this step.
        resource.addField(abs);

        addHeader(headers, resource);
        try {
            return resource.put(cls);
        } catch (ResourceException e) {
            // Only ResourceException is wrapped; any other exception from the request propagates
            // unchanged.
            throw new ResourceExceptionWrapper(e);
        }
    }

    @Override
    public <R> R get(String uri, Map<String, Object> args, Class<R> cls) throws ProxyException {
        // Delegates with null headers, the same pattern as every short overload here.
        return get(uri, args, null, cls);
    }

    @Override
    public <R> R get(String uri, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException {
        final ClientResource resource = new ClientResource(uri);
        resource.bindArgument(args);

        addHeader(headers, resource);

        try {
            return resource.get(cls);
        } catch (ResourceException e) {
            throw new ResourceExceptionWrapper(e);
        }
    }

    @Override
    public <R> R post(String uri, Object abs, Map<String, Object> args, Class<R> cls) throws ProxyException {
        return post(uri, abs, args, null, cls);
    }

    @Override
    public <R> R post(String uri, Object abs, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException {
        final ClientResource resource = new ClientResource(uri);
        resource.bindArgument(args);
        resource.addField(abs);

        addHeader(headers, resource);

        try {
            return resource.post(cls);
        } catch (ResourceException e) {
            throw new ResourceExceptionWrapper(e);
        }
    }

    @Override
    public <R> R patch(String uri, Object abs, Map<String, Object> args, Class<R> cls) throws ProxyException {
        return patch(uri, abs, args, null, cls);
    }

    @Override
    public <R> R patch(String uri, Object abs, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException {
        final ClientResource resource = new ClientResource(uri);
        resource.bindArgument(args);
        resource.addField(abs);

        addHeader(headers, resource);

        try {
            return resource.patch(cls);
        } catch (ResourceException e) {
            throw new ResourceExceptionWrapper(e);
        }
    }

    @Override
    public <R> R delete(String uri, Map<String, Object> args, Class<R> cls) throws ProxyException {
        return delete(uri, args, null, cls);
    }

    @Override
    public <R> R delete(String uri, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException {
        final ClientResource resource = new ClientResource(uri);
        // delete sends no body, only the bound arguments and the headers.
        resource.bindArgument(args);

        addHeader(headers, resource);

        try {
            return resource.delete(cls);
        } catch (ResourceException e) {
            throw new ResourceExceptionWrapper(e);
        }
    }

    /**
     * Copies each entry whose key and value are both non-null. For example, {Accept=json, X=null}
     * adds only Accept, and a null map adds nothing.
     */
    private void addHeader(Map<String, String> headers, ClientResource resource) {
        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                if (headerKey != null && headers.get(headerKey) != null) {
                    resource.addHeader(headerKey, headers.get(headerKey));
                }
            }
        }
    }
}
