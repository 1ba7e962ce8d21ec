/*
 * Exposes comment operations to JavaScript. Each JsMethod checks the JSON argument, copies its
 * fields into request values, calls the comment or counter service from CmtIrtServiceFactory, and
 * replies through INativeContext. A success reply is a JSON string with the payload under result.
 * A DaoException becomes a fail reply carrying a message field. getCommentJson is the shared
 * mapping of a comment to JSON, so create, delete and list return the same shape. The constructor
 * has to run first, since it installs the configuration in the process-wide CmtIrtConfigManager.
 */
package com.nd.android.cmtirt;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.bean.geo.CmtIrtGeography;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论组件对外提供的JS接口
 */
public class CmtIrtForJs{

	private static final String TAG = "CmtIrtForJs";

	/**
	 * Key names are used both to read request JSON and to write replies, so renaming one changes
	 * both sides of the protocol.
	 */
	private static final String PARAM_CLIENT_TYPE = "client_type";
	private static final String PARAM_GEO = "geo";
	private static final String PARAM_SCOPE_ID = "scope_id";
	private static final String PARAM_SCOPE_TYPE = "scope_type";
	private static final String PARAM_RESULT = "result";
	private static final String PARAM_MESSAGE = "message";
	private static final String PARAM_BIZ_TYPE = "biz_type";
	private static final String PARAM_OBJECT_TYPE = "object_type";
	private static final String PARAM_OBJECT_ID = "object_id";
	private static final String PARAM_OBJECT_UID = "object_uid";
	private static final String PARAM_PARENT_OBJECT_TYPE = "parent_object_type";
	private static final String PARAM_PARENT_OBJECT_ID = "parent_object_id";
	private static final String PARAM_PARENT_OBJECT_UID = "parent_object_uid";
	private static final String PARAM_FORUM_ID = "forum_id";
	private static final String PARAM_FORUM_CATEGORY = "forum_category";
	private static final String PARAM_CONTENT = "content";
	private static final String PARAM_ID = "id";
	private static final String PARAM_ADDITION = "addition";
	private static final String PARAM_LONGTITUDE = "longtitude";
	private static final String PARAM_LATITUDE = "latitude";
	private static final String PARAM_CITY = "city";
	private static final String PARAM_ADDRESS = "address";
	private static final String PARAM_ORG_ID = "orgId";
	private static final String PARAM_V_ORG_ID = "vOrgId";

	/**
	 * Rejects a null configuration, then replaces the process-wide configuration in
	 * CmtIrtConfigManager, which also rebinds CmtIrtUrl; a second instance therefore overrides the
	 * settings of the first.
	 */
	public CmtIrtForJs(ICmtIrtConfigInterface configInterface) {
		if (configInterface == null) {
			throw new IllegalArgumentException("ICmtIrtConfigInterface 不能为空");
		}
		CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(configInterface);
	}
	
