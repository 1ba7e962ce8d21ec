/*
 * Fetches the progress of a pack task from the dentries resource, identified by a session plus
 * either a dentry id or a directory path.
 */
package com.nd.smartcan.content.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.content.model.PackProcess;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.UUID;

/**
 * 打包进度数据访问接口.
 */
public final class PackProcessDao extends RestDao<PackProcess> 
{
    /**
     * 日志信息-session为空.
     */
    private static final String LOG_NULL_SESSION = "session为空";
    /**
     * 日志信息-dentry_id为空.
     */
    private static final String LOG_NULL_DENTRY_ID = "dentry_id为空";

    /**
     * 请求打包进度，根据dentryId或path和session来查询.
     * 打包发起时，发起请求时产生的session
     *
     * @param dentryId dentry_id(可选)
     * @param session 发起打包任务时请求的session
     * @param path 目录全路径(可选)
     * 
     * @return PackProcess 打包进度信息
     *
     * @throws DaoException
     *             the dao exception
     */
    public final PackProcess getPackProcess(UUID dentryId, UUID session, String path) throws DaoException 
    {
        // Validation happens before any URL is built, so no request is sent for bad arguments.
        if (null == session) {
            throw new DaoException(1000,
                    LOG_NULL_SESSION);
        }
        
        // At least one locator is required.
        if ((null == dentryId) && (TextUtils.isEmpty(path)))
        {
            throw new DaoException(1000,
                    "dentryId和path不能都为空");
        }
        StringBuilder url = new StringBuilder("/actions/pack/process?");
        // Because the builder already ends with "?", the query begins "?&session=".
        url.append("&session=").append(session);
        // When both a dentryId and a path are given, the dentryId wins and the path is ignored;
        // the path is URI-encoded only when it is used.
        if (null != dentryId) {
            url.append("&dentryId=").append(dentryId);
        } else {
            url.append("&path=").append(Uri.encode(path));
        }
        // For example, this yields
        // "${ContentBaseUrl}dentries/actions/pack/process?&session=S&dentryId=D", which is passed
        // to RestDao's get along with the result type.
        return get(getResourceUri() + url.toString(), null, PackProcess.class);
    }
    
    @Override
    protected String getResourceUri() {
        return "${ContentBaseUrl}dentries";
    }

}
