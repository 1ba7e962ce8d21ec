/*
 * System notice message that maps the body's command string to a SystemNotify value and reads the
 * group id from the body's JSON content. The group id is parsed on first use and kept in mGid, and
 * later calls return the kept value without parsing again.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import org.json.JSONObject;

/**
 * 系统公告消息
 */
public class SystemMessageImpl extends SDPMessageImpl<SystemMessageBody> implements ISystemMessage {

    /**
     * -1 means not yet resolved. Any other value is kept and returned as it is.
     */
    private long mGid = -1;

    public SystemMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public SystemNotify getSystemNotify() {
        return SystemNotify.getTypeByString(mBody.getCommand());
    }

    @Override
    public String getCommand() {
        return mBody.getCommand();
    }

    @Override
    public long getGid() {
        // Parsing happens again on each call for as long as the result is still -1, for example
        // after a failed parse.
        if (mGid == -1)
        {
            try {
                JSONObject object = new JSONObject(mBody.getContent());
                if (object.has("gid"))
                {
                    mGid = object.optLong("gid", -1);
                }
                // Falls back to info.gid when no top-level gid was found. Content
                // {"info":{"gid":42}} gives 42. optLong without a default returns 0 when info has
                // no gid, and that 0 is then kept.
                if (mGid == -1 && object.has("info"))
                {
                    mGid = object.optJSONObject("info").optLong("gid");
                }
            }catch (Exception e)
            {
                // If the content is not valid JSON, or info is not an object, the exception is
                // caught here, so mGid stays -1 and is retried on the next call.
                e.printStackTrace();
            }
        }


        return mGid;
    }

    public JSONObject getJSONObject() {
        return mBody.getJSONObject();
    }
}
