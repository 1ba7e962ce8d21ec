/*
 * Base class that stores a transfer's settings (service name, local and remote paths, dentry id,
 * scope, size, token and session providers, context, tag, md5) and gives subclasses checks on
 * those paths. checkRemotePath can also rewrite the remote path so that it starts with "/" plus
 * the service name.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 传输抽象定义类
 */
public abstract class TransmitTask<T> implements ITransmitTask<T>
{
    protected IGetSession mGetSession;
    protected IGetToken mGetToken;
    protected String mServiceName;

    protected String mLocalPath;//本地路径

    protected String mRemotePath;//文件存放在中台的文件夹路径

    protected String mDentryId;

    protected int mScope;
    protected int mSize;

    protected Context mContext;

    protected String mTag;

    protected String mMd5;

    public void setServiceName(String serviceName)
    {
        mServiceName = serviceName;
    }

    public void setLocalPath(String localPath)
    {
        mLocalPath = localPath;
    }

    public void setRemotePath(String remotePath)
    {
        mRemotePath = remotePath;
    }


    public void setDentryId(String dentryId)
    {
        mDentryId = dentryId;
    }

    public void setScope(int scope)
    {
        mScope = scope;
    }

    public void setSize(int size)
    {
        mSize = size;
    }

    public void setToken(IGetToken token)
    {
        mGetToken = token;
    }

    public void setTag(String tag)
    {
        mTag = tag;
    }

    public void setMd5(String md5)
    {
        mMd5 = md5;
    }

    public void setSession(IGetSession session)
    {
        mGetSession = session;
    }

    /**
     * Stores the application context taken from the given one; a null context leaves the field
     * unchanged.
     */
    public void setContext(Context context)
    {
        if(context!=null)
        {
            mContext = context.getApplicationContext();
        }
    }

    protected void checkLocalPath()
    {
        if(TextUtils.isEmpty(mLocalPath))
        {
            throw new IllegalArgumentException("local path can't be empty when upload");
        }
    }

    /**
     * Throws when the remote path is empty. With isSetServiceName and service "svc", the path is
     * rewritten as follows: "/svc/a" stays as it is, "/a" becomes "/svc/a", "svc/a" becomes
     * "/svc/a", and "a" becomes "/svc/a".
     */
    protected void checkRemotePath(boolean isSetServiceName)
    {
        if(TextUtils.isEmpty(mRemotePath))
        {
            throw new IllegalArgumentException("remote path can't be empty");
        }

        if(isSetServiceName)
        {
            String remotePath = mRemotePath;

            String serviceName = "/" + mServiceName;

            if(remotePath.startsWith("/"))
            {
                // Appending "/" to both sides matches a whole segment, so "/svc" alone matches and
                // "/svcx/a" does not; "/svcx/a" becomes "/svc/svcx/a".
                if(!(remotePath + "/").startsWith(serviceName + "/"))
                {
                    remotePath = serviceName + mRemotePath;
                }
            }
            else
            {
                if(!(remotePath + "/").startsWith(mServiceName + "/"))
                {
                    remotePath = serviceName + "/" + remotePath;
                }
                else
                {
                    remotePath = "/" + remotePath;
                }
            }
            mRemotePath = remotePath;
        }
    }
}
