/*
 * Requests an upload token tied to joining a group. It posts a JSON object holding type and params
 * to /groups/{gid}/upload_token/request and maps the reply into TokenInfo through
 * BaseGroupDao.post.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinTokenDao extends BaseGroupDao<TokenInfo>{


    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    public TokenInfo post(String gid, String type, String params) throws GroupException{
        StringBuilder sbUrl = new StringBuilder(this.getResourceUri()).append("/groups/");
        sbUrl.append(gid).append("/upload_token/request");

        // params is stored as a plain string value, not a nested object, so any JSON inside it is
        // sent escaped. A null type or params is left out, because JSONObject.put with a null
        // value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.post(sbUrl.toString(), jsonObject.toString(),
                null, TokenInfo.class);
    }
}
