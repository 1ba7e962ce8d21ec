/*
 * Wraps the content service's dentry REST resource for Android callers. Metadata calls validate
 * their arguments, build a URL from the resource path with the session as a query parameter, and
 * go through RestDao's post, put, get, patch and delete. Upload and download calls build a URL and
 * a DataProcessOptions, then hand the transfer to the DataTransfer singleton. The class keeps no
 * instance state, so each call builds its own buffers, maps and processors. Where a direct flag
 * equals 1, platform processors and downloaders replace the content ones.
 */
package com.nd.smartcan.content.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.download.ContentFileDownLoader;
import com.nd.smartcan.content.download.PlatFormDataProcessorForDownFile;
import com.nd.smartcan.content.download.PlatFormFileDownLoader;
import com.nd.smartcan.content.download.SSLContentFileDownLoader;
import com.nd.smartcan.content.download.SSLPlatFormFileDownLoader;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.DentryList;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.upload.ContentDataProcessor;
import com.nd.smartcan.content.upload.ExtraUploadParam;
import com.nd.smartcan.content.upload.PlatFormDataProcessor;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.content.utils.Utils;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 云存储| static模块DentryDao
 */
public class DentryDao extends RestDao<Dentry> {
	/**
	 * Log tag used when Jackson fails to serialize a Dentry in create and quickUploadByMd5.
	 */
	private static final String TAG = "DentryDao";
	/**
	 * Opens the query string, so it must follow the path directly; every later parameter is joined
	 * with '&'.
	 */
	private static final String URI_SESSION = "?session=";
	private static final String URL_SEPARATOR = "/";
	/**
	 * Messages for the DaoException thrown when an argument check fails. Each check in this class
	 * uses code 1000 and rejects before any request or file work starts.
	 */
	private static final String LOG_NULL_DENTRY = "dentry为空";
	private static final String LOG_NULL_SESSION = "session为空";
	private static final String LOG_NULL_DENTRY_ID = "dentry_id为空";
	private static final String LOG_LOCAL_URI = "localUri为空";
	private static final String LOG_LOCAL_FILE = "本地文件不存在";

	@Override
	protected final String getResourceUri() {
		// Base path for most dentry endpoints. The ${ContentBaseUrl} placeholder stays in the
		// string, and methods append '/'+id, '/actions/...' or a query to it; share, upload status
		// and transfers use other bases.
		return "${ContentBaseUrl}dentries";
	}

	/**
	 * 创建
	 * 
	 * @param dentry 实体信息
	 * @param capacity 所需扩容
	 * @param expireDays 有效期限制
	 * @param session 令牌
	 * @return 返回新创建的Dentry
	 * @throws DaoException 异常
	 */
	public final Dentry create(Dentry dentry, int capacity, int expireDays,
			UUID session) throws DaoException {

		// session is mandatory here because it is the only query parameter of the POST URL.
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// A new ObjectMapper turns the Dentry into a JSON object string. A serialization failure
		// is only logged, which leaves bodyStr null.
		ObjectMapper obj = new ObjectMapper();
		String bodyStr = null;
		try {
			bodyStr = obj.writeValueAsString(dentry);
		} catch (JsonProcessingException e) {
			Log.e(TAG, e.getMessage());
		}
		// Removes the closing brace so more fields can be spliced into the same object. For
		// example {"name":"a"} becomes {"name":"a", and the append below closes it again as
		// {"name":"a","capacity":10,"expire_days":7}.
		StringBuffer requestBodyBuffer = new StringBuffer(bodyStr);
		if (bodyStr != null) {
			requestBodyBuffer.delete(bodyStr.length() - 1, bodyStr.length());
		}

		// capacity and expire_days are always written, zero and negative values included.
		// quickUploadByMd5 differs: it leaves expire_days out when that value is negative.
		requestBodyBuffer.append(",\"capacity\":" + capacity
				+ ",\"expire_days\":" + expireDays + "}");

		// POSTs the hand-built JSON text to dentries?session=<uuid> and maps the reply to a
		// Dentry.
		StringBuilder strMap = new StringBuilder(URI_SESSION).append(session);
		return post(getResourceUri() + strMap.toString(),
				requestBodyBuffer.toString(), null, Dentry.class);
	}

	/**
	 * 修改
	 * 
	 * @param dentry 实体信息
	 * @param session 令牌
	 * @return 返回修改的Dentry
	 * @throws DaoException 异常
	 */
	public final Dentry edit(Dentry dentry, UUID session) throws DaoException {

		// dentry is read before any check, so callers must pass a non-null Dentry. The id check
		// comes before the session check, so a missing id is reported first.
		UUID dentryId = dentry.getDentryId();
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// Builds /<dentryId>?session=<session>. The whole Dentry is passed as the PUT body, and
		// the reply is read back as the updated Dentry.
		StringBuilder strMap = new StringBuilder().append(URL_SEPARATOR)
				.append(dentryId).append(URI_SESSION).append(session);
		return put(getResourceUri() + strMap.toString(), dentry, null,
				Dentry.class);

	}

	/**
	 * 删除 DELETE /dentries/{dentry_id}
	 * 
	 * @param dentry 实体信息
	 * @param session 令牌
	 * @throws DaoException 异常
	 */
	public final void delete(Dentry dentry, UUID session) throws DaoException {

		// The checks run in the order dentry, session, dentry id, so the first failing check
		// decides the message.
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		UUID dentryId = dentry.getDentryId();

		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}

