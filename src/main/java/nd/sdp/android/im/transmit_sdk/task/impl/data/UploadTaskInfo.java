/*
 * Upload task record whose data is the uploaded Dentry; setting the data also copies that Dentry's
 * id into the dentry id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import com.nd.smartcan.content.base.bean.Dentry;

import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

public class UploadTaskInfo extends TransmitTaskInfo<Dentry> implements IUploadTaskInfo
{

    @Override
    public void setData(Dentry data)
    {
        super.setData(data);
        if(data!=null)
        {
            setDentryId(getDentryId(data));
        }
    }

    /**
     * Returns an empty string when the Dentry or its UUID is null.
     */
    private String getDentryId(Dentry dentry)
    {
        if(dentry==null)
        {
            return "";
        }

        UUID uuid = dentry.getDentryId();
        if(uuid==null)
        {
            return "";
        }

        return uuid.toString();
    }
}
