package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;

import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;

/**
 * 群组模块Dao层代理
 */
public class GroupDaoProxy {
    /**
     * One proxy is created per GroupDaoProxy and reused by every call on it, unlike BaseGroupDao,
     * which creates one per request.
     */
    private IHttpDaoProxy mProxy;

    public GroupDaoProxy() {
        mProxy = HttpDaoProxyFactory.createProxy();
    }

    /**
     * 资源Uri(与url对应，有区别)
     * @return 资源Uri
     */
    protected String getResourceUri() {
        // The request methods here take the URL explicitly and do not call this.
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
        try {
            // The class argument sits where responseClazz does in post and patch, so it names the
            // type the reply is read into.
            return mProxy.put(url, request, qParameters, requestClazz);
        } catch (ProxyException e) {
            // Every method maps ProxyException to GroupException, so callers handle one exception
            // type.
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
        try {
            return mProxy.get(url, qParameters, responseClazz);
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
        try {
            return mProxy.post(url, request, qParameters, responseClazz);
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
        try {
            return mProxy.patch(url, request, qParameters, responseClazz);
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
        try {
            // Delete passes no body, only the URL and query parameters.
            return mProxy.delete(url, qParameters, responseClazz);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }
    }
}
