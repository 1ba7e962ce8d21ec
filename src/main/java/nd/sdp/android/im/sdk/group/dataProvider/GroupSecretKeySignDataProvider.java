/*
 * Key-value data provider whose key is a JSON string with session_id, ticket, group_id and
 * dentry_id. getString checks the three required fields and puts them into a download-action URL
 * under GroupFactory's base URL. It adds contact headers, POSTs dentry_id as the body and returns
 * the response body as a string. Bad JSON, a missing required field or a ResourceException from
 * the request gives "".
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.tool.ClientResourceTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群文件秘钥签名
 *
 */
public class GroupSecretKeySignDataProvider extends KvDataProviderBase
{

	@Override
	public Integer getInt(String s) throws NumberFormatException
	{
		return null;
	}

	@Override
	public Float getFloat(String s) throws NumberFormatException
	{
		return null;
	}

	@Override
	public Long getLong(String s) throws NumberFormatException
	{
		return null;
	}

	@Override
	public void upDate(String s, String s1)
	{

	}

	@Override
	public void upDate(Map<String, String> map)
	{

	}

	@Override
	public List<String> getProviderFilter()
	{
		// Unlike the other group providers, which return an empty list, this returns null for the
		// filter.
		return null;
	}

	@Override
	public String getProviderName()
	{
		return "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider";
	}

	@Override
	public String getString(String s)
	{
		if (TextUtils.isEmpty(s))
		{
			return "";
		}

		JSONObject jsonObject = null;
		try
		{
			jsonObject = new JSONObject(s);
		} catch (JSONException e)
		{
			e.printStackTrace();
			return "";
		}

		// optString returns "" for absent keys, so the emptiness check below also catches fields
		// that are missing from the JSON.
		String sessionId = jsonObject.optString("session_id");
		String ticket = jsonObject.optString("ticket");
		String groupId = jsonObject.optString("group_id");
		String dentryId = jsonObject.optString("dentry_id");

		// dentry_id is not required. If it is absent, the empty string from optString is sent in
		// the body.
		if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(ticket) || TextUtils.isEmpty(groupId))
		{
			return "";
		}

		// 占位符只在路径模板中替换，不作用于基础地址
		String url = "/enc/groups/_gid_/actions/download?session_id=_session_id_&ticket=_ticket_";

		// Each value is percent-encoded before it is put in, so a ticket "a&b" becomes "a%26b" and
		// cannot split the query string.
		url = url.replace("_gid_", Uri.encode(groupId));
		url = url.replace("_session_id_", Uri.encode(sessionId));
		url = url.replace("_ticket_", Uri.encode(ticket));
		url = GroupFactory.getBaseUrl() + url;

		ClientResource clientResource = new ClientResource(url);
		ClientResourceTool.addContactHeader(clientResource);

		try
		{
			// The params object becomes the request body, and the raw response is returned as a
			// String without parsing.
			return clientResource.post(new GroupSecretKeySignParams(dentryId), String.class);
		} catch (ResourceException e)
		{
			e.printStackTrace();
			return "";
		}
	}
}
