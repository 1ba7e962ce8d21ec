/*
 * Download task record whose URL is taken from the task id: the text before the first "||", or
 * null when the id is empty or holds only separators.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import android.text.TextUtils;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;

public class DownloadTaskInfo extends TransmitTaskInfo<File> implements IDownloadTaskInfo
{
    @Override
    public String getDownloadUrl()
    {
        if(TextUtils.isEmpty(mTaskId))
        {
            return null;
        }

        String[] infos = mTaskId.split("\\|\\|");
        if(infos.length > 0)
        {
            return infos[0];
        }

        return null;
    }
}
