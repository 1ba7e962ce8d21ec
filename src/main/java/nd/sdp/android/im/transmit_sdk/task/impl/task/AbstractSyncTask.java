/*
 * Synchronous transfer on the caller's thread: when an md5 is set it tries a quick transfer first,
 * and any exception or null result from that attempt falls back to a normal transfer, whose result
 * or exception goes straight to the caller.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.text.TextUtils;

/**
 * 同步任务的抽象定义类
 *
 */
public abstract class AbstractSyncTask<T> extends TransmitTask<T>
{

    @Override
    public T submit() throws Exception {

        String md5 = mMd5;

        T data;
        if(!TextUtils.isEmpty(md5))
        {
            data = null;
            try {
                data = tryQuickTransmit();
                // A null result is not returned; it falls through to the normal transfer.
                if(data!=null)
                {
                    return data;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        data = tryNormalTransmit();
        return data;
    }

    //尝试用快速上传上传
    protected abstract T tryQuickTransmit() throws Exception;

    //快速上传失败后用正常上传
    protected abstract T tryNormalTransmit() throws Exception;
}