		StringBuilder strMap = new StringBuilder().append(URL_SEPARATOR)
				.append(dentryId).append(URI_SESSION).append(session);
		// Calls RestDao's three-argument delete with the built URL, not this method again, because
		// the signatures differ. Nothing is returned to the caller.
		delete(getResourceUri() + strMap.toString(), null, null);
	}

	/**
	 * 查询 /dentires/{dentry_id}：获取dentry
	 * 
	 * @param dentryId
	 *            dentryId
	 * @param session
	 *            令牌
	 * @return dentry
	 * @throws DaoException 异常
	 */
	public final Dentry get(UUID dentryId, UUID session) throws DaoException {
		// The dentry id is required but the session is optional. Without a session the URL is
		// dentries/<id>; with one, ?session=<uuid> follows.
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}

		StringBuffer sb = new StringBuffer();
		sb.append(URL_SEPARATOR + dentryId);
		if (session != null) {
			sb.append(URI_SESSION + session);
		}
		return get(getResourceUri() + sb.toString(), null, Dentry.class);
	}

	/**
	 * 移动文件或者文件夹
	 * 
	 * @param srcDentryId 原文件/文件夹的fid
	 * @param dstDentryId 移动至的文件/文件夹的fid
	 * @param session 令牌
	 * @throws DaoException
	 */
	public final void move(UUID srcDentryId, UUID dstDentryId, UUID session)
			throws DaoException {
		// Source, destination and session are each required and are checked in that order.
		if (srcDentryId == null) {
			throw new DaoException(1000,
					"src_dentry_id为空");
		}
		if (dstDentryId == null) {
			throw new DaoException(1000,
					"dst_dentry_id为空");

		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		// The destination id travels in the PUT body as dst_dentry_id and the source id is in the
		// path, e.g. /<src>/actions/move?session=<s>. The String reply is discarded.
		Map<String, Object> para = new HashMap<String, Object>();
		para.put("dst_dentry_id", dstDentryId);
		StringBuffer sb = new StringBuffer();
		sb.append(URL_SEPARATOR + srcDentryId);
		sb.append("/actions/move" + URI_SESSION + session);

		put(getResourceUri() + sb.toString(), para, null, String.class);
	}

	/**
	 * 增量统计点击数
	 * 
	 * @param dentryId
	 *            dentryId
	 * @param hits
	 *            增量数
	 * @throws DaoException
	 */
	public final void addHits(UUID dentryId, int hits) throws DaoException {
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}
		// hits must be at least 1, so 0 or a negative count is rejected before any request.
		if (hits <= 0) {
			throw new DaoException(1000, "不合法的hits");
		}
		// No session is sent. The PUT goes to /<dentryId>/actions/hits with the body {hits: n},
		// and its String reply is discarded.
		Map<String, Object> para = new HashMap<String, Object>();
		para.put("hits", hits);
		StringBuffer sb = new StringBuffer();
		sb.append(URL_SEPARATOR + dentryId);
		sb.append("/actions/hits");

		put(getResourceUri() + sb.toString(), para, null, String.class);
	}

	/**
	 * 文件夹的生成分享地址
	 * 
	 * @param dentryId
	 *            dentryId
	 * @param session
	 *            令牌
	 * @throws DaoException
	 */
	public final void share(UUID dentryId, String password, UUID session)
			throws DaoException {
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		// The target is /<dentryId>/actions/share?session=<s>, created by POST.
		StringBuffer sb = new StringBuffer();
		sb.append(URL_SEPARATOR + dentryId);
		sb.append("/actions/share" + URI_SESSION + session);
		Map<String, Object> map = new HashMap<String, Object>();
		// Both branches POST the same URL with a map body. A non-empty password adds a password
		// entry, while a null or empty one sends an empty map instead of null.
		if (!TextUtils.isEmpty(password)) {
			map.put("password", password);
			post(getResourceUri() + sb.toString(), map, null, String.class);
		} else {
			post(getResourceUri() + sb.toString(), map, null, String.class);
		}
	}

	/**
	 * 取消文件夹的生成分享地址
	 * 
	 * @param dentryId
	 *            dentryId
	 * @param session
	 *            令牌
	 * @throws DaoException
	 */
	public final void unShare(UUID dentryId, UUID session) throws DaoException {
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(URL_SEPARATOR + dentryId);
		sb.append("/actions/unshare" + URI_SESSION + session);

		// Unlike share, this POST carries a null body, and its String reply is discarded.
		post(getResourceUri() + sb.toString(), null, null, String.class);
	}

	/**
	 * 获取文件分享地址
	 * 
	 * @param dentryId
	 * @return Dentry
	 * @throws DaoException
	 */
	public final Dentry getShare(final UUID dentryId) throws DaoException {
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}
		// Uses the share endpoint next to dentries rather than under it, as
		// ${ContentBaseUrl}share?dentryId=<id>. No session is attached, so the lookup goes by
		// dentry id alone.
		StringBuilder uri = new StringBuilder("${ContentBaseUrl}")
				.append("share").append("?dentryId=")
				.append(dentryId);
		return get(uri.toString(), null, Dentry.class);
	}

	/**
	 * 分享校验密码
	 * 
	 * @param dentryId
	 * @param password
	 * @return Map<String, Object>
	 * @throws DaoException
	 */
	public final Map<String, Object> checkPassword(UUID dentryId, String password)
			throws DaoException {
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}
		// A null or empty password is rejected here, before the URL is built.
		if (TextUtils.isEmpty(password)) {
			throw new DaoException(1000,
					"password为空");
		}
		// Uses the same share URL as getShare, but as a POST with the password in a map body. The
		// reply is returned as a raw Map, without mapping to a model type.
		StringBuilder uri = new StringBuilder("${ContentBaseUrl}")
				.append("share").append("?dentryId=")
				.append(dentryId);
		if (!TextUtils.isEmpty(password)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("password", password);
			return post(uri.toString(), map, null, Map.class);
		} else {
			return post(uri.toString(), null, null, Map.class);
		}
	}

	/**
	 * 获取文件夹容量
	 * 
	 * @param dentryId
	 *            dentryId
	 * @param session
	 *            令牌
	 * @return 容量信息
	 * @throws DaoException
	 */
	public final Map<String, Object> getCapacity(UUID dentryId, UUID session)
			throws DaoException {
		if (dentryId == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY_ID);
		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		// The target is /<dentryId>/actions/capacity?session=<s>. The capacity data comes back as
		// an untyped Map.
		StringBuffer sb = new StringBuffer();
		sb.append(URL_SEPARATOR + dentryId);
		sb.append("/actions/capacity" + URI_SESSION + session);
		return get(getResourceUri() + sb.toString(), null, Map.class);
	}

	/**
	 * 列表
	 * 
	 * @param dentry
	 *            dentry
	 * @param filter
	 *            筛选条件
	 * @param limit
	 *            获取数量上限
	 * @param orderBy
	 *            排序字段
	 * @param session
	 *            令牌
	 * @return dentrylist
	 * @throws DaoException
	 */
	public final DentryList list(Dentry dentry, String filter, int limit,
			String orderBy, UUID session) throws DaoException {
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// The dentry only selects the folder to list. Its id and path are read here; no other
		// field is sent.
		String path = dentry.getPath();
		UUID dentryId = dentry.getDentryId();
		// The query opens with '?' and takes dentryId first, or an encoded path when there is no
		// id. Having neither is an error, so every later parameter can safely start with '&'.
		StringBuffer sb = new StringBuffer("?");
		if (dentryId != null) {
			sb.append("dentryId=");
			sb.append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			sb.append("path=");
			sb.append(Utils.urlEncode(path));
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}

		// filter and orderBy are URL-encoded and sent as the $filter and $orderby parameters; each
		// is left out when empty.
		if (!TextUtils.isEmpty(filter)) {
			sb.append("&$filter=");
			sb.append(Utils.urlEncode(filter));
		}
		// limit is sent only when positive. A limit of 0 or below leaves $limit out of the query.
		if (limit > 0) {
			sb.append("&$limit=");
			sb.append(limit);
		}
		if (!TextUtils.isEmpty(orderBy)) {
			sb.append("&$orderby=");
			sb.append(Utils.urlEncode(orderBy));
		}
		// session is appended last. Its null case was rejected above, so it is always present.
		sb.append("&session=").append(session);
		return get(getResourceUri() + sb.toString(), null, DentryList.class);
	}

	/**
	 * 在指定目录下模糊查询
	 * 
	 * @param path
	 *            path
	 * @param parentId
	 *            parentId
	 * @param name
	 *            name
	 * @param filter
	 *            filter
	 * @param orderby
	 *            orderby
	 * @param limit
	 *            limit
	 * @param session
	 *            session
	 * @param serviceName
	 *            serviceName
	 * @return DentryList
	 * @throws DaoException
	 */
	public final DentryList search(String path, String parentId, String name,
			String filter, String orderby, int limit, UUID session,
			String serviceName) throws DaoException {
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		// The search action sits under the collection, as /actions/search?session=<s>, so the
		// session comes first in the query.
		String url = "/actions/search";
		url += URI_SESSION + session;
		// A non-null parentId wins over path and is added unencoded; an empty but non-null
		// parentId still counts as set. path is encoded and is used only when parentId is null.
		if (parentId != null) {
			url += "&parentId=" + parentId;
		} else if (!TextUtils.isEmpty(path)) {
			url += "&path=" + Utils.urlEncode(path);
		} else {
			throw new DaoException(1000,
					"parentId和path二选一，不可全为空");
		}
		if (!TextUtils.isEmpty(name)) {
			// name goes as given: the chat file search (FileDentryDaoManager) passes it encoded.
			url += "&name=" + name;
		}
		if (!TextUtils.isEmpty(filter)) {
			url += "&$filter=" + Utils.urlEncode(filter);
		}
		if (!TextUtils.isEmpty(orderby)) {
			url += "&$orderby=" + Utils.urlEncode(orderby);
		}
		// Clamps limit into the range 5 to 1000 before sending. For example 0 or 3 becomes 5, 20
		// stays 20, and 5000 becomes 1000, so $limit is always present.
		if (limit <= 5) {
			limit = 5;
		} else if (limit >= 1000) {
			limit = 1000;
		}
		url += "&$limit=" + limit;
		// serviceName is optional and URL-encoded, and it goes last in the query.
		if (!TextUtils.isEmpty(serviceName)) {
			url = url + "&serviceName=" + Utils.urlEncode(serviceName);
		}
		return get(getResourceUri() + url.toString(), null, DentryList.class);
	}

	/**
	 * 批量查询
	 * 
	 * @param dentryIds dentryids
	 * @param paths paths
	 * @param orderBy orderby
	 * @param session session
	 * @return DentryList
	 * @throws DaoException
	 */
	public final DentryList multiGet(List<UUID> dentryIds, List<String> paths,
			String orderBy, UUID session) throws DaoException {

		// Only the session is required up front. The id and path lists are checked inside their
		// branches below.
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		String url;

		Map<String, Object> para = new HashMap<String, Object>();
		// A non-null dentryIds list wins over paths. Any null id or empty path rejects the whole
		// batch before a request is made. An empty list passes the loop and is still sent.
		if (dentryIds != null) {
			for (int i = 0; i < dentryIds.size(); i++) {
				if (dentryIds.get(i) == null) {
					throw new DaoException(
							1000, LOG_NULL_DENTRY_ID);
				}
			}
			para.put("dentry_ids", dentryIds);
		} else if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				if (TextUtils.isEmpty(paths.get(i))) {
					throw new DaoException(
							1000, "path为空");
				}
			}
			para.put("paths", paths);
		} else {
			throw new DaoException(1000,
					"dentry_ids和paths二选一，不可全为空");
		}
		// The query is just ?session=<s>, plus an encoded $orderby when one is given.
		url = URI_SESSION + session;
		if (!TextUtils.isEmpty(orderBy)) {
			url = url + "&$orderby=" + Utils.urlEncode(orderBy);
		}
		// A batch lookup is a PATCH on the collection URL itself, with dentry_ids or paths in the
		// body. The reply is mapped to a DentryList.
		return patch(getResourceUri() + url, para, null, DentryList.class);
	}

	/**
	 * 批量查询
	 * 
	 * @param dentryIds dentryids
	 * @param paths paths
	 * @param orderBy orderby
	 * @param session session
	 * @param throwErr throwerr
	 * @return DentryList
	 * @throws DaoException
	 */
	public final DentryList multiGet(List<UUID> dentryIds, List<String> paths,
			String orderBy, UUID session, boolean throwErr)
			throws DaoException {

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		String url;

		Map<String, Object> para = new HashMap<String, Object>();
		if (dentryIds != null) {
			for (int i = 0; i < dentryIds.size(); i++) {
				if (dentryIds.get(i) == null) {
					throw new DaoException(
							1000, LOG_NULL_DENTRY_ID);
				}
			}
			para.put("dentry_ids", dentryIds);
		} else if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				if (TextUtils.isEmpty(paths.get(i))) {
					throw new DaoException(
							1000, "path为空");
				}
			}
			para.put("paths", paths);
		} else {
			throw new DaoException(1000,
					"dentry_ids和paths二选一，不可全为空");
		}
		url = URI_SESSION + session;
		if (!TextUtils.isEmpty(orderBy)) {
			url = url + "&$orderby=" + Utils.urlEncode(orderBy);
		}
		// exception is always sent, as true or false, so the flag is explicit whichever way
		// throwErr goes. Apart from this, the method matches the four-argument multiGet.
		if (throwErr) {
			url += "&exception=true";
		} else {
			url += "&exception=false";
		}
		return patch(getResourceUri() + url, para, null, DentryList.class);
	}

	/**
	 * 批量删除
	 * 
	 * @param session session
	 * @throws DaoException daoexception
	 * @param parentId
	 *            parent_id
	 * @param dentryIds
	 *            dentry_ids
	 */
	public final void multiDelete(UUID parentId, List<UUID> dentryIds, UUID session)
			throws DaoException {

		// parentId and the id list are checked before session, so a missing session is reported
		// only once those are valid. A null entry anywhere in dentryIds rejects the batch.
		if (parentId == null) {
			throw new DaoException(1000,
					"parent_id为空");
		}

		if (dentryIds == null) {
			throw new DaoException(1000,
					"dentry_ids为空");
		} else {
			for (int i = 0; i < dentryIds.size(); i++) {
				if (dentryIds.get(i) == null) {
					throw new DaoException(
							1000, LOG_NULL_DENTRY_ID);
				}
			}
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// The body holds parent_id and the full dentry_ids list, serialized from the map.
		Map<String, Object> para = new HashMap<String, Object>();
		para.put("parent_id", parentId);
		para.put("dentry_ids", dentryIds);

		// A batch delete is a PATCH on /actions/delete?session=<s>, unlike the single-item delete,
		// which uses HTTP DELETE on /<id>.
		StringBuilder strMap = new StringBuilder().append("/actions/delete")
				.append(URI_SESSION).append(session);
		patch(getResourceUri() + strMap.toString(), para, null, String.class);
	}

	/**
	 * 批量移动
	 * 
	 * @param parentId parentid
	 * @param dstDentryId dstDentryId
	 * @param dentryIds dentryids
	 * @param session session
	 * @throws DaoException daoexception
	 */
	public final void multiMove(UUID parentId, UUID dstDentryId,
			List<UUID> dentryIds, UUID session) throws DaoException {
		// The required values are checked in the order parent, destination, ids, session. An empty
		// list passes the loop.
		if (parentId == null) {
			throw new DaoException(1000,
					"parent_id为空");
		}

		if (dstDentryId == null) {
			throw new DaoException(1000,
					"dst_dentry_id为空");
		}

		if (dentryIds == null) {
			throw new DaoException(1000,
					"dentry_ids为空");
		} else {
			for (int i = 0; i < dentryIds.size(); i++) {
				if (dentryIds.get(i) == null) {
					throw new DaoException(
							1000, LOG_NULL_DENTRY_ID);
				}
			}
		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// The body carries the source parent, the destination and the ids. The single-item move
		// sends only dst_dentry_id.
		Map<String, Object> para = new HashMap<String, Object>();
		para.put("parent_id", parentId);
		para.put("dst_dentry_id", dstDentryId);
		para.put("dentry_ids", dentryIds);

		StringBuilder strMap = new StringBuilder().append("/actions/move")
				.append(URI_SESSION).append(session);
		patch(getResourceUri() + strMap.toString(), para, null, String.class);
	}

	/**
	 * 批量增量统计点击数
	 * 
	 * @param dentryIds
	 *            dentry_ids
	 * @param hits
	 *            hits
	 * @throws DaoException daoexception
	 */
	public final void addMultiHits(final List<UUID> dentryIds, final List<Integer> hits)
			throws DaoException {
		// Every id must be non-null, and the whole call fails on the first null.
		if (dentryIds == null) {
			throw new DaoException(1000,
					"dentry_ids为空");
		} else {
			for (int i = 0; i < dentryIds.size(); i++) {
				if (dentryIds.get(i) == null) {
					throw new DaoException(
							1000, LOG_NULL_DENTRY_ID);
				}
			}
		}
		// Every hit count must be non-null and at least 1. A null element is caught before it is
		// unboxed by the comparison.
		if (hits == null) {
			throw new DaoException(1000, "hits为空");
		} else {
			for (int i = 0; i < hits.size(); i++) {
				if (hits.get(i) == null || hits.get(i) <= 0) {
					throw new DaoException(1000,
							"不合法的hits");
				}
			}
		}
		Map<String, Object> para = new HashMap<String, Object>();

		// The two lists go into the body unchanged, as dentry_ids and hits. No session is sent;
		// the call is a PATCH on /actions/hits.
		para.put("dentry_ids", dentryIds);
		para.put("hits", hits);
		StringBuilder strMap = new StringBuilder().append("/actions/hits");

		patch(getResourceUri() + strMap.toString(), para, null, String.class);
	}

	/**
	 * 快速上传
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param expireDays expireDays
	 * @param session session
	 * @return Dentry
	 * @throws DaoException daoexception
	 */
	public final Dentry quickUpload(final String localUri, Dentry dentry,
			int expireDays, UUID session) throws DaoException {
		// Only emptiness of the path string is checked here; the MD5 helper receives the File as
		// given.
		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(
					1000, "localUri为空");
		}
		// Only the file's MD5 is sent, through quickUploadByMd5. The file contents are never
		// transferred on this path.
		File file = new File(localUri);
		String md5 = Md5.getFileMD5(file);
		return quickUploadByMd5(md5, dentry, expireDays, session);
	}

	/**
	 * 快速上传
	 * 
	 * @param bytes bytes
	 * @param dentry dentry
	 * @param expireDays expiredays
	 * @param session session
	 * @return Dentry
	 * @throws DaoException daoexception
	 */
	public final Dentry quickUpload(final byte[] bytes, Dentry dentry,
			int expireDays, UUID session) throws DaoException {
		// A null array is rejected; an empty array still goes through the temp-file step.
		if (bytes == null) {
			throw new DaoException(
					1000, "bytes为空");
		}
		// Every byte quick-upload writes to its own file, "tempUpload" plus a random UUID, under
		// the SD path. The MD5 is taken from that file.
		String filePath = FileUtils.getSDPath().getAbsolutePath()
				+ File.separator + "tempUpload" + UUID.randomUUID();
		File file = new File(filePath);
		String md5;
		try {
			Utils.getFileFromBytes(bytes, filePath);
			md5 = Md5.getFileMD5(file);
		} finally {
			// The temp file is only used to compute the MD5 and is removed at once, also when
			// that fails.
			if (file.exists()) {
				file.delete();
			}
		}
		// Reuses the MD5 path, so the dentry, expiry and session checks happen there, after the
		// temp file is already gone.
		return quickUploadByMd5(md5, dentry, expireDays, session);
	}

	/**
	 * 快速上传
	 * 
	 * @param md5 md5
	 * @param dentry dentry
	 * @param expireDays expireDays
	 * @param session session
	 * @return Dentry
	 * @throws DaoException daoexception
	 */
	public final Dentry quickUploadByMd5(final String md5, Dentry dentry,
			int expireDays, UUID session) throws DaoException {
		// These checks also guard both quickUpload overloads, which pass their computed hash
		// straight through. The md5 check runs first.
		if (TextUtils.isEmpty(md5)) {
			throw new DaoException(
					1000, "md5为空");
		}
		if (dentry == null) {
			throw new DaoException(
					1000, LOG_NULL_DENTRY);
		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		// Same splice as in create: serialize the dentry, drop its closing brace, then append the
		// extra fields and close the object again.
		ObjectMapper obj = new ObjectMapper();
		String bodyStr = null;
		try {
			bodyStr = obj.writeValueAsString(dentry);
		} catch (JsonProcessingException e) {
			Log.e(TAG, e.getMessage());
		}
		StringBuffer requestBodyBuffer = new StringBuffer(bodyStr);
		if (bodyStr != null) {
			requestBodyBuffer.delete(bodyStr.length() - 1, bodyStr.length());
		}

		// expireDays of 0 or more adds expire_days; a negative value leaves it out. For example
		// md5 "ab" with 7 days ends in ,"md5":"ab","expire_days":7}, while -1 ends in
		// ,"md5":"ab"}.
		if (expireDays >= 0) {
			requestBodyBuffer.append(",\"md5\":\"" + md5 + "\"" + ",\"expire_days\":"
					+ expireDays + "}");
		} else {
			requestBodyBuffer.append(",\"md5\":\"" + md5 + "\"" + "}");
		}
		// POSTs the JSON text to /actions/quick?session=<s> and returns the Dentry the server
		// sends back.
		StringBuilder strMap = new StringBuilder().append("/actions/quick")
				.append(URI_SESSION).append(session);
		return post(getResourceUri() + strMap.toString(),
				requestBodyBuffer.toString(), null, Dentry.class);
	}

	/**
	 * 上传 ContentDataProcessor
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param params params
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param replace replace
	 * @return String
	 * @throws DaoException daoexception
	 */
	private String upload(String localUri, Dentry dentry,
			Map<String, Object> params, Context context, UUID session,
			IDataProcessListener listener, boolean replace) throws DaoException {
		// The upload URL is ${ContentUploadBaseUrl}upload?session=<s>, plus &k=<encoded path> when
		// the dentry has a path. The dentry must be non-null, which the public callers check.
		StringBuilder url = new StringBuilder(
				"${ContentUploadBaseUrl}upload").append(URI_SESSION).append(
				session);
		if (dentry.getPath() != null) {
			url.append("&k=").append(Utils.urlEncode(dentry.getPath()));
		}
		// ContentDataProcessor gets the context, session and dentry, and the merged params become
		// the transfer's request properties.
		ContentDataProcessor dataProcessor = new ContentDataProcessor(context,
				session, dentry);

		DataProcessOptions options = new DataProcessOptions.Builder()
				.dataProcessor(dataProcessor).requestPropertyHashMap(params)
				.build();
		String uuid = null;
		try {
			// upFile's return string is what this method gives back. replace is forwarded
			// unchanged: file callers pass false, byte callers true.
			uuid = DataTransfer.getInstance().upFile(url.toString(), localUri,
					listener, options, replace);
		} catch (IllegalStateException e) {
			// 使用定制异常替换IllegalStateException异常
			if (e.getMessage().equals("DataTransfer find not net work")) {
				throw new DaoException(1000, "DataTransfer find not net work");
			}
		}
		// An IllegalStateException with any other message is caught without a rethrow, so uuid
		// stays null and the caller receives null.
		return uuid;
	}

	/**
	 * 上传 ContentDataProcessor
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param params params
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param replace replace
	 * @param maxUploadLength maxUploadLength
	 * @param maxConnectTime maxConnectTime
	 * @return String
	 * @throws DaoException daoexception
	 */
	private String upload(String localUri, Dentry dentry,
			Map<String, Object> params, Context context, UUID session,
			IDataProcessListener listener, boolean replace, int maxUploadLength, int maxConnectTime) throws DaoException {
		// Same URL as the basic overload; only the options differ.
		StringBuilder url = new StringBuilder(
				"${ContentUploadBaseUrl}upload").append(URI_SESSION).append(
				session);
		if (dentry.getPath() != null) {
			url.append("&k=").append(Utils.urlEncode(dentry.getPath()));
		}
		// ExtraUploadParam carries the connect-time and upload-length limits to the processor
		// through extraForDataProcess. The values are forwarded unchecked.
		ExtraUploadParam extra = new ExtraUploadParam();
		extra.maxConnectTime = maxConnectTime;
		extra.maxUploadLength = maxUploadLength;
		ContentDataProcessor dataProcessor = new ContentDataProcessor(context,
				session, dentry);

		DataProcessOptions options = new DataProcessOptions.Builder()
				.extraForDataProcess(extra)
				.dataProcessor(dataProcessor).requestPropertyHashMap(params)
				.build();
		String uuid = null;
		try {
			uuid = DataTransfer.getInstance().upFile(url.toString(), localUri,
					listener, options, replace);
		} catch (IllegalStateException e) {
			// 使用定制异常替换IllegalStateException异常
			if (e.getMessage().equals("DataTransfer find not net work")) {
				throw new DaoException(1000, "DataTransfer find not net work");
			}
		}
		return uuid;
	}

    /**
     * 上传 ContentDataProcessor
     * 
     * @param localUri localUri
     * @param dentry dentry
     * @param params params
     * @param context context
     * @param session session
     * @param listener listener
     * @param replace replace
     * @param maxUploadLength maxUploadLength
     * @param maxConnectTime maxConnectTime
     * @param readTime readTime
     * @return String
     * @throws DaoException daoexception
     */
    private String upload(String localUri, Dentry dentry,
            Map<String, Object> params, Context context, UUID session,
            IDataProcessListener listener, boolean replace, int maxUploadLength, int maxConnectTime, int readTime) throws DaoException {
        // Same URL building as the other private uploads.
        StringBuilder url = new StringBuilder(
                "${ContentUploadBaseUrl}upload").append(URI_SESSION).append(
                        session);
        if (dentry.getPath() != null) {
            url.append("&k=").append(Utils.urlEncode(dentry.getPath()));
        }
        // Like the previous overload, with readTime added to the extra parameters.
        ExtraUploadParam extra = new ExtraUploadParam();
        extra.maxConnectTime = maxConnectTime;
        extra.maxUploadLength = maxUploadLength;
        extra.readTime = readTime;
        ContentDataProcessor dataProcessor = new ContentDataProcessor(context,
                session, dentry);

        DataProcessOptions options = new DataProcessOptions.Builder()
        .extraForDataProcess(extra)
        .dataProcessor(dataProcessor).requestPropertyHashMap(params)
        .build();
        String uuid = null;
        try {
            uuid = DataTransfer.getInstance().upFile(url.toString(), localUri,
                    listener, options, replace);
        } catch (IllegalStateException e) {
            // 使用定制异常替换IllegalStateException异常
            if (e.getMessage().equals("DataTransfer find not net work")) {
                throw new DaoException(1000, "DataTransfer find not net work");
            }
        }
        return uuid;
    }

	
	/**
	 * 上传
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param data data
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String upload(String localUri, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener) throws DaoException {
		// Delegates with replace set to false, so by default an upload does not overwrite an
		// existing file.
		return upload(localUri, dentry, data, context, session, listener, false);
	}

	/**
	 * 上传；replace 为 true 时覆盖服务端同路径的文件
	 */
	public final String upload(String localUri, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener, boolean replace) throws DaoException {

		// Every argument except data is required. The checks run in the order localUri, dentry,
		// session, context, listener.
		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		// Merges the dentry fields and the extra upload data into one property map. data is added
		// second, so on a shared key its value wins.
		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		return upload(localUri, dentry, params, context, session,
				listener, replace);

	}

	/**
	 * 上传,ContentDataProcessor
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param data data
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param maxUploadLength maxUploadLength
	 * @param maxConnectTime maxConnectTime
	 * @param readTime readTime
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String upload(String localUri, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener, int maxUploadLength, int maxConnectTime, int readTime) throws DaoException {

		// Same checks as the seven-argument upload; these values feed the limits version.
		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		// Always uses replace false and goes to the private overload that carries readTime.
		return upload(localUri, dentry, params, context, session,
				listener, false, maxUploadLength, maxConnectTime, readTime);

	}
	
	/**
	 * 上传,PlatFormDataProcessor
	 * 
	 * @param localUri
	 *            localUri
	 * @param dentry
	 *            dentry
	 * @param data
	 *            data
	 * @param context
	 *            context
	 * @param session
	 *            session
	 * @param listener
	 *            listener
	 * @param serviceName
	 *            servicename
	 * @param direct
	 *            direct
	 * @return String
	 * @throws DaoException
	 *             daoexception
	 */
	public final String upload(String localUri, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener,
			String serviceName, int direct) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}
		// serviceName is required even when direct is not 1, although that branch never uses it.
		if (serviceName == null || serviceName.equals("")) {
			throw new DaoException(1000,
					"serviceName为空");
		}

		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		String uuid = null;
		// Any direct value other than 1 falls back to the ContentDataProcessor path; only 1
		// switches to the platform processor.
		if (direct != 1) {
			uuid = upload(localUri, dentry, params, context, session, listener,
					false);
		} else {

			// Reads the base URL from GlobalHttpConfig.getArgument instead of using a ${...}
			// placeholder, and adds direct to the query. For example, with a path this gives
			// <base>upload?session=<s>&direct=1&k=<encoded path>.
			StringBuilder url = new StringBuilder(
					GlobalHttpConfig.getArgument("ContentUploadBaseUrl"))
					.append("upload").append(URI_SESSION).append(session)
					.append("&direct=").append(direct);

			if (dentry.getPath() != null) {
				url.append("&k=").append(Utils.urlEncode(dentry.getPath()));
			}

			// PlatFormDataProcessor also receives serviceName and direct, which the content
			// processor does not take.
			PlatFormDataProcessor dataProcessor = new PlatFormDataProcessor(context,
					session, dentry, serviceName, direct);

			DataProcessOptions options = new DataProcessOptions.Builder()
					.dataProcessor(dataProcessor).requestPropertyHashMap(params)
					.build();
			try {
				uuid = DataTransfer.getInstance().upFile(url.toString(),
						localUri, listener, options, false);
			} catch (IllegalStateException e) {
				// 使用定制异常替换IllegalStateException异常
				if (e.getMessage().equals("DataTransfer find not net work")) {
					throw new DaoException(1000, "DataTransfer find not net work");
				}
			}
		}
		// Both branches leave uuid null if they catch an IllegalStateException with another
		// message.
		return uuid;

	}

	/**
	 * 上传
	 * 
	 * @param bytes bytes
	 * @param dentry dentry
	 * @param data data
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param serviceName servicename
	 * @param direct direct
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String upload(byte[] bytes, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener,
			String serviceName, int direct) throws DaoException {

		// All checks run before the bytes are written, so a bad argument never creates a temp
		// file.
		if (bytes == null) {
			throw new DaoException(1000,
					"bytes为空");
		}
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}
		// The bytes are written to <SD path>/<dentry name>.tmp, so the file name follows the
		// dentry name.
		String name = dentry.getName();
		String filePath = FileUtils.getSDPath().getAbsolutePath()
				+ File.separator + name + ".tmp";
		Utils.getFileFromBytes(bytes, filePath);
		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		String uuid = null;
		// replace is true on both branches, while the file-path overload passes false.
		if (direct != 1) {
			uuid = upload(filePath, dentry, params, context, session, listener,
					true);
		} else {

			// This direct URL carries no &k= parameter, although the file-path direct branch adds
			// one.
			StringBuilder url = new StringBuilder(
					GlobalHttpConfig.getArgument("ContentUploadBaseUrl"))
					.append("upload").append(URI_SESSION).append(session)
					.append("&direct=").append(direct);

			PlatFormDataProcessor dataProcessor = new PlatFormDataProcessor(context,
					session, dentry, serviceName, direct);

			DataProcessOptions options = new DataProcessOptions.Builder()
					.dataProcessor(dataProcessor).requestPropertyHashMap(params)
					.build();
			try {
				uuid = DataTransfer.getInstance().upFile(url.toString(),
						filePath, listener, options, true);
			} catch (IllegalStateException e) {
				// 使用定制异常替换IllegalStateException异常
				if (e.getMessage().equals("DataTransfer find not net work")) {
					throw new DaoException(1000, "DataTransfer find not net work");
				}
			}
		}
		return uuid;
	}
	
	
	/**
	 * 上传,ContentDataProcessor
	 * 
	 * @param bytes
	 *            bytes
	 * @param dentry
	 *            dentry
	 * @param data
	 *            data
	 * @param context
	 *            context
	 * @param session
	 *            session
	 * @param listener
	 *            listener
	 * @return String
	 * @throws DaoException
	 *             daoexception
	 */
	public final String upload(byte[] bytes, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener) throws DaoException {

		if (bytes == null) {
			throw new DaoException(1000,
					"bytes为空");
		}
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		// Same temp-file naming as the direct-aware byte upload: <SD path>/<name>.tmp.
		String name = dentry.getName();
		String filePath = FileUtils.getSDPath().getAbsolutePath()
				+ File.separator + name + ".tmp";
		Utils.getFileFromBytes(bytes, filePath);
		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		// Uploads the temp file with replace true through the basic private overload.
		return upload(filePath, dentry, params, context, session,
				listener, true);

	}
	
	/**
	 * 上传,ContentDataProcessor
	 * 
	 * @param bytes bytes
	 * @param dentry dentry
	 * @param data data
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param maxUploadLength maxUploadLength
	 * @param maxConnectTime maxConnectTime
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String upload(byte[] bytes, Dentry dentry, ExtendUploadData data,
			Context context, UUID session, IDataProcessListener listener,
			int maxUploadLength, int maxConnectTime) throws DaoException {

		if (bytes == null) {
			throw new DaoException(1000,
					"bytes为空");
		}
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		// Same temp-file step; the limits go to the nine-argument private overload.
		String name = dentry.getName();
		String filePath = FileUtils.getSDPath().getAbsolutePath()
				+ File.separator + name + ".tmp";
		Utils.getFileFromBytes(bytes, filePath);
		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		// Calls the private overload with replace true and the length and connect-time limits.
		return upload(filePath, dentry, params, context, session,
				listener, true, maxUploadLength, maxConnectTime);
	}
	
    /**
     * 上传,ContentDataProcessor
     * 
     * @param bytes bytes
     * @param dentry dentry
     * @param data data
     * @param context context
     * @param session session
     * @param listener listener
     * @param maxUploadLength maxUploadLength
     * @param maxConnectTime maxConnectTime
     * @param readTime readTime
     * @return String
     * @throws DaoException daoexception
     */
    public final String upload(byte[] bytes, Dentry dentry, ExtendUploadData data,
            Context context, UUID session, IDataProcessListener listener,
            int maxUploadLength, int maxConnectTime, int readTime)  throws DaoException {

        if (bytes == null) {
            throw new DaoException(1000,
                    "bytes为空");
        }
        if (dentry == null) {
            throw new DaoException(1000,
                    LOG_NULL_DENTRY);
        }

        if (session == null) {
            throw new DaoException(1000,
                    LOG_NULL_SESSION);
        }

        if (context == null) {
            throw new DaoException(1000,
                    "context为空");
        }

        if (listener == null) {
            throw new DaoException(1000,
                    "listener为空");
        }

        // Same temp-file step as the other byte uploads.
        String name = dentry.getName();
        String filePath = FileUtils.getSDPath().getAbsolutePath()
                + File.separator + name + ".tmp";
        Utils.getFileFromBytes(bytes, filePath);
        Map<String, Object> map1 = Utils.toMap(dentry);
        Map<String, Object> map2 = Utils.toMap(data);
        Map<String, Object> params = new HashMap<String, Object>();
        params.putAll(map1);
        params.putAll(map2);
        // Calls the private overload with replace true and all three limits.
        return upload(filePath, dentry, params, context, session,
                listener, true, maxUploadLength, maxConnectTime, readTime);
    }

	/**
	 * https上传
	 * 
	 * @param localUri
	 *            localUri
	 * @param dentry
	 *            dentry
	 * @param data
	 *            data
	 * @param context
	 *            context
	 * @param session
	 *            session
	 * @param listener
	 *            listener
	 * @return string
	 * @throws DaoException
	 *             daoexception
	 */
	public final String uploadByHttps(String localUri, Dentry dentry,
			ExtendUploadData data, Context context, UUID session,
			IDataProcessListener listener) throws DaoException {
		// Same checks as the plain upload. Only the target URL differs, by way of the private
		// HTTPS helper.
		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}
		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}
		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}
		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}
		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		// Delegates with replace false.
		return uploadByHttps(localUri, dentry, params, context, session,
				listener, false);
	}

	/**
	 * 上传
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param params params
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param replace replace
	 * @return string
	 * @throws DaoException daoexception
	 */
	private String uploadByHttps(String localUri, Dentry dentry,
			Map<String, Object> params, Context context, UUID session,
			IDataProcessListener listener, boolean replace) throws DaoException {
		// Same as the basic private upload except that the base is the ${ContentUploadSSLUrl}
		// placeholder.
		StringBuilder url = new StringBuilder("${ContentUploadSSLUrl}")
				.append("upload").append(URI_SESSION).append(session);
		if (dentry.getPath() != null) {
			url.append("&k=").append(Utils.urlEncode(dentry.getPath()));
		}
		// Uses the same ContentDataProcessor as the plain upload; only the URL changes the
		// transport.
		ContentDataProcessor dataProcessor = new ContentDataProcessor(context,
				session, dentry);
		DataProcessOptions options = new DataProcessOptions.Builder()
				.dataProcessor(dataProcessor).requestPropertyHashMap(params)
				.build();
		String uuid = null;
		try {
			uuid = DataTransfer.getInstance().upFile(url.toString(), localUri,
					listener, options, replace);
		} catch (IllegalStateException e) {
			// 使用定制异常替换IllegalStateException异常
			if (e.getMessage().equals("DataTransfer find not net work")) {
				throw new DaoException(1000, "DataTransfer find not net work");
			}
		}
		return uuid;
	}

	/**
	 * https上传
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param data data
	 * @param context context
	 * @param session session
	 * @param listener listener
	 * @param serviceName servicename
	 * @param direct direct
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String uploadByHttps(String localUri, Dentry dentry,
			ExtendUploadData data, Context context, UUID session,
			IDataProcessListener listener, String serviceName, int direct)
			throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		if (context == null) {
			throw new DaoException(1000,
					"context为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		// serviceName is required on both branches, as in the plain direct upload.
		if (serviceName == null || serviceName.equals("")) {
			throw new DaoException(1000,
					"serviceName为空");
		}

		Map<String, Object> map1 = Utils.toMap(dentry);
		Map<String, Object> map2 = Utils.toMap(data);
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(map1);
		params.putAll(map2);
		String uuid = null;
		// Any direct value other than 1 uses the private HTTPS helper with replace false.
		if (direct != 1) {
			uuid = uploadByHttps(localUri, dentry, params, context, session,
					listener, false);
		} else {
			// Reads ContentUploadSSLUrl from GlobalHttpConfig. Unlike the plain direct branch, no
			// &k= path is added here.
			StringBuilder url = new StringBuilder(
					GlobalHttpConfig.getArgument("ContentUploadSSLUrl"))
					.append("upload").append(URI_SESSION).append(session)
					.append("&direct=").append(direct);

			PlatFormDataProcessor dataProcessor = new PlatFormDataProcessor(context,
					session, dentry, serviceName, direct);

			DataProcessOptions options = new DataProcessOptions.Builder()
					.dataProcessor(dataProcessor).requestPropertyHashMap(params)
					.build();
			try {
				uuid = DataTransfer.getInstance().upFile(url.toString(),
						localUri, listener, options, false);
			} catch (IllegalStateException e) {
				// 使用定制异常替换IllegalStateException异常
				if (e.getMessage().equals("DataTransfer find not net work")) {
					throw new DaoException(1000, "DataTransfer find not net work");
				}
			}
		}
		return uuid;
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @throws DaoException daoexception
	 */
	public final void download(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener)
			throws DaoException {
		// Empty name and ext add nothing to the URL, because both are tested with
		// TextUtils.isEmpty.
		download(localUri, dentry, size, attachment, session, listener, "", "");
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @throws DaoException daoexception
	 */
	public final void download(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext) throws DaoException {

		// localUri is the destination given to downFile. session is optional for downloads: it is
		// sent only when set, and it is also passed to the downloader.
		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();
		StringBuilder address = new StringBuilder();
		// dentryId wins over path. path is appended as given, while list and search encode it.
		if (dentryId != null) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		if (size > 0) {
			address.append("&size=").append(size);
		}
		// name is sent only together with attachment=true, while ext is sent on its own. For
		// example id X, size 120, attachment and name n give
		// download?dentryId=X&size=120&attachment=true&name=n.
		if (attachment) {
			address.append("&attachment=true");
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append("&ext=").append(ext);
		}

		// ContentFileDownLoader fetches the file and DefaultDataProcessorForDownFile handles the
		// data. This void overload drops downFile's return value.
		ContentFileDownLoader downloader = new ContentFileDownLoader(
				AppContextUtils.getContext(), session);

		DataProcessOptions options = new DataProcessOptions.Builder()
				.fileDownloader(downloader)
				.dataProcessor(new DefaultDataProcessorForDownFile()).build();

		DataTransfer.getInstance().downFile(address.toString(), localUri, listener,
				options);
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param gzip gzip
	 * @param version version
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String download(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			boolean gzip, String version) throws DaoException {

		// Passes empty name and ext, so neither reaches the URL.
		return download(localUri, dentry, size, attachment, session, listener,
				"", "", gzip, version);
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @param gzip gzip
	 * @param version version
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String download(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext, boolean gzip, String version) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();

		StringBuilder address = new StringBuilder();
		if (dentryId != null) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		if (size > 0) {
			address.append("&size=").append(size);
		}
		if (attachment) {
			address.append("&attachment=true");
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append("&ext=").append(ext);
		}

		// version is added after ext when it is non-null and non-empty.
		if (version != null && !version.equals("")) {
			address.append("&version=").append(version);
		}
		DataProcessOptions.Builder builder = new DataProcessOptions.Builder();
		// gzip only sets an Accept-Encoding: gzip request property. The same builder is reused
		// below, so the header survives into the options.
		if (gzip) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Accept-Encoding", "gzip");
			builder.requestPropertyHashMap(map);
		}
		ContentFileDownLoader downloader = new ContentFileDownLoader(
				AppContextUtils.getContext(), session);
		DataProcessOptions options = builder.fileDownloader(downloader)
				.dataProcessor(new DefaultDataProcessorForDownFile()).build();

		// Returns downFile's string, where the void overload drops it.
		return DataTransfer.getInstance().downFile(address.toString(), localUri, listener,
				options);
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @param serviceName servicename
	 * @param fileSize filesize
	 * @param direct direct
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String download(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext, String serviceName, long fileSize,
			int direct) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();

		StringBuilder address = new StringBuilder();
		if (dentryId != null) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		if (size > 0) {
			address.append("&size=").append(size);
		}
		if (attachment) {
			address.append("&attachment=true");
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append("&ext=").append(ext);
		}
		// serviceName is added when non-empty, fileSize only when positive, and direct always,
		// e.g. &direct=0.
		if (!TextUtils.isEmpty(serviceName)) {
			address.append("&serviceName=").append(serviceName);
		}
		if (fileSize > 0) {
			address.append("&fileSize=").append(fileSize);
		}
		address.append("&direct=").append(direct);

		String uuid = null;
		// Any direct value other than 1 uses the content downloader and the default processor.
		if (direct != 1) {
			ContentFileDownLoader downloader = new ContentFileDownLoader(
					AppContextUtils.getContext(), session);

			DataProcessOptions options = new DataProcessOptions.Builder()
					.fileDownloader(downloader)
					.dataProcessor(new DefaultDataProcessorForDownFile())
					.build();

			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		} else {
			// direct 1 switches to PlatFormFileDownLoader and a PlatFormDataProcessorForDownFile
			// primed with fileSize as the total size.
			DataProcessOptions options = new DataProcessOptions.Builder()
					.fileDownloader(
							new PlatFormFileDownLoader(AppContextUtils
									.getContext(), session))
					.dataProcessor(
							new PlatFormDataProcessorForDownFile().setmTotalSize(fileSize)).build();
			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		}
		return uuid;
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @param serviceName servicename
	 * @param fileSize filesize
	 * @param direct direct
	 * @param gzip gzip
	 * @param version version
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String download(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext, String serviceName, long fileSize,
			int direct, boolean gzip, String version) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();

		StringBuilder address = new StringBuilder();
		if (dentryId != null) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		if (size > 0) {
			address.append("&size=").append(size);
		}
		if (attachment) {
			address.append("&attachment=true");
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append("&ext=").append(ext);
		}
		if (!TextUtils.isEmpty(serviceName)) {
			address.append("&serviceName=").append(serviceName);
		}
		if (fileSize > 0) {
			address.append("&fileSize=").append(fileSize);
		}
		address.append("&direct=").append(direct);
		if (version != null && !version.equals("")) {
			address.append("&version=").append(version);
		}
		// One builder holds the optional gzip header and serves both branches below.
		DataProcessOptions.Builder builder = new DataProcessOptions.Builder();
		if (gzip) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Accept-Encoding", "gzip");
			builder.requestPropertyHashMap(map);
		}

		String uuid = null;
		// Each branch adds its own downloader and processor to the shared builder before build.
		if (direct != 1) {
			ContentFileDownLoader downloader = new ContentFileDownLoader(
					AppContextUtils.getContext(), session);
			DataProcessOptions options = builder.fileDownloader(downloader)
					.dataProcessor(new DefaultDataProcessorForDownFile())
					.build();
			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		} else {
			DataProcessOptions options = builder
					.fileDownloader(
							new PlatFormFileDownLoader(AppContextUtils
									.getContext(), session))
					.dataProcessor(
							new PlatFormDataProcessorForDownFile()
									.setmTotalSize(fileSize)).build();
			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		}
		return uuid;
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String downloadR(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener)
			throws DaoException {

		// Passes empty name and ext, which add nothing to the URL.
		return downloadR(localUri, dentry, size, attachment, session, listener,
				"", "");
	}

	/**
	 * 下载
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String downloadR(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext) throws DaoException {

		// Same checks and URL building as the void download; the only difference is that this one
		// returns downFile's string.
		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();

		StringBuilder address = new StringBuilder();
		if (dentryId != null) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownBaseUrl}").append("download").append(
					"?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		if (size > 0) {
			address.append("&size=").append(size);
		}
		if (attachment) {
			address.append("&attachment=true");
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append("&ext=").append(ext);
		}

		ContentFileDownLoader downloader = new ContentFileDownLoader(
				AppContextUtils.getContext(), session);

		DataProcessOptions options = new DataProcessOptions.Builder()
				.fileDownloader(downloader)
				.dataProcessor(new DefaultDataProcessorForDownFile()).build();
		// Returns downFile's result to the caller.
		return DataTransfer.getInstance().downFile(address.toString(), localUri, listener,
				options);
	}

	/**
	 * 下载(Https加密传输)
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String downloadByHttps(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener)
			throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();

		StringBuilder address = new StringBuilder();

		// Same addressing as download, but on the ${ContentDownSSLUrl} base.
		if (dentryId != null) {
			address.append("${ContentDownSSLUrl}").append("download")
					.append("?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownSSLUrl}").append("download")
					.append("?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		// This overload adds only session and size to the query.
		if (size > 0) {
			address.append("&size=").append(size);
		}

		// SSLContentFileDownLoader takes the place of ContentFileDownLoader for the HTTPS fetch.
		SSLContentFileDownLoader downloader = new SSLContentFileDownLoader(
				AppContextUtils.getContext(), session);

		DataProcessOptions options = new DataProcessOptions.Builder()
				.fileDownloader(downloader)
				.dataProcessor(new DefaultDataProcessorForDownFile()).build();

		return DataTransfer.getInstance().downFile(address.toString(), localUri, listener,
				options);
	}

	/**
	 * 下载(Https加密传输)
	 * 
	 * @param localUri localUri
	 * @param dentry dentry
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @param serviceName servicename
	 * @param fileSize filesize
	 * @param direct direct
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String downloadByHttps(String localUri, Dentry dentry, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext, String serviceName, long fileSize,
			int direct) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		UUID dentryId = dentry.getDentryId();
		String path = dentry.getPath();

		StringBuilder address = new StringBuilder();

		// Same URL rules as the direct-aware plain download, on the SSL base.
		if (dentryId != null) {
			address.append("${ContentDownSSLUrl}").append("download")
					.append("?dentryId=").append(dentryId);
		} else if (!TextUtils.isEmpty(path)) {
			address.append("${ContentDownSSLUrl}").append("download")
					.append("?path=").append(path);
		} else {
			throw new DaoException(1000,
					"dentryId和path二选一,不可全为空");
		}
		if (session != null) {
			address.append("&session=").append(session);
		}

		if (size > 0) {
			address.append("&size=").append(size);
		}
		if (attachment) {
			address.append("&attachment=true");
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append("&ext=").append(ext);
		}
		if (!TextUtils.isEmpty(serviceName)) {
			address.append("&serviceName=").append(serviceName);
		}
		if (fileSize > 0) {
			address.append("&fileSize=").append(fileSize);
		}
		address.append("&direct=").append(direct);

		String uuid = null;
		// Any direct value other than 1 uses the SSL content downloader.
		if (direct != 1) {
			SSLContentFileDownLoader downloader = new SSLContentFileDownLoader(
					AppContextUtils.getContext(), session);

			DataProcessOptions options = new DataProcessOptions.Builder()
					.fileDownloader(downloader)
					.dataProcessor(new DefaultDataProcessorForDownFile())
					.build();

			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		} else {

			// direct 1 uses SSLPlatFormFileDownLoader with a platform processor primed with
			// fileSize.
			DataProcessOptions options = new DataProcessOptions.Builder()
					.fileDownloader(
							new SSLPlatFormFileDownLoader(AppContextUtils
									.getContext(), session))
					.dataProcessor(
							new PlatFormDataProcessorForDownFile().setmTotalSize(fileSize))
					.build();
			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		}
		return uuid;
	}

	/**
	 * 直接下载文件
	 * 
	 * @param localUri localUri
	 * @param path path
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @throws DaoException daoexception
	 */
	public final void resource(String localUri, String path, int size,
			boolean attachment, UUID session, IDataProcessListener listener)
			throws DaoException {
		// Passes empty name and ext; the returned string is dropped in this void form.
		resource(localUri, path, size, attachment, session, listener, "", "");
	}

	/**
	 * 直接下载文件
	 * 
	 * @param localUri localUri
	 * @param path path
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String resource(String localUri, String path, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}
		// path is required here, because it is the only way to address the file.
		if (TextUtils.isEmpty(path)) {
			throw new DaoException(1000, "path为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		// A session, when present, is a path segment rather than a query parameter:
		// ${ContentDownBaseUrl}<session>/static<path>.
		StringBuilder address = new StringBuilder();
		if (session != null) {
			address.append("${ContentDownBaseUrl}").append(session).append("/");
		} else {
			address.append("${ContentDownBaseUrl}");
		}
		// path follows "static" with no separator added, e.g. /a/b.png gives .../static/a/b.png.
		address.append("static").append(path);

		// The query may not have started yet, so size opens it with '?', and attachment uses '?'
		// only when size did not. For example size 0, attachment and ext png give
		// static/a.png?attachment=true&ext=png.
		if (size > 0) {
			address.append("?size=").append(size);
		}
		if (attachment) {
			if (size <= 0) {
				address.append("?attachment=true");
			} else {
				address.append("&attachment=true");
			}
			// name follows attachment=true, which has already opened the query, so '&' is always
			// right here.
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		// ext checks for an existing '?' and joins with '?' or '&' accordingly.
		if (!TextUtils.isEmpty(ext)) {
			address.append(address.indexOf("?") < 0 ? "?" : "&").append("ext=").append(ext);
		}

		ContentFileDownLoader downloader = new ContentFileDownLoader(
				AppContextUtils.getContext(), session);

		DataProcessOptions options = new DataProcessOptions.Builder()
				.fileDownloader(downloader)
				.dataProcessor(new DefaultDataProcessorForDownFile()).build();

		return DataTransfer.getInstance().downFile(address.toString(), localUri, listener,
				options);
	}

	/**
	 * 直接下载文件
	 * 
	 * @param localUri localUri
	 * @param path path
	 * @param size size
	 * @param attachment attachment
	 * @param session session
	 * @param listener listener
	 * @param name name
	 * @param ext ext
	 * @param serviceName servicename
	 * @param fileSize filesize
	 * @param direct direct
	 * @return String
	 * @throws DaoException daoexception
	 */
	public final String resource(String localUri, String path, int size,
			boolean attachment, UUID session, IDataProcessListener listener,
			String name, String ext, String serviceName, long fileSize,
			int direct) throws DaoException {

		if (TextUtils.isEmpty(localUri)) {
			throw new DaoException(1000,
					LOG_LOCAL_URI);
		}
		if (TextUtils.isEmpty(path)) {
			throw new DaoException(1000, "path为空");
		}

		if (listener == null) {
			throw new DaoException(1000,
					"listener为空");
		}

		StringBuilder address = new StringBuilder();
		if (session != null) {
			address.append("${ContentDownBaseUrl}").append(session).append("/");
		} else {
			address.append("${ContentDownBaseUrl}");
		}
		address.append("static").append(path);
		if (size > 0) {
			address.append("?size=").append(size);
		}
		if (attachment) {
			if (size <= 0) {
				address.append("?attachment=true");
			} else {
				address.append("&attachment=true");
			}
			if (!TextUtils.isEmpty(name)) {
				address.append("&name=").append(name);
			}
		}
		if (!TextUtils.isEmpty(ext)) {
			address.append(address.indexOf("?") < 0 ? "?" : "&").append("ext=").append(ext);
		}
		// serviceName and fileSize each pick '?' or '&' by looking for an existing '?'.
		if (!TextUtils.isEmpty(serviceName)) {
			address.append(address.indexOf("?") < 0 ? "?" : "&").append("serviceName=").append(serviceName);
		}
		if (fileSize > 0) {
			address.append(address.indexOf("?") < 0 ? "?" : "&").append("fileSize=").append(fileSize);
		}

		// direct is always added, so this overload's URL always has a query.
		address.append(address.indexOf("?") < 0 ? "?" : "&").append("direct=").append(direct);
		String uuid = null;
		// direct 1 switches to the platform downloader and processor, as in download.
		if (direct != 1) {
			ContentFileDownLoader downloader = new ContentFileDownLoader(
					AppContextUtils.getContext(), session);

			DataProcessOptions options = new DataProcessOptions.Builder()
					.fileDownloader(downloader)
					.dataProcessor(new DefaultDataProcessorForDownFile())
					.build();

			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		} else {
			DataProcessOptions options = new DataProcessOptions.Builder()
					.fileDownloader(
							new PlatFormFileDownLoader(AppContextUtils
									.getContext(), session))
					.dataProcessor(
							new PlatFormDataProcessorForDownFile().setmTotalSize(fileSize)).build();
			uuid = DataTransfer.getInstance().downFile(address.toString(), localUri,
					listener, options);
		}
		return uuid;

	}

	/**
	 * 文件断点续传<br>
	 * GET /upload/actions/status 获取上传状态
	 * 
	 * @param dentry
	 *            dentry
	 * @param chunks
	 *            chunks
	 * @param session
	 *            session
	 * @return 上传状态
	 * @throws DaoException
	 *             daoexception
	 */
	public final Map<String, Object> uploadStatus(Dentry dentry, int chunks,
			UUID session) throws DaoException {

		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		// A dentry name is required and is URL-encoded as the name parameter.
		String name = dentry.getName();
		if (TextUtils.isEmpty(name)) {
			throw new DaoException(1000,
					"name为空");
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		StringBuilder uri;
		String code = Utils.urlEncode(name);

		// parentId wins over path. For example parentId P, name a and chunks 3 give
		// upload/actions/status?session=S&parentId=P&name=a&chunks=3.
		if (dentry.getParentId() != null) {
			uri = new StringBuilder("${ContentBaseUrl}upload/actions/status?")
					.append("session=")
					.append(session)
					.append("&")
					.append("parentId=")
					.append(dentry.getParentId())
					.append("&")
					.append("name=")
					.append(code)
					.append("&")
					.append("chunks=").append(chunks);

		} else if (!TextUtils.isEmpty(dentry.getPath())) {
			uri = new StringBuilder("${ContentBaseUrl}upload/actions/status?")
					.append("session=")
					.append(session)
					.append("&")
					.append("path=")
					.append(Utils.urlEncode(dentry.getPath()))
					.append("&")
					.append("name=")
					.append(code)
					.append("&")
					.append("chunks=").append(chunks);
		} else {
			throw new DaoException(1000,
					"parentId和path二选一,不可全为空");
		}

		// A GET; chunks is sent as given, and the status comes back as an untyped Map.
		return get(uri.toString(), null, Map.class);

	}

	
	/**
	 * 批量打包下载
	 * 
	 * @param dentry dentry
	 * @param filePath filepath
	 * @param dentryIds dentryids
	 * @param paths path
	 * @param expireDays expiredays
	 * @param rename rename
	 * @param session session
	 * @return Dentry
	 * @throws DaoException daoexception
	 */
	@Deprecated
	public final Dentry pack(Dentry dentry, String filePath,
			Map<UUID, String> dentryIds, Map<String, String> paths,
			int expireDays, boolean rename, UUID session) throws DaoException {
		// Delegates with overwrite false, so the pack creates a new file.
		return this.pack(dentry, filePath, dentryIds, paths, expireDays,
				rename, session, false);
	}

	/**
	 * 批量打包下载
	 * 
	 * @param dentry
	 *            dentry
	 * @param filePath
	 *            filepath
	 * @param dentryIds
	 *            dentryids
	 * @param paths
	 *            path
	 * @param expireDays
	 *            expiredays
	 * @param rename
	 *            rename
	 * @param session
	 *            session
	 * @param overwrite
	 *            覆盖文件标识
	 * @return Dentry
	 * @throws DaoException
	 *             daoexception
	 */
	@Deprecated
	public final Dentry pack(Dentry dentry, String filePath,
			Map<UUID, String> dentryIds, Map<String, String> paths,
			int expireDays, boolean rename, UUID session, boolean overwrite)
			throws DaoException {
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// Starts from the dentry's fields as a map and prunes it according to the mode.
		Map<String, Object> paramMap = Utils.toMap(dentry);
		// Overwrite mode targets an existing file by its dentry_id or by file_path, so parent_id,
		// path and name are removed. filePath is consulted only when the dentry has no id.
		if (overwrite) {
			if (dentry.getDentryId() != null) {
				paramMap.remove("parent_id");
				paramMap.remove("path");
				paramMap.remove("name");
			} else if (!TextUtils.isEmpty(filePath)) {
				paramMap.remove("parent_id");
				paramMap.remove("path");
				paramMap.remove("name");
				paramMap.put("file_path", filePath);
			} else {
				throw new DaoException(1000,
						"覆盖上传时，dentryId和filePath二选一 ,不可全为空");
			}
		} else {
			// New-file mode drops dentry_id and keeps only one location: path wins over parent_id,
			// and having neither is an error.
			paramMap.remove("dentry_id");
			if (!TextUtils.isEmpty(dentry.getPath())) { // 获取路径
				paramMap.remove("parent_id"); // 如果有路径则删除parent_id
			} else if (dentry.getParentId() != null) {
				paramMap.remove("path");
			} else {
				throw new DaoException(
						1000,
						"parentId和path二选一,不可全为空");
			}
		}

		// A dentryIds map wins over a paths map. The chosen map goes into the body unchanged.
		if (dentryIds != null) {
			paramMap.put("dentry_ids", dentryIds);
		} else if (paths != null) {
			paramMap.put("paths", paths);
		} else {
			throw new DaoException(1000,
					"dentry_ids和paths二选一，不可全为空");
		}

		// expire_days is sent only when positive, so 0 leaves it out.
		if (expireDays > 0) {
			paramMap.put("expire_days", expireDays);
		}

		StringBuilder address = new StringBuilder();
		address.append("/actions/pack").append(URI_SESSION).append(session);
		// rename adds &rename=uuid to the query.
		if (rename) {
			address.append("&rename=uuid");
		}

		// POSTs to /actions/pack?session=<s> and returns the resulting Dentry.
		return post(getResourceUri() + address.toString(), paramMap, null,
				Dentry.class);
	}

	
	/**
	 * Builds the same body as pack, with the same overwrite and location rules, but posts to
	 * /actions/asynpack instead of /actions/pack.
	 */
	public final Dentry asynPack(Dentry dentry, String filePath,
			Map<UUID, String> dentryIds, Map<String, String> paths,
			int expireDays, boolean rename, UUID session, boolean overwrite)
			throws DaoException {
		if (dentry == null) {
			throw new DaoException(1000,
					LOG_NULL_DENTRY);
		}

		if (session == null) {
			throw new DaoException(1000,
					LOG_NULL_SESSION);
		}

		// Pruning follows the same mode rules as pack.
		Map<String, Object> paramMap = Utils.toMap(dentry);
		if (overwrite) {
			if (dentry.getDentryId() != null) {
				paramMap.remove("parent_id");
				paramMap.remove("path");
				paramMap.remove("name");
			} else if (!TextUtils.isEmpty(filePath)) {
				paramMap.remove("parent_id");
				paramMap.remove("path");
				paramMap.remove("name");
				paramMap.put("file_path", filePath);
			} else {
				throw new DaoException(1000,
						"覆盖上传时，dentryId和filePath二选一 ,不可全为空");
			}
		} else {
			paramMap.remove("dentry_id");
			if (!TextUtils.isEmpty(dentry.getPath())) { // 获取路径
				paramMap.remove("parent_id"); // 如果有路径则删除parent_id
			} else if (dentry.getParentId() != null) {
				paramMap.remove("path");
			} else {
				throw new DaoException(
						1000,
						"parentId和path二选一,不可全为空");
			}
		}

		// The dentryIds map wins over paths here too, as in pack.
		if (dentryIds != null) {
			paramMap.put("dentry_ids", dentryIds);
		} else if (paths != null) {
			paramMap.put("paths", paths);
		} else {
			throw new DaoException(1000,
					"dentry_ids和paths二选一，不可全为空");
		}

		if (expireDays > 0) {
			paramMap.put("expire_days", expireDays);
		}

		StringBuilder address = new StringBuilder();
		// Only the action segment differs from pack; rename and the session query are built the
		// same way.
		address.append("/actions/asynpack").append(URI_SESSION).append(session);
		if (rename) {
			address.append("&rename=uuid");
		}

		return post(getResourceUri() + address.toString(), paramMap, null,
				Dentry.class);
	}
	
	/**
	 * 获取完整url
	 * 
	 * @param url url
	 * @param sceneCode sceneCode
	 * @param accessType accessType
	 * @param session session
	 * @param name name
	 * @param ext ext
	 * @param options options
	 * @return 返回真实url
	 * @throws DaoException 异常
	 */
	public final String getRealUrl(String url, String sceneCode, String accessType,
			String session, String name, String ext, String options)
			throws DaoException {
		// Forwards every argument unchanged to CsManager.getRealUrl and adds no checks of its own.
		return CsManager.getRealUrl(url, sceneCode, accessType, session, name,
				ext, options);
	}

}
