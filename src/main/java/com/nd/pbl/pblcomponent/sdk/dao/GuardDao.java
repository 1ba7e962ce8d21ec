/*
 * Builds each guard and level request from three parts: a body map for POST calls, a URL template
 * with ${...} placeholders, and a parameter map from URLParam.getGlobalParam that BaseDao uses to
 * fill those placeholders before sending. Guard calls go to the host bound to _guardUrl, level
 * calls to _cultureUrl, and the coin query to _url. The boost upgrade also signs its body with an
 * MD5 digest tied to the current user. The coin query skips the network entirely for guest
 * sessions.
 */
package com.nd.pbl.pblcomponent.sdk.dao;

import com.nd.pbl.pblcomponent.sdk.dao.base.BaseDao;
import com.nd.pbl.pblcomponent.sdk.dao.base.RequestType;
import com.nd.pbl.pblcomponent.sdk.dao.base.URLParam;
import com.nd.pbl.pblcomponent.sdk.domain.SlavesGuardCoinInfo;
import com.nd.pbl.pblcomponent.sdk.domain.SlavesGuardTaskFinishInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * guard service api
 */
public final class GuardDao {

	private GuardDao() {
	}

	public static String upgrade(String sId, String uniqueNo) throws ResourceException {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("sid", sId);
		body.put("unique_no", uniqueNo);
		// The global map only fills the ${_guardUrl} placeholder here; the body carries the
		// request data.
		return BaseDao.doRequest(RequestType.POST, "${_guardUrl}/v0.1/slaves/upgrade", body, URLParam.getGlobalParam(), String.class);
	}

	public static String boostUpgrade(String sId, String guardCoin, String uniqueNo) throws ResourceException {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("sid", sId);
		body.put("guard_coin", guardCoin);
		body.put("unique_no", uniqueNo);

		// 签名: MD5(guardCoin + sId + uniqueNo + userId)
		StringBuilder sb = new StringBuilder();
		if (guardCoin != null) {
			sb.append(guardCoin);
		}
		if (sId != null) {
			sb.append(sId);
		}
		if (uniqueNo != null) {
			sb.append(uniqueNo);
		}
		sb.append(URLParam.getUserId());
		String sign = MD5.getMD5(sb.toString());
		body.put("sign", sign);

		return BaseDao.doRequest(RequestType.POST, "${_guardUrl}/v0.1/slaves/boostUpgrade", body, URLParam.getGlobalParam(), String.class);
	}

	public static SlavesGuardCoinInfo getGuardCoinInfo(long uid) throws ResourceException {
		if (UCManager.getInstance().isGuest()) {
			// Guests get an empty info object instead of a response, so no request is made under a
			// guest session.
			return new SlavesGuardCoinInfo();
		}

		Map<String, Object> params = URLParam.getGlobalParam();
		// getGlobalParam builds a fresh map on each call, so adding uid here does not leak into
		// other requests; it fills the ${uid} placeholder in the query string.
		params.put("uid", uid);
		return BaseDao.doRequest(RequestType.GET, "${_url}/v0.9/${_orgName}/data?uid=${uid}&field=guardCoin", null, params, SlavesGuardCoinInfo.class);
	}

	public static String getBatchGuardInfo(List<String> sIds) throws ResourceException {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("sids", sIds);
		return BaseDao.doRequest(RequestType.POST, "${_guardUrl}/v0.1/slaves/batchGetGuardInfo", body, URLParam.getGlobalParam(), String.class);
	}

	public static String getGuardBoostRule() throws ResourceException {
		return BaseDao.doRequest(RequestType.GET, "${_guardUrl}/v0.1/slaves/upgrade/rule/boostRule", null, URLParam.getGlobalParam(), String.class);
	}

	public static String getGuardMergeRule() throws ResourceException {
		return BaseDao.doRequest(RequestType.GET, "${_guardUrl}/v0.1/slaves/upgrade/rule/mergeRule", null, URLParam.getGlobalParam(), String.class);

	}

	public static SlavesGuardTaskFinishInfo getGuardTaskIsFinish() throws ResourceException {
		return BaseDao.doRequest(RequestType.GET, "${_guardUrl}/v0.1/slaves/guardTaskIsFinish", null, URLParam.getGlobalParam(), SlavesGuardTaskFinishInfo.class);
	}

	/**
	 * 获取等级的划分
	 */
	public static String getLevelsTitle(int level_type) throws ResourceException {

		Map<String, Object> params = URLParam.getGlobalParam();
		// Fills ${levelType} in the template below; the body is null for this GET.
		params.put("levelType", level_type);
		return BaseDao.doRequest(RequestType.GET, "${_cultureUrl}/v0.1/levels/title?level_type=${levelType}", null, params, String.class);

	}

	/**
	 * 查询其他用户的等级精灵
	 * 
	 * @param level_type
	 *            类型 1 活跃 2 经验 3番茄
	 * @throws ResourceException
	 */
	public static String postQueryOtherLevels(long uid, int level_type, List<String> bizId) throws ResourceException {
		Map<String, Object> bodys = new HashMap<String, Object>();
		bodys.put("uid", uid);
		bodys.put("level_type", level_type);
		bodys.put("bizid", bizId);
		// Unlike getLevelsTitle, the level type and uid travel in the JSON body, not in the URL.
		return BaseDao.doRequest(RequestType.POST, "${_cultureUrl}/v0.1/levels/actions/other_query", bodys, URLParam.getGlobalParam(), String.class);
	}

	/**
	 * 获取指定用户的等级信息
	 * 
	 * @param accountList
	 *            用户列表，请求体 {"level_type": ..., "account": [...]}
	 * @throws ResourceException
	 */
	public static String postLevelsBatchDiffQuery(int level_type, List<?> accountList) throws ResourceException {
		Map<String, Object> bodys = new HashMap<String, Object>();
		bodys.put("level_type", level_type);
		bodys.put("account", accountList);
		final String urlString = "${_cultureUrl}/v0.1/levels/actions/batch_diff_query";
		return BaseDao.doRequest(RequestType.POST, urlString, bodys, URLParam.getGlobalParam(), String.class);
	}
}
