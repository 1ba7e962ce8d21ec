/*
 * Client for the threads REST resource, built on RestDao: each URL starts from the path that
 * getResourceUri returns and appends a sub-path, a query string or both. The paged list calls
 * share one layout of $limit, $offset and $count parameters. They also take an optional $filter
 * and $orderby, which are URL-encoded and left out when null or empty. Create, list-by-ids, update
 * and delete send a body or an object id instead, and every public call returns its decoded reply
 * directly or throws DaoException.
 */
package com.nd.android.cmtirt.dao.threads;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.common.ObjectIdList;
import com.nd.android.cmtirt.bean.threads.CmtIrtContentTemplateList;
import com.nd.android.cmtirt.bean.threads.CmtIrtTheadIds;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadInfo;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadList;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadParam;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CmtIrtThreadDao extends RestDao<CmtIrtThreadParam> {

    /**
     * Base path that each URL built below starts from.
     */
    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.THREADS;
    }

    /**
     * 创建帖子
     *
     * @param param 帖子对象
     */
    public CmtIrtThreadInfo createThread(final CmtIrtThreadParam param) throws DaoException {
        // Passes param to RestDao's post with no explicit URL; the reply is decoded as a
        // CmtIrtThreadInfo.
        return post(param, null, CmtIrtThreadInfo.class);
    }

    /**
     * 删除帖子
     */
    public CmtIrtThreadInfo deleteThread(final String objectId) throws DaoException {
        // setObjId must run before delete, because delete takes no id argument and relies on the
        // object id stored on this DAO instance.
        setObjId(objectId);
        return delete(null, CmtIrtThreadInfo.class);
    }

    /**
     * 根据用户ID，获取该用户下的帖子列表
     *
     * @param userId  用户ID
     * @param limit   分页
     * @param offset  分页
     * @param count   是否获取总数
     */
    public CmtIrtThreadList getPostThreadList(final String userId, final int limit, final int offset, final String queryRaw, final String orderBy, final boolean count, final boolean utIds) throws DaoException {

        // For userId 42, limit 20, offset 0, count true, utIds false and no filter or order, the
        // result is THREADS/posts/42?$limit=20&$offset=0&$count=true&ut_ids=false, since
        // File.separator is a slash on Android; userId is inserted as given, without encoding.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri());
        strBuilder.append(File.separator);
        strBuilder.append("posts");
        strBuilder.append(File.separator);
        strBuilder.append(userId);
        strBuilder.append("?");

        strBuilder.append("$limit");
        strBuilder.append("=");
        strBuilder.append(limit);

        strBuilder.append("&");
        strBuilder.append("$offset");
        strBuilder.append("=");
        strBuilder.append(offset);

        strBuilder.append("&");
        strBuilder.append("$count");
        strBuilder.append("=");
        strBuilder.append(count);

        strBuilder.append("&");
        strBuilder.append("ut_ids");
        strBuilder.append("=");
        strBuilder.append(utIds);

        // TextUtils.isEmpty treats null and an empty string alike, so either one omits $filter;
        // otherwise Uri.encode escapes characters such as spaces and ampersands so they cannot
        // split the query string.
        if (!TextUtils.isEmpty(queryRaw)) {
            strBuilder.append("&");
            strBuilder.append("$filter");
            strBuilder.append("=");
            strBuilder.append(Uri.encode(queryRaw));
        }

        if (!TextUtils.isEmpty(orderBy)) {
            strBuilder.append("&");
            strBuilder.append("$orderby");
            strBuilder.append("=");
            strBuilder.append(Uri.encode(orderBy));
        }

        return get(strBuilder.toString(), null, CmtIrtThreadList.class);
    }

    /**
     * 获得回复我的帖子列表
     *
     * @param maxThreadId 最大的帖子ID
     * @param count        是否获取总数
     */
    public CmtIrtThreadList getPostReplyMeThreadList(final long maxThreadId, final int limit, final boolean count) throws DaoException {
        // The user segment comes from the uid CmtIrtConfigManager holds at call time, not from a
        // parameter.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri());
        strBuilder.append(File.separator);
        strBuilder.append("user");
        strBuilder.append(File.separator);
        strBuilder.append(CmtIrtConfigManager.INSTANCE.getCurrentUid());
        strBuilder.append("?");

        // max_thread_id comes first, with its ampersand appended right after it. For maxThreadId
        // 100, limit 20 and count false the query reads ?max_thread_id=100&$limit=20&$count=false.
        strBuilder.append("max_thread_id");
        strBuilder.append("=");
        strBuilder.append(maxThreadId);
        strBuilder.append("&");

        strBuilder.append("$limit");
        strBuilder.append("=");
        strBuilder.append(limit);

        strBuilder.append("&");
        strBuilder.append("$count");
        strBuilder.append("=");
        strBuilder.append(count);

        return get(strBuilder.toString(), null, CmtIrtThreadList.class);
    }


    /**
     * 获取帖子列表
     */
    public CmtIrtThreadList getThreadList(final List<String> ids) throws DaoException {

        // Null or empty ids return a list with an empty items list and send no request, so callers
        // get a non-null items list in this case.
        if (ids == null || ids.isEmpty()) {
            final CmtIrtThreadList threadList = new CmtIrtThreadList();
            threadList.setItems(new ArrayList<>());
            return threadList;
        }

        // The ids travel in the POST body, wrapped in CmtIrtTheadIds, rather than in the URL.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri()).append("/list");

        final CmtIrtTheadIds threadIds = new CmtIrtTheadIds();
        threadIds.setObjectIds(ids);

        return post(strBuilder.toString(), threadIds, null, CmtIrtThreadList.class);
    }

    public CmtIrtThreadInfo updateThread(final String objectId, final CmtIrtThreadParam param) throws DaoException {
        // Unlike deleteThread, this puts objectId straight into the path and does not call
        // setObjId, so the stored object id is left as it was.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri()).append("/").append(objectId);
        return put(strBuilder.toString(), param, null, CmtIrtThreadInfo.class);
    }

    /**
     * 获取模版
     */
    public CmtIrtContentTemplateList getContentTemplate() throws DaoException {
        // Plain GET on THREADS/cont_template with no query parameters.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri()).append("/").append("cont_template");
        return get(strBuilder.toString(), null, CmtIrtContentTemplateList.class);
    }

    /**
     * 根据用户ID，获取该用户下的帖子列表
     *
     * @param uid  用户ID
     * @param limit   分页
     * @param offset  分页
     * @param count   是否获取总数
     */
    public CmtIrtThreadList getUserThreadList(final long uid, final int limit, final int offset, final String queryRaw, final String orderBy, final boolean count) throws DaoException {

        // Same query layout as getPostThreadList, but under the byme segment with a numeric uid
        // and without the ut_ids parameter.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri());
        strBuilder.append(File.separator);
        strBuilder.append("byme");
        strBuilder.append(File.separator);
        strBuilder.append(uid);
        strBuilder.append("?");

        strBuilder.append("$limit");
        strBuilder.append("=");
        strBuilder.append(limit);

        strBuilder.append("&");
        strBuilder.append("$offset");
        strBuilder.append("=");
        strBuilder.append(offset);

        strBuilder.append("&");
        strBuilder.append("$count");
        strBuilder.append("=");
        strBuilder.append(count);

        if (!TextUtils.isEmpty(queryRaw)) {
            strBuilder.append("&");
            strBuilder.append("$filter");
            strBuilder.append("=");
            strBuilder.append(Uri.encode(queryRaw));
        }

        if (!TextUtils.isEmpty(orderBy)) {
            strBuilder.append("&");
            strBuilder.append("$orderby");
            strBuilder.append("=");
            strBuilder.append(Uri.encode(orderBy));
        }

        return get(strBuilder.toString(), null, CmtIrtThreadList.class);
    }

    /**
     * 获取用户标记的对象ID列表
     */
    public ObjectIdList getUserMarkedObjectIdList(final String mode, final long uid, final int limit, final int offset, final String queryRaw, final String orderBy, final boolean count) throws DaoException {

        // The path is THREADS/marked/mode/uid with mode inserted unencoded; for example, mode m1,
        // uid 7, limit 10, offset 0 and count false give
        // marked/m1/7?$limit=10&$offset=0&$count=false.
        final StringBuilder strBuilder = new StringBuilder(getResourceUri());
        strBuilder.append(File.separator);
        strBuilder.append("marked");
        strBuilder.append(File.separator);
        strBuilder.append(mode);
        strBuilder.append(File.separator);
        strBuilder.append(uid);
        strBuilder.append("?");

        strBuilder.append("$limit");
        strBuilder.append("=");
        strBuilder.append(limit);

        strBuilder.append("&");
        strBuilder.append("$offset");
        strBuilder.append("=");
        strBuilder.append(offset);

        strBuilder.append("&");
        strBuilder.append("$count");
        strBuilder.append("=");
        strBuilder.append(count);

        if (!TextUtils.isEmpty(queryRaw)) {
            strBuilder.append("&");
            strBuilder.append("$filter");
            strBuilder.append("=");
            strBuilder.append(Uri.encode(queryRaw));
        }

        if (!TextUtils.isEmpty(orderBy)) {
            strBuilder.append("&");
            strBuilder.append("$orderby");
            strBuilder.append("=");
            strBuilder.append(Uri.encode(orderBy));
        }

        // The reply is decoded as ObjectIdList instead of CmtIrtThreadList.
        return get(strBuilder.toString(), null, ObjectIdList.class);
    }
}
