/*
 * Performs conditional GET requests. Before the request, it looks up a cached ETag and response
 * body stored in a local database under the request URI, and sends the ETag as If-None-Match. A
 * fresh response that carries an ETag header is written back to the cache. In getWithEtag, a 304
 * reply is answered from the cached body. An expired entry is deleted during lookup and treated as
 * absent. Both getters return the raw text when String.class is requested, null for an empty body,
 * and otherwise the deserialized object.
 */
package nd.sdp.android.im.contact.psp.core.etag;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class EtagClientResource extends ClientResource {

    private static final String STRING_TYPE = "java.lang.String";

    /**
     * The cache key for both lookup and save, fixed to the URI given at construction.
     */
    private String mUri;
    /**
     * Instantiates a new base client resource.
     *
     * @param uri
     *         the uri
     */
    public EtagClientResource(String uri) {
        super(uri);

        mUri = uri;
    }

    public <T> T getWithEtag(Class<T> classType) throws ResourceException {
        EtagCacheData cacheData = getEtag(mUri);
        if (cacheData != null && !TextUtils.isEmpty(cacheData.geteTag())) {
            // The header is only added when a non-empty ETag is cached, so the first request is
            // always unconditional.
            addHeader("If-None-Match", cacheData.geteTag());
        }

        String strReturn = "";
        try {
            HttpResponse response = handleRequest(0);

            strReturn = ClientResourceUtils.readFromInputStream(response);
            // This runs only on a successful read. A 304 never reaches it, so the cached entry is
            // kept as it is.
            saveEtag(response, strReturn);
        } catch (ResourceException e) {
            // 如果Status是304 并且cacheData存在
            if (e.getStatus().getCode() == 304 && cacheData != null) {
                // A 304 surfaces here as a ResourceException. If a cached row exists, its stored
                // body is returned as though the server had sent it. A 304 without a cached row,
                // or any other status, is rethrown.
                strReturn = cacheData.getResponse();
            } else {
                throw e;
            }
            Logger.w("EtagClientResource", "etag:304 mUri:" + mUri);
        }
        //返回json格式为空字符串，直接返回null
        if (ClientResourceUtils.isEmptyString(strReturn)) {
            return null;
        }
        // The class name is compared so that String.class gets the body unparsed instead of going
        // through stringToObj.
        if (classType.getName().equals(STRING_TYPE)){
            return (T) strReturn;
        }

        return ClientResourceUtils.stringToObj(strReturn, classType);
    }

    /**
     * Sends the same conditional header but has no catch. A 304 therefore propagates to the caller
     * as ResourceException, which lets the caller tell "unchanged" apart from fresh data.
     */
    public <T> T getWithEtagThrow304(Class<T> classType) throws ResourceException {
        EtagCacheData cacheData = getEtag(mUri);

        if (cacheData != null && !TextUtils.isEmpty(cacheData.geteTag())) {
            addHeader("If-None-Match", cacheData.geteTag());
        }
        HttpResponse response = handleRequest(0);

        String strReturn = ClientResourceUtils.readFromInputStream(response);
        saveEtag(response, strReturn);

        if (ClientResourceUtils.isEmptyString(strReturn)) {
            return null;
        }
        if (classType.getName().equals(STRING_TYPE)){
            return (T) strReturn;
        }

        return ClientResourceUtils.stringToObj(strReturn, classType);
    }

    /**
     * Returns null for an empty URI, for a missing row, for an expired row, or when the database
     * throws (the exception is only printed).
     */
    private EtagCacheData getEtag(String uri) {
        EtagCacheData cacheData = null;

        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        try {
            DbUtils dbUtils = EtagDbUtil.createDbUtil(IMSDKGlobalVariable.getContext());
            cacheData = dbUtils.findById(EtagCacheData.class, EtagDbUtil.TABLE_NAME_ETAG_DATA, uri);

            // 有效期不为0，到期时间小于系统当前时间
            if (cacheData != null &&
                    cacheData.getExpiredDate() > 0 &&
                    cacheData.getExpiredDate() < System.currentTimeMillis()) {
                EtagDbUtil.createDbUtil(IMSDKGlobalVariable.getContext())
                        .deleteById(EtagCacheData.class, uri, EtagDbUtil.TABLE_NAME_ETAG_DATA);
                cacheData = null;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        return cacheData;
    }

    /**
     * 缓存Etag
     * @param response
     * @param strResponse
     */
    private void saveEtag(HttpResponse response, String strResponse) {
        // Nothing is stored without a non-empty ETag header. The row is saved with mUri, the same
        // value getEtag later passes to findById.
        if (response == null) {
            return;
        }

        Header headerEtag = response.getFirstHeader("ETag");
        if (headerEtag != null && !TextUtils.isEmpty(headerEtag.getValue())) {
            EtagCacheData cacheData = new EtagCacheData();
            cacheData.seteTag(headerEtag.getValue());
            cacheData.setUrl(mUri);
            cacheData.setResponse(strResponse);

            try {
                DbUtils dbUtils = EtagDbUtil.createDbUtil(IMSDKGlobalVariable.getContext());
                dbUtils.saveOrUpdate(cacheData, EtagDbUtil.TABLE_NAME_ETAG_DATA);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

}
