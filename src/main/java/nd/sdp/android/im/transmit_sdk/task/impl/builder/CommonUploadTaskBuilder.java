/*
 * Base for the upload builders. It fixes the direction to upload, defaults the file scope to
 * private and keeps an optional callback that runs after the upload. Setting a dentry id through
 * coverBy makes the concrete builders create a cover task instead of a plain upload.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.common.enumConst.FileScope;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

public abstract class CommonUploadTaskBuilder<T extends ITransmitTask, R> extends CommonTaskBuilder<T> implements ICommonUploadTaskBuilder<T, R> {
    protected FileScope mScope = FileScope.PRIVATE;

    protected IDoAfterTransmit<Dentry> mDoAfterTransmit;


    CommonUploadTaskBuilder(String serviceName) {
        mServiceName = serviceName;
        // Makes fromPath name the local source and toPath the remote target.
        mIsUpload = true;
    }


    @SuppressWarnings("unchecked")
	@Override
    public R setPublic() {
        mScope = FileScope.PUBLIC;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public R doAfterUpload(IDoAfterTransmit<Dentry> doAfterTransmit) {
        mDoAfterTransmit = doAfterTransmit;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public R coverBy(String dentryId) {
        mDentryId = dentryId;
        return (R) this;
    }
}
