/*
 * Uploads a local file synchronously, with an MD5-based quick upload and a normal upload, and
 * passes each resulting Dentry through an optional hook before returning it.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractSyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

public class SyncUploadTask extends AbstractSyncTask<Dentry> implements ISyncUploadTask {
    private IDoAfterTransmit<Dentry> mDoAfterTransmit;

    @Override
    protected Dentry tryQuickTransmit() throws Exception {
        // The quick path sends only MD5 and remote path, so the local path is not checked here.
        checkRemotePath(true);
        return doAfterTransmit(CSClient.tryQuickUploadByMd5(mServiceName,mMd5,mRemotePath,mScope,mGetToken,mGetSession));
    }

    @Override
    protected Dentry tryNormalTransmit() throws Exception {
        checkRemotePath(true);
        checkLocalPath();
        return doAfterTransmit(CSClient.uploadSync(mServiceName,mLocalPath,mRemotePath,mTag,mScope,mGetToken,
                mGetSession));
    }

    /**
     * The hook runs only for a non-null result with a hook set; an exception from the hook reaches
     * the caller, and the same Dentry is returned unchanged.
     */
    private Dentry doAfterTransmit(Dentry dentry) throws Exception {
        if (dentry != null && mDoAfterTransmit != null) {
            mDoAfterTransmit.doAfterTransmit(dentry);
        }

        return dentry;
    }

    public void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit){
        mDoAfterTransmit = doAfterTransmit;
    }
}
