package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;

import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;

/**
 * 群组模块Dao层
 * @param <T> 模型类型
 */
public class BaseGroupDao<T> {
    /**
     * 资源Uri(与url对应，有区别)
     * @return 资源Uri
     */
    protected String getResourceUri() {
        // Subclasses override this with a full resource path. The request methods below never call
        // it, so callers pass the URL themselves.
        return GroupFactory.getBaseUrl();
    }

    /**
     * put方法
     *
     * @param url url
     * @param request request
     * @param qParameters qParameters
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R put(String url, Object request, Map<String, Object> qParameters, Class<R> requestClazz) throws GroupException {
        // A new proxy is created for every call, so no proxy instance is shared between requests.
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            // The class argument sits where responseClazz does in post and patch, so it names the
            // type the reply is read into.
            return proxy.put(url, request, qParameters, requestClazz);
        } catch (ProxyException e) {
            // ProxyException is rethrown as GroupException, so callers of this layer handle one
            // exception type.
            throw new GroupException(e);
        }
    }

    /**
     * get方法
     *
     * @param url url
     * @param qParameters qParameters
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R get(String url, Map<String, Object> qParameters, Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.get(url, qParameters, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * post方法
     *
     * @param url url
     * @param request request
     * @param qParameters qParameters
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R post(String url, Object request, Map<String, Object> qParameters, Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.post(url, request, qParameters, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * patch方法
     *
     * @param url url
     * @param request request
     * @param qParameters qParameters
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R patch(String url, Object request, Map<String, Object> qParameters, Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.patch(url, request, qParameters, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * delete方法
     *
     * @param url url
     * @param qParameters qParameters
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R delete(String url, Map<String, Object> qParameters, Class<R> responseClazz) throws GroupException {
        // Delete sends no body; only the URL and query parameters reach the proxy.
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.delete(url, qParameters, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }
}