	@JsMethod(sync = false)
	public void createComment(final INativeContext context, final JSONObject param, final String bizId) {
		// On a null param the context has already received a fail reply, so nothing else is sent.
		if (!checkIsValidParam(context, param)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "createComment param = " + param.toString());
				CmtIrtPostComment comment = new CmtIrtPostComment();
				// Absent string fields become empty strings and absent uids become 0 through
				// optString and optLong.
				comment.setBizType(param.optString(PARAM_BIZ_TYPE));
				comment.setObjectType(param.optString(PARAM_OBJECT_TYPE));
				comment.setObjectId(param.optString(PARAM_OBJECT_ID));
				comment.setObjectUid(param.optLong(PARAM_OBJECT_UID));
				// parent_object_type is set only when the key is present, so otherwise the bean
				// keeps its own default, unlike parent_object_id, which becomes an empty string.
				if (param.has(PARAM_PARENT_OBJECT_TYPE)) {
					comment.setParentObjectType(param.optString(PARAM_PARENT_OBJECT_TYPE));
				}
				comment.setParentObjectId(param.optString(PARAM_PARENT_OBJECT_ID));
				comment.setParentObjectUid(param.optLong(PARAM_PARENT_OBJECT_UID));
				comment.setForumId(param.optString(PARAM_FORUM_ID));
				comment.setForumCategory(param.optString(PARAM_FORUM_CATEGORY));
				comment.setContent(param.optString(PARAM_CONTENT));
				comment.setClientType(param.optString(PARAM_CLIENT_TYPE));
				// geo is optional; a value that is not an object is treated as absent.
				JSONObject geo = param.optJSONObject(PARAM_GEO);
				if (geo != null) {
					CmtIrtGeography geography = new CmtIrtGeography();
					geography.setLongtitude(geo.optString(PARAM_LONGTITUDE));
					geography.setLatitude(geo.optString(PARAM_LATITUDE));
					geography.setCity(geo.optString(PARAM_CITY));
					geography.setAddress(geo.optString(PARAM_ADDRESS));
					comment.setGeo(geography);
				}
				comment.setAddition(param.optString(PARAM_ADDITION));
				comment.setScopeId(param.optString(PARAM_SCOPE_ID));
				comment.setScopeType(param.optString(PARAM_SCOPE_TYPE));
				 // -1 marks an organisation id the caller did not send, e.g. {} gives orgId = -1
				 // and vOrgId = -1.
				 long orgId = param.optLong(PARAM_ORG_ID, -1);
				 long vOrgId = param.optLong(PARAM_V_ORG_ID, -1);
				JSONObject resultJson = new JSONObject();
				try {
					CmtIrtComment item = CmtIrtServiceFactory.INSTANCE
							.getCmtIrtCommentService().createComment(comment, orgId, vOrgId, bizId);
					// A null comment from the service yields null here, and org.json put with a
					// null value leaves result out of the reply.
					JSONObject commentJson = getCommentJson(item);
					try {
						resultJson.put(PARAM_RESULT, commentJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					context.success(resultJson.toString());
				} catch (DaoException e) {
					e.printStackTrace();
					// resultJson is still empty at this point, so the fail reply holds only the
					// message.
					handleFail(context, e, resultJson);
				}
			}
		}).run();
	}

	@JsMethod(sync = false)
	public void deleteComment(final INativeContext context, final JSONObject param) {
		if (!checkIsValidParam(context, param)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "deleteComment param = " + param.toString());
				JSONObject resultJson = new JSONObject();
				try {
					CmtIrtComment item = CmtIrtServiceFactory.INSTANCE
							.getCmtIrtCommentService().deleteComment(param.optString("comment_id"));
					JSONObject commentJson = getCommentJson(item);
					try {
						resultJson.put(PARAM_RESULT, commentJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					context.success(resultJson.toString());
				} catch (DaoException e) {
					e.printStackTrace();
					handleFail(context, e, resultJson);
				}
			}
		}).run();
	}

	/**
	 * Copies the comment fields under the reply keys and nests geo only when it is present. A
	 * JSONException stops the filling, but the partial object is still returned.
	 */
	private static JSONObject getCommentJson(CmtIrtComment comment) {
		if (comment == null) {
			return null;
		}
		JSONObject resultJson = new JSONObject();
		try {
			resultJson.put(PARAM_ID, comment.getId());
			resultJson.put("cmt_id", comment.getCmtId());
			resultJson.put("uid", comment.getUid());
			resultJson.put("op_time", comment.getOpTime());
			resultJson.put(PARAM_CONTENT, comment.getContent());
			resultJson.put(PARAM_BIZ_TYPE, comment.getBizType());
			resultJson.put(PARAM_OBJECT_TYPE, comment.getObjectType());
			resultJson.put(PARAM_OBJECT_ID, comment.getObjectId());
			resultJson.put(PARAM_OBJECT_UID, comment.getObjectUid());
			resultJson.put(PARAM_PARENT_OBJECT_TYPE, comment.getParentObjectType());
			resultJson.put(PARAM_PARENT_OBJECT_ID, comment.getParentObjectId());
			resultJson.put(PARAM_PARENT_OBJECT_UID, comment.getParentObjectUid());
			resultJson.put(PARAM_FORUM_CATEGORY, comment.getForumCategory());
			resultJson.put(PARAM_FORUM_ID, comment.getForumId());
			resultJson.put(PARAM_CLIENT_TYPE, comment.getClientType());
			if (comment.getGeo() != null) {
				CmtIrtGeography geojson = comment.getGeo();
				JSONObject geo = new JSONObject();
				geo.put(PARAM_LONGTITUDE, geojson.getLongtitude());
				geo.put(PARAM_LATITUDE, geojson.getLatitude());
				geo.put(PARAM_CITY, geojson.getCity());
				geo.put(PARAM_ADDRESS, geojson.getAddress());
				resultJson.put(PARAM_GEO, geo);
			}
			resultJson.put("status", comment.getStatus());
			resultJson.put(PARAM_SCOPE_TYPE, comment.getScopeType());
			resultJson.put(PARAM_SCOPE_ID, comment.getScopeId());
			resultJson.put(PARAM_ADDITION, comment.getAddition());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultJson;
	}

	/**
	 * Returns false and sends a fail reply built by ProtocolUtils when param is null; any non-null
	 * object passes, even one that lacks every expected key.
	 */
	private static boolean checkIsValidParam(INativeContext context, JSONObject param) {
		if (param == null) {
			Log.w(TAG, "param is null");
			context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
			return false;
		}
		return true;
	}

	@JsMethod(sync = false)
	public void getCommentList(final INativeContext context, final JSONObject param) {
		if (!checkIsValidParam(context, param)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "getCommentList param = " + param.toString());
				String bizType = param.optString(PARAM_BIZ_TYPE);
				String objectId = param.optString(PARAM_OBJECT_ID);
				// Without max_cmt_id the bound is Long.MAX_VALUE; a value that is present but not
				// numeric becomes 0 through optLong.
				long maxCmtId = Long.MAX_VALUE;
				if (param.has("max_cmt_id")) {
					maxCmtId = param.optLong("max_cmt_id");
				}
				// size defaults to 0 and $count to false when absent.
				int size = param.optInt("size");
				boolean isNeedCount = param.optBoolean("$count");
				long orgId = param.optLong(PARAM_ORG_ID, -1);
				long vOrgId = param.optLong(PARAM_V_ORG_ID, -1);
				JSONObject resultJson = new JSONObject();
				try {
					CmtIrtCommentList commentList = CmtIrtServiceFactory.INSTANCE
							.getCmtIrtCommentService().getCommentList(bizType,
									objectId, maxCmtId, size, isNeedCount, null, orgId, vOrgId);
					JSONObject resultObj = new JSONObject();
					try {
						// items is always written as an array, left empty when the service returns
						// no list.
						resultObj.put("count", commentList.getCount());
						JSONArray jsonArray = new JSONArray();
						List<CmtIrtComment> list = commentList.getItems();
						if (list != null) {
							for (CmtIrtComment comment : list) {
								// A null element becomes a JSON null entry, since getCommentJson
								// returns null for it.
								jsonArray.put(getCommentJson(comment));
							}
						}
						resultObj.put("items", jsonArray);
						resultJson.put(PARAM_RESULT, resultObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					context.success(resultJson.toString());
				} catch (DaoException e) {
					e.printStackTrace();
					handleFail(context, e, resultJson);
				}
			}
		}).run();
	}

	@JsMethod(sync = false)
	public void getObjectCounterList(final INativeContext context, final JSONObject param) {
		if (!checkIsValidParam(context, param)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "getObjectCounterList param = " + param.toString());
				String bizType = param.optString(PARAM_BIZ_TYPE);
				String objectType = param.optString(PARAM_OBJECT_TYPE);
				List<String> objectIdList = null;
				// object_ids is optional. Each element is converted with optString, so numbers
				// become strings, and a missing array passes null to the service.
				JSONArray objectIdsJsonArray = param.optJSONArray("object_ids");
				if (objectIdsJsonArray != null) {
					objectIdList = new ArrayList<String>(objectIdsJsonArray.length());
					for (int i = 0; i < objectIdsJsonArray.length(); i++) {
						objectIdList.add(objectIdsJsonArray.optString(i));
					}
				}
				// $select is split on commas without trimming, e.g. "praise,favor" gives [praise,
				// favor], while "praise, favor" keeps " favor" with its leading space. An empty
				// value passes null.
				String selectStr = param.optString("$select");
				List<String> selectList = null;
				if (!TextUtils.isEmpty(selectStr)) {
					String[] arr = selectStr.split(",");
					selectList = new ArrayList<String>(arr.length);
					for (String obj : arr) {
						selectList.add(obj);
					}
				}
				long orgId = param.optLong(PARAM_ORG_ID, -1);
				long vOrgId = param.optLong(PARAM_V_ORG_ID, -1);
				JSONObject resultJson = new JSONObject();
				try {
					CmtIrtObjectCounterList objectCounterList = CmtIrtServiceFactory.INSTANCE
							.getCmtIrtCounterService().getObjectCounterList(
									bizType, objectType, objectIdList, selectList, orgId, vOrgId);
					JSONObject resultObj = new JSONObject();
					try {
						resultObj.put("count", objectCounterList.getCount());
						JSONArray jsonArray = new JSONArray();
						List<CmtIrtObjectCounter> list = objectCounterList.getItems();
						if (list != null) {
							for (CmtIrtObjectCounter counter : list) {
								JSONObject json = new JSONObject();
								// A JSON error here only drops the remaining fields of this entry,
								// which is still appended to the array.
								try {
									json.put(PARAM_ID, counter.getId());
									json.put("comment", counter.getComment());
									json.put("praise", counter.getPraise());
									json.put("favor", counter.getFavor());
									json.put("is_praised", counter.isPraised());
									json.put("is_favored", counter.isFavored());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								jsonArray.put(json);
							}
						}
						resultObj.put("items", jsonArray);
						resultJson.put(PARAM_RESULT, resultObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					context.success(resultJson.toString());
				} catch (DaoException e) {
					e.printStackTrace();
					handleFail(context, e, resultJson);
				}
			}
		}).run();
	}

	/**
	 * Writes "DaoException " plus the exception message into resultJson and sends it as the fail
	 * reply, e.g. message timeout gives {"message":"DaoException timeout"}; a null message shows
	 * as the text null.
	 */
	private void handleFail(INativeContext context, DaoException e,
			JSONObject resultJson) {
		try {
			resultJson.put(PARAM_MESSAGE, "DaoException " + e.getMessage());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		context.fail(resultJson.toString());
	}
}
