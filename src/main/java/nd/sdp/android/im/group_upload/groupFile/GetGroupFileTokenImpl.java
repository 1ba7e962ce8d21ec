/*
 * Supplies upload tokens for one group's files by passing a JSON request to a key-value provider
 * and turning its JSON reply into a TokenInfo. getToken builds the request with genRequestJson and
 * fetches the reply with getGroupShareToken. It accepts the reply only if it carries a non-empty
 * token; every other outcome becomes a ProxyException.
 */
package nd.sdp.android.im.group_upload.groupFile;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：查询获取文件更新时候的token
 */
public class GetGroupFileTokenImpl implements IGetToken {

    private long mGid;

    /**
     * The constructor is package-private, so instances come from this package, such as
     * GroupShareUploader.getToken. The group id is fixed for the object's life.
     */
    GetGroupFileTokenImpl(long gid) {
        mGid = gid;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryIdString, String params) throws Exception {
        String requestJson = genRequestJson(mGid, tokenType.toString(), path, dentryIdString, params);
        String json = getGroupShareToken(requestJson);
        // A missing provider yields an empty string, so that case also ends here.
        if (TextUtils.isEmpty(json)) {
            throw new ProxyException("group share token json empty");
        }
        TokenInfo tokenInfo = null;
        // A parse failure is only printed; tokenInfo then stays null and the null check below
        // reports it.
        try {
            tokenInfo = ClientResourceUtils.stringToObj(json, TokenInfo.class);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        if (tokenInfo == null) {
            throw new ProxyException("group share token null");
        }
        if (!TextUtils.isEmpty(tokenInfo.token)) {
            return tokenInfo;
        }

        // The provider's own errorInfo is preferred as the message; the generic text is used only
        // when errorInfo is empty too.
        if (!TextUtils.isEmpty(tokenInfo.errorInfo)) {
            throw new ProxyException(tokenInfo.errorInfo);
        } else {
            throw new ProxyException("group share token filed empty");
        }
    }


    private String getGroupShareToken(String params) {
        LogProxy.w("getGroupFileTokenImpl", "im-group-android:getGroupShareToken");
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTaker");
        if (provider == null){
            return "";
        }
        return provider.getString(params);
    }

    private String genRequestJson(long gid, String type, String path, String dentryId, String params) {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("type", type);
            json.put("dentry_id", dentryId);
            // path and params are left out of the request when empty, while gid, type and
            // dentry_id are always written.
            if (!TextUtils.isEmpty(path)) {
                json.put("path", path);
            }
            if (!TextUtils.isEmpty(params)) {
                json.put("params", params);
            }
            return json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
