/*
 * Collects the settings shared by every upload and download builder and copies them onto a
 * TransmitTask in initTask, which the concrete builders call from build. What the two path setters
 * mean depends on mIsUpload. Only the upload base constructor sets it to true, so the direction is
 * fixed when the builder is created. The setters return this so calls can be chained.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.impl.task.TransmitTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonTaskBuilder;

public abstract class CommonTaskBuilder<R> implements ICommonTaskBuilder<R> {
    private String mLocalPath;
    private String mRemotePath;
    protected String mDentryId;
    protected String mServiceName;


    protected IGetSession mSession;
    protected IGetToken mToken;


    private String mTag;
    private String mMd5;

    protected Context mContext;

    /**
     * False means download: fromPath fills the remote path and toPath fills the local path.
     */
    protected boolean mIsUpload = false;

    @SuppressWarnings("unchecked")
	@Override
    public ICommonTaskBuilder<R> fromPath(String localPath) {
        // For an upload, fromPath("a.jpg") sets mLocalPath to "a.jpg". For a download, the same
        // call sets mRemotePath, because the source is on the server.
        if (mIsUpload) {
            mLocalPath = localPath;
        } else {
            mRemotePath = localPath;
        }

        return this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public ICommonTaskBuilder<R> toPath(String remotePath) {
        if (mIsUpload) {
            mRemotePath = remotePath;
        } else {
            mLocalPath = remotePath;
        }

        return this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public ICommonTaskBuilder<R> getTokenBy(IGetToken getToken) {
        mToken = getToken;
        return this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public ICommonTaskBuilder<R> getSessionBy(IGetSession getSession) {
        mSession = getSession;
        return this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public ICommonTaskBuilder<R> groupBy(String groupTag) {
        mTag = groupTag;
        return this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public ICommonTaskBuilder<R> quickTransmitBy(String md5) {
        mMd5 = md5;
        return this;
    }

    void initTask(TransmitTask task) {
        // This check runs before any setter, so a null or empty service name fails the build with
        // nothing copied to the task.
        if (TextUtils.isEmpty(mServiceName)) {
            throw new IllegalArgumentException("service name can't be empty");
        }

        task.setLocalPath(mLocalPath);
        task.setRemotePath(mRemotePath);

        task.setSession(mSession);
        task.setToken(mToken);

        task.setServiceName(mServiceName);
        task.setDentryId(mDentryId);
        task.setMd5(mMd5);

        task.setTag(mTag);

        task.setContext(mContext);
    }
}
