/*
 * Recycle-bin operations against the "${ContentBaseUrl}recycle" resource, built on RestDao's HTTP
 * helpers. list builds a query string for a GET, restore and delete send a JSON body of ids by
 * PATCH, and flush sends a bodiless POST. Each method rejects bad arguments with DaoException code
 * 1000 before it issues any request.
 */
package com.nd.smartcan.content.dao;

import android.text.TextUtils;

import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.DentryList;
import com.nd.smartcan.content.utils.Utils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 回收站资源数据访问接口.
 */
public class RecycleDao extends RestDao<Dentry> 
{
    /**
     * 日志信息-session为空.
     */
    private static final String LOG_NULL_SESSION = "session为空";
  
    /**
     * 请求回收站的文件列表.
     * 
     * @param dentry 包括dentryId 或 path (二选一 不可为空)
     * @param filter 根据文件类型或文件名进行过滤(可选)
     * @param limit 结果集分页参数, 大于0时生效
     * @param orderBy 结果集排序方式 (可选)
     * @param session 文件夹顶层session(不可为空)
     * 
     * @return DentryList entry 列表
     *
     * @throws DaoException
     *             the dao exception
     */
    public final DentryList list(Dentry dentry, String filter, int limit, String orderBy, UUID session) throws DaoException 
    {
        if(dentry == null){
            throw new DaoException(1000,
                    "dentry为空");
        }
        if (null == session) {
            throw new DaoException(1000,
                    LOG_NULL_SESSION);
        }
            
        // The query starts with the locator, adds optional parameters only when present, and
        // always ends with the session.
        StringBuffer url = new StringBuffer("?");
        
        // A non-null dentryId takes precedence over path. If neither is set, the call fails only
        // after the dentry and session checks have passed.
        if (null != dentry.getDentryId())
        {
            url.append("dentryId=").append(dentry.getDentryId());
        }
        else if (!TextUtils.isEmpty(dentry.getPath()))
        {
            url.append("path=").append(Utils.urlEncode(dentry.getPath()));
        }
        else
        {
            throw new DaoException(1000,
                    "dentryId和path二选一,不可全为空");
        }

        if (!TextUtils.isEmpty(filter)) 
        {
            url.append("&").append("$filter=").append(Utils.urlEncode(filter));
        }
        
        // A limit of zero or less omits paging entirely. For example, dentryId D with limit 20
        // gives "?dentryId=D&$limit=20&session=S".
        if (limit > 0) 
        {
            url.append("&").append("$limit=").append(limit);
        }
        
        if (!TextUtils.isEmpty(orderBy)) 
        {
            url.append("&").append("$orderby=").append(Utils.urlEncode(orderBy));
        }
        
        url.append("&").append("session=").append(session);
        
        return get(getResourceUri() + url.toString(), null, DentryList.class);
    }
  
    /**
     * 还原dentry.
     * 
     * 
     * @param dentryIds dentry_id
     * @param session 顶层session
     *
     * @throws DaoException
     *             the dao exception
     */
    public final void restore(List<UUID> dentryIds, UUID session) throws DaoException 
    {
        // A null list is rejected, but an empty list passes and is still sent.
        if (dentryIds == null) 
        {
            throw new DaoException(1000,
                    "dentry_ids为空");
        }
        
        // A single null id rejects the whole batch before any request is made; ids are checked
        // before the session.
        for (int i = 0; i < dentryIds.size(); i++)
        {
            if (null == dentryIds.get(i)) 
            {
                throw new DaoException(
                        1000, "dentry_id为空");
            }
        }
        
        if (null == session) 
        {
            throw new DaoException(1000,
                    LOG_NULL_SESSION);
        }
        
        // The ids are sent as the "dentry_ids" field of the request body.
        Map<String, Object> body = new HashMap<String, Object>();
        
        body.put("dentry_ids", dentryIds);
        StringBuilder url = new StringBuilder("/actions/restore?");
        url.append("session=").append(session);
        // PATCH to "/actions/restore"; the String response is discarded.
        patch(getResourceUri() + url.toString(), body, null, String.class);
    }
    
    /**
     * 删除dentry.
     * 
     * @param dentryIds  dentry_id
     * @param session 顶层session
     *
     * @throws DaoException
     *             the dao exception
     */
    public final void delete(List<UUID> dentryIds, UUID session) throws DaoException 
    {
        if (dentryIds == null) 
        {
            throw new DaoException(1000,
                    "dentry_ids为空");
        }
        
        for (int i = 0; i < dentryIds.size(); i++)
        {
            if (null == dentryIds.get(i)) 
            {
                throw new DaoException(
                        1000, "dentry_id为空");
            }
        }
        
        if (null == session) 
        {
            throw new DaoException(1000,
                    LOG_NULL_SESSION);
        }
        
        Map<String, Object> body = new HashMap<String, Object>();
        
        body.put("dentry_ids", dentryIds);
        StringBuilder url = new StringBuilder("/actions/delete?");
        url.append("session=").append(session);
        // Same request shape as restore, differing only in the "/actions/delete" action path.
        patch(getResourceUri() + url.toString(), body, null, String.class);
    }
    
    /**
     * 清空回收站.
     * 
     * @param session 顶层session
     *
     * @throws DaoException
     *             the dao exception
     */
    public final void flush(UUID session) throws DaoException 
    {    
        if (null == session) 
        {
            throw new DaoException(1000,
                    LOG_NULL_SESSION);
        }
        
        StringBuilder url = new StringBuilder("/actions/flush?");
        url.append("session=").append(session);
        // POST without a body; only the session identifies what to flush.
        post(getResourceUri() + url.toString(), null, null, String.class);
    }

    @Override
    protected final String getResourceUri() 
    {
        return "${ContentBaseUrl}recycle";
    }

}
