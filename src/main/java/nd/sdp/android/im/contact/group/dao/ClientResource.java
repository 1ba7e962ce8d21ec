package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;

import nd.sdp.android.im.group.GroupException;

/**
 * Wraps one fixed URL. Every method sends null query parameters, so any query must already be in
 * the URL given to the constructor.
 */
public class ClientResource {
    private String mUrl;

    public ClientResource(String url) {
        // The URL is stored as given and not checked; a null URL reaches the proxy on every call.
        mUrl = url;
    }

    /**
     * put方法
     *
     * @param request request
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R put(Object request, Class<R> responseClazz) throws GroupException {
        // As in BaseGroupDao, each call creates its own proxy and turns ProxyException into
        // GroupException.
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.put(mUrl, request, null, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * put方法（无返回结果请求）
     *
     * @param request request
     * @return R
     * @throws GroupException 异常
     */
    public String put(Object request) throws GroupException {
        // Overload for calls whose reply is not mapped to a model: the response comes back as a
        // String.
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.put(mUrl, request, null, String.class);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * get方法
     *
     * @param responseClazz responseClazz
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R get(Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            // GET sends no body and, like every method here, null query parameters.
            return proxy.get(mUrl, null, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * post方法
     *
     * @param request request
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R post(Object request, Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.post(mUrl, request, null, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * patch方法
     *
     * @param request request
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R patch(Object request, Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.patch(mUrl, request, null, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * patch方法（无返回）
     *
     * @param request request
     * @return R
     * @throws GroupException 异常
     */
    public String patch(Object request)
            throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            // Same as put(Object): the reply is read as String.class.
            return proxy.patch(mUrl, request, null, String.class);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * delete方法
     *
     * @param <R> <R>
     * @return R
     * @throws GroupException 异常
     */
    public <R> R delete(Class<R> responseClazz) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.delete(mUrl, null, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }

    /**
     * delete方法
     *
     * @return R
     * @throws GroupException 异常
     */
    public String delete()
            throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            // With no response class the reply is returned as a String; delete(Class) maps it to a
            // type instead.
            return proxy.delete(mUrl, null, String.class);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }
}
