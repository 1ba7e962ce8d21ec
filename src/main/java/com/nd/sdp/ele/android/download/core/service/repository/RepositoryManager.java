/*
 * Holds, in one eagerly created instance for the process, an optional default handler and handlers
 * keyed by repository name. query picks a handler from the repository's name and passes it the
 * task id of the repository's download task. removeAll drops both the default and every named
 * handler.
 */
package com.nd.sdp.ele.android.download.core.service.repository;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理所有仓库处理器
 */
public class RepositoryManager {
    private static final String TAG = "RepositoryManager";

    private static RepositoryManager sInstance = new RepositoryManager();

    //最简单默认配置
    AbsRepositoryHandler mDefaultHandler = null;
    //自定义配置
    Map<String, AbsRepositoryHandler> mHandlerMap = new HashMap<>();

    private RepositoryManager() {

    }

    public static RepositoryManager getInstance() {
        return sInstance;
    }

    public void setDefaultHandler(AbsRepositoryHandler defaultHandler) {
        this.mDefaultHandler = defaultHandler;
    }

    public void setHandler(String repositoryName, AbsRepositoryHandler handler) {
        mHandlerMap.put(repositoryName, handler);
    }

    public boolean hasHandler(String name) {
        // A name mapped to null counts as absent: after setHandler("a", null), hasHandler("a") is
        // false.
        return mHandlerMap.containsKey(name) && mHandlerMap.get(name) != null;
    }

    public boolean isReady() {
        // Ready once a default is set or the map has any key, even a key mapped to null.
        return !(mDefaultHandler == null && mHandlerMap.isEmpty());
    }

    public void removeAll() {
        Logger.getLogger().info(TAG, "removeAll handler");
        mDefaultHandler = null;
        mHandlerMap.clear();
    }

    public AbsRepositoryHandler.ResourceCreator query(ResourceRepository repository) throws Exception {
        AbsRepositoryHandler handler;
        // Only a null name uses the default; an unregistered name never falls back to it.
        if (repository.getName() == null) {
            handler = mDefaultHandler;
        } else {
            handler = mHandlerMap.get(repository.getName());
        }

        // A missing handler becomes DownloadException with EXCEPTION_REPOSITORY_ERROR rather than
        // a NullPointerException.
        if(handler == null){
            Logger.getLogger().error(TAG, "repository handler is not set");
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }else{
            return handler.query(repository, repository.getDownloadTask().getTaskId());
        }
    }

}
