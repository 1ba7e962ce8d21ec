/*
 * Process-wide entry point to the stored HTTP authentication data. getInstance lazily builds one
 * manager around a single HttpAuthDao. queryByHost reads on the caller's thread, while
 * insertDataAsync hands writes to the AppFactory executor. One lock serializes both, so a read
 * never overlaps a write.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HttpAuthMgr
{
    private static final String TAG = HttpAuthMgr.class.getName();
    /**
     * Volatile so that the double-checked getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile HttpAuthMgr instance;
    private final Lock mLock = new ReentrantLock();
    private final HttpAuthDao mHttpAuthDao;

    /**
     * 私有构造函数
     *
     * @param context 上下文
     */
    private HttpAuthMgr(Context context)
    {
        mHttpAuthDao = new HttpAuthDao(context);
    }

    /**
     * 获取单例实例
     *
     * @param context 上下文
     * @return 返回 HttpAuthMgr 实例
     */
    public static HttpAuthMgr getInstance(Context context)
    {
        // Only the first call's context is used to build the DAO; contexts passed on later calls
        // are ignored.
        if (instance == null)
        {
            synchronized (HttpAuthMgr.class)
            {
                if (instance == null)
                {
                    instance = new HttpAuthMgr(context);
                }
            }
        }
        return instance;
    }

    public HttpAuthBean queryByHost(String host)
    {
        try
        {
            mLock.lock();
            // Blocks while an asynchronous insert holds the lock, so the read sees either the
            // state before that write or after it.
            return mHttpAuthDao.queryByHost(host);
        }
        catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
        finally
        {
            mLock.unlock();
        }
        return null;
    }

    /**
     * 异步插入数据
     *
     * @param host         服务器地址
     * @param userName     用户名
     * @param password     密码
     * @param oldHttpAuthBean 已保存的认证信息
     */
    public void insertDataAsync(final String host, final String userName, final String password, final HttpAuthBean oldHttpAuthBean)
    {
        // Returns at once. A queryByHost issued right afterwards may run before this task and miss
        // the new credentials.
        AppFactory.instance().getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    mLock.lock();
                    mHttpAuthDao.insertData(host, userName, password, oldHttpAuthBean);
                }
                catch (Exception e)
                {
                    Logger.e(TAG, e.getMessage());
                }
                finally
                {
                    mLock.unlock();
                }
            }
        });
    }

}
