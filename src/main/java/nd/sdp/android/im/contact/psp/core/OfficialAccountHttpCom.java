/*
 * Wraps each public-account REST endpoint in one blocking call. Every method starts from the base
 * address returned by OAComFactory.getmBaseUrl, appends a path, fills any "_oa_id_" or "_user_id_"
 * placeholder, attaches the contact headers through ClientResourceTool, and then performs one GET,
 * POST or DELETE whose response is mapped onto a bean. Server errors reach the caller as
 * ResourceException. The class keeps no per-request state, so the one shared instance from
 * getInstance serves all callers, and only that accessor is synchronized.
 */
package nd.sdp.android.im.contact.psp.core;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficalAccountSession;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountFollowInfo;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspSubInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.bean.ResultOfficialAccountMenu;
import nd.sdp.android.im.contact.psp.core.etag.EtagClientResource;
import nd.sdp.android.im.contact.tool.ClientResourceTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公众号Http接口类
 */
public final class OfficialAccountHttpCom {
	/**
	 * The one shared instance, created on the first getInstance call and never replaced
	 * afterwards.
	 */
	private static OfficialAccountHttpCom INSTANCE;

	/**
	 * 单例模式
	 */
	private OfficialAccountHttpCom() {

	}

	/**
	 * Synchronized so that two threads making the first call together cannot each build an
	 * instance; later calls still take the class lock.
	 */
	public static synchronized OfficialAccountHttpCom getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new OfficialAccountHttpCom();
		}
		return INSTANCE;
	}

    /**
     * 获取订阅公众号列表
     * @return ResultGetPspSubInfoList
     * @throws ResourceException
     */
	public ResultGetPspSubInfoList getSubOfficialAccountList()
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		// The "_user_id_" segment is replaced below with the signed-in user's URI from
		// IMSDKGlobalVariable, so the list is always the current user's follows.
		strUrl = strUrl.concat("/api/oas/users/_user_id_/follows");
		strUrl = strUrl.replaceAll("_user_id_",
				IMSDKGlobalVariable.getCurrentUri());
		// Built on EtagClientResource with getWithEtagThrow304 rather than a plain ClientResource
		// get; the menu request further down uses the same class but calls getWithEtag.
		EtagClientResource clientResource = new EtagClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource
				.getWithEtagThrow304(ResultGetPspSubInfoList.class);
	}

    /**
     * 订阅公众号
     * @param oaID
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
	public OfficialAccountDetail subscribeOfficialAccount(long oaID)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas/_oa_id_/follows");
		// The numeric id replaces the placeholder, so id 42 gives ".../api/oas/42/follows", and
		// the POST to that collection adds the follow.
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(oaID));
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.post(OfficialAccountDetail.class);
	}

    /**
     * 取消订阅公众号
     * @param oaID
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
	public OfficialAccountDetail unsubscribeOfficialAccount(long oaID)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		// Unfollowing addresses the user's own entry in the same follows collection: both the
		// account id and the current user's URI are substituted before the DELETE.
		strUrl = strUrl.concat("/api/oas/_oa_id_/follows/_user_id_");
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(oaID));
		strUrl = strUrl.replaceAll("_user_id_",
				IMSDKGlobalVariable.getCurrentUri());
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.delete(OfficialAccountDetail.class);
	}

    /**
     * 收藏
     * @param oaID
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
	public OfficialAccountDetail collectOfficialAccount(long oaID)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		// Collect and cancel-collect mirror follow and unfollow: a POST on the collects collection
		// here, and a DELETE on the user's entry within it below.
		strUrl = strUrl.concat("/api/oas/_oa_id_/collects");
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(oaID));
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.post(OfficialAccountDetail.class);
	}

    /**
     * 取消收藏
     * @param oaID
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
	public OfficialAccountDetail cancelCollectOfficialAccount(long oaID)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas/_oa_id_/collects/_user_id_");
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(oaID));
		strUrl = strUrl.replaceAll("_user_id_",
				IMSDKGlobalVariable.getCurrentUri());
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.delete(OfficialAccountDetail.class);
	}

    /**
     * 搜索公众号
     * @param param
     * @param offset
     * @param limit
     * @return ResultGetPspInfoList
     * @throws ResourceException
     */
	public ResultGetPspInfoList searchOfficialAccount(String param,
                                                      int offset, int limit) throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas?keyword=");
		// The keyword is percent-encoded with Uri.encode, so spaces or '&' in it stay inside the
		// keyword value.
		strUrl = strUrl.concat(Uri.encode(param));
		// Paging is sent only when either value is positive: offset 0 with limit 20 gives
		// "&$offset=0&$limit=20", while 0 and 0 send no paging parameters at all. Both parameters
		// always go together, so offset 10 with limit 0 sends "$limit=0".
		if (offset > 0 || limit > 0) {
			strUrl = strUrl.concat("&$offset=");
			strUrl = strUrl.concat(String.valueOf(offset));
			strUrl = strUrl.concat("&$limit=");
			strUrl = strUrl.concat(String.valueOf(limit));
		}
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.get(ResultGetPspInfoList.class);
	}

    /**
     * 获取公众号详情 列表
     * @param list
     * @return ResultGetPspInfoList
     * @throws ResourceException
     */
	public ResultGetPspInfoList getOfficialAccountInfo(List<Long> list)
			throws ResourceException {
		// A null or empty id list returns null without any request, so callers must check for null
		// as well as catch ResourceException.
		if (null == list || list.size() == 0) {
			return null;
		}
		StringBuilder strUrl = new StringBuilder(
				OAComFactory.getmBaseUrl());
		strUrl.append("/api/oas/actions/query");

		ClientResource clientResource = new ClientResource(strUrl.toString());
		ClientResourceTool.addContactHeader(clientResource);
		// The ids go in a JSON body rather than the URL, so ids 7 and 9 produce {"oa_ids":[7,9]};
		// on this fresh object, accumulate simply stores the array.
		JSONObject fieldJson = new JSONObject();
		JSONArray fieldArray = new JSONArray();
		for (Long item : list){
			fieldArray.put(item);
		}
		try {
			fieldJson.accumulate("oa_ids", fieldArray);
			clientResource.addField(fieldJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return clientResource.post(ResultGetPspInfoList.class);
	}

    /**
     * 公众号菜单
     * @param oaId
     * @return ResultOfficialAccountMenu
     * @throws ResourceException
     */
	public ResultOfficialAccountMenu getOfficialAccountMenu(Long oaId)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas/_oa_id_/menus");
		// String.valueOf on the boxed id turns a null argument into the text "null" in the path
		// instead of throwing.
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(oaId));
		EtagClientResource clientResource = new EtagClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.getWithEtag(ResultOfficialAccountMenu.class);
	}

    /**
     * 获取推荐公众号列表
     * @param offset
     * @param limit
     * @return ResultGetRecommendPspList
     * @throws ResourceException
     */
	public ResultGetRecommendPspList getRecommendPspList(int offset, int limit)
			throws ResourceException {
		StringBuilder strUrl = new StringBuilder(OAComFactory.getmBaseUrl());
		String tempUrl = "/api/oas/recommends";
		strUrl.append(tempUrl);
		// Paging follows the same rule as the search, but "?" opens the query because this path
		// has none yet: offset 0 with limit 10 gives "/api/oas/recommends?$offset=0&$limit=10".
		if (offset > 0 || limit > 0) {
			strUrl.append("?$offset=");
			strUrl.append(String.valueOf(offset));
			strUrl.append("&$limit=");
			strUrl.append(String.valueOf(limit));
		}
		ClientResource clientResource = new ClientResource(strUrl.toString());
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource
				.get(ResultGetRecommendPspList.class);
	}

    /**
     * 获取公众号订阅信息
     * @param pspId
     * @return OfficialAccountFollowInfo
     * @throws ResourceException
     */
	public OfficialAccountFollowInfo getOfficialAccountFollowInfo(long pspId)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas/_oa_id_/follow_counts");
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(pspId));
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.get(OfficialAccountFollowInfo.class);
	}

    /**
     * 获取到公众号对应的会话session
     * @param oaId
     * @return OfficalAccountSession
     * @throws ResourceException
     */
	public OfficalAccountSession getOfficialAccountSession(long oaId) throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas/_oa_id_/cs_sessions");
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(oaId));
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.get(OfficalAccountSession.class);
	}

    /**
     * 获取公众号 图文消息
     * @param pspId
     * @param messageId
     * @param limit
     * @return PspGroupMsgs
     * @throws ResourceException
     */
	public PspGroupMsgs getPspGroupMsgs(long pspId, String messageId, long limit)
			throws ResourceException {
		String strUrl = OAComFactory.getmBaseUrl();
		strUrl = strUrl.concat("/api/oas/_oa_id_/messages");
		strUrl = strUrl.replaceAll("_oa_id_", String.valueOf(pspId));
		// Records whether a query parameter is already present, so that the limit parameter gets
		// the right separator.
		boolean param = false;
		// messageId is appended verbatim; a null or empty value leaves it out.
		if (!TextUtils.isEmpty(messageId)) {
			strUrl = strUrl.concat("?message_id=");
			strUrl = strUrl.concat(messageId);
			param = true;
		}
		// A limit of 0 leaves out the limit parameter. For example, "m5" with limit 20 gives
		// "/messages?message_id=m5&$limit=20", an empty id with limit 20 gives
		// "/messages?$limit=20", and an empty id with limit 0 gives "/messages".
		if (limit != 0) {
			if (param) {
				strUrl = strUrl.concat("&");
			} else {
				strUrl = strUrl.concat("?");
			}
			strUrl = strUrl.concat("$limit=");
			strUrl = strUrl.concat(String.valueOf(limit));
		}

		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.get(PspGroupMsgs.class);
	}

    /**
     * 获取 云客服
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
	public OfficialAccountDetail getAssistant() throws ResourceException{
		String strUrl = OAComFactory.getmBaseUrl();
		// A fixed path with no placeholders and no query.
		strUrl = strUrl.concat("/api/customeroas")  ;
		ClientResource clientResource = new ClientResource(strUrl);
		ClientResourceTool.addContactHeader(clientResource);
		return clientResource.get(OfficialAccountDetail.class);
	}

    /**
     * 获取 文件下载token 接口
     * @param oaId
     * @param token_type
     * @param params
     * @param dentryId
     * @return TokenInfo
     * @throws Exception
     */
	public TokenInfo getToken(String oaId, String token_type,String params, String dentryId) throws Exception {

		StringBuilder strUrl = new StringBuilder(OAComFactory.getmBaseUrl());
		strUrl.append("/api/oas/_oa_id_/cs_token");
		// oaId is already a String here; a null oaId becomes "null" in the path through
		// String.valueOf.
		String url = strUrl.toString().replaceAll("_oa_id_", String.valueOf(oaId));
		ClientResource clientResource = new ClientResource(url);
		ClientResourceTool.addContactHeader(clientResource);

		//组装json
		JSONObject json = new JSONObject();
		// The body always carries token_type and params, and carries dentry_id only when it is
		// non-empty. Unlike getOfficialAccountInfo, the body is passed directly to post rather
		// than through addField, and a JSONException from put propagates under the declared
		// Exception.
		json.put("token_type",token_type);
		json.put("params",params);
		if (!TextUtils.isEmpty(dentryId))
			json.put("dentry_id",dentryId);

		return clientResource.post(json.toString(),
				TokenInfo.class);
	}

}
