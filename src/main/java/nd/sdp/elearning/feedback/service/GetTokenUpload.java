/*
 * Obtains an upload token for the content service. It POSTs a JSON description of the upload to
 * the app host's cs/tokens endpoint, using a ClientResource from ClientResourceFactory that
 * already carries the tenant headers and the timeout, and reads the reply into a TokenInfo.
 */
package nd.sdp.elearning.feedback.service;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.elearning.feedback.base.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取内容服务上传token
 */
public class GetTokenUpload implements IGetToken {

    private static final String UPLOAD_TOKEN = "cs/tokens";

    public GetTokenUpload() {
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String data) throws Exception {
        try {
            StringBuffer clientRequest = new StringBuffer(AppConfig.getAppHost() + UPLOAD_TOKEN);
            ClientResource clientResource = ClientResourceFactory.build(clientRequest);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token_type", TokenType.UPLOAD_NORMAL.name());
            jsonObject.put("path", path);
            // dentry_id is sent only when it is given; path and params go in exactly as passed.
            if (dentryId != null) {
                jsonObject.put("dentry_id", dentryId);
            }
            jsonObject.put("params", data);

            clientResource.addField(jsonObject.toString());

            try {
                return clientResource.post(TokenInfo.class);
            } catch (ResourceException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned when building the JSON or the POST fails, because both exceptions are
        // only printed.
        return null;
    }
}
