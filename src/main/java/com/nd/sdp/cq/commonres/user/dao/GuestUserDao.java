/*
 * Looks up guest-mode users by id through a REST POST and turns the reply into UserInfoGuestMode
 * objects. getUserInfos serializes the ids into a JSON array, posts it to a query address built
 * from a configured base URL, and parses the reply's "items" array into a map keyed by user id.
 * getUserInfo wraps one id in a list and picks its entry from that map. An empty, unparsable or
 * item-less reply yields null, while a DaoException from the post reaches the caller.
 */
package com.nd.sdp.cq.commonres.user.dao;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.sdp.cq.commonres.user.bean.UserInfoGuestMode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * guest模式用户Dao
 */
public class GuestUserDao extends RestDao<UserInfoGuestMode> {

	private static final String TAG = "GuestUserDao";

	/**
	 * The base URL is read from the org server adapter's "mypage_url" property on every call and
	 * must end with a separator, because the query path is appended to it directly.
	 */
	private String getBaseUrl() {
		return AppFactory.instance().getConfigManager()
				.getServiceBean("com.nd.sdp.android.org.server.adapter.orgserveradapter")
				.getProperty("mypage_url", "");
	}

	@Override
	protected String getResourceUri() {
		return getBaseUrl() + "pages/users/actions/query";
	}

	public Map<Long, UserInfoGuestMode> getUserInfos(List<Long> userIds) throws DaoException {
		String result = post(getResourceUri(), parseJson(userIds), null, String.class);
		return dealGuestUserResult(result);
	}

	public UserInfoGuestMode getUserInfo(long userId) throws DaoException {
		List<Long> longArray = new ArrayList<Long>(1);
		longArray.add(Long.valueOf(userId));

		Map<Long, UserInfoGuestMode> map = getUserInfos(longArray);
		if (map != null) {
			return map.get(Long.valueOf(userId));
		} else {
			return null;
		}
	}

	/**
	 * For ids [5, 7] this yields [{"user_id":5},{"user_id":7}]; if building the JSON fails, the
	 * error is logged and an empty string is sent.
	 */
	private String parseJson(List<Long> userids) {
		String jsonStr = "";
		try {
			JSONArray jsonobj = new JSONArray();
			for (Long userid : userids) {
				JSONObject json = new JSONObject();
				json.put("user_id", userid);
				jsonobj.put(json);
			}
			jsonStr = jsonobj.toString();
		} catch (JSONException e) {
			Logger.e(TAG, e.getMessage());
		}
		return jsonStr;
	}

	/**
	 * 将 json 转化为map
	 */
	private Map<Long, UserInfoGuestMode> dealGuestUserResult(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonobj = new JSONObject(result);
				JSONArray items = jsonobj.optJSONArray("items");
				// An empty items array returns null, not an empty map, so callers must check for
				// null.
				if (items != null && items.length() > 0) {
					Map<Long, UserInfoGuestMode> userInfoMap = new ArrayMap<Long, UserInfoGuestMode>();
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.optJSONObject(i);
						if (item != null) {
							// A missing user_id gives 0 and a missing name gives an empty string;
							// repeated ids keep the last item.
							long userId = item.optLong("user_id");
							String name = item.optString("name");
							UserInfoGuestMode userInfo = new UserInfoGuestMode(userId, name);
							userInfoMap.put(Long.valueOf(userId), userInfo);
						}
					}
					return userInfoMap;
				}
			} catch (JSONException e) {
				Logger.e(TAG, e.getMessage());
			}
		}
		return null;
	}
}
