/*
 * Holds the Content-At header, which is either a comma-separated list of user ids or the word
 * "all", and records whether the current user is mentioned. setValue parses incoming text,
 * setAtUids sets the list for an outgoing message, and getHeaderString joins the list back into
 * text.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_At extends BaseMessageHeader {
    public static final String KEY = "Content-At";
    /**
     * Only ever set to true here and never reset, so an earlier true survives later setValue or
     * setAtUids calls.
     */
    private boolean mIsAtMe = false;
    private String[] mAtUids;
    public MessageHeader_At(){
        mKey = KEY;
        mIsAddOnSend = true;    // 发送时添加
    }
    @Override
    public void setValue(String value) {
        super.setValue(value);
        if (!TextUtils.isEmpty(value)) {
            if (value.equalsIgnoreCase("all")) {
                mIsAtMe = true;// 群内所有
                mAtUids = new String[1];
                mAtUids[0] = "all";
            } else {
                // For example "u1,U2" splits into ["u1","U2"], and each id is compared with
                // IMSDKGlobalVariable.getCurrentUri() ignoring case.
                String[] atUids = value.split(",");
                this.mAtUids = atUids;
                for (String atUid : atUids) {
                    if (atUid != null && atUid.equalsIgnoreCase(IMSDKGlobalVariable.getCurrentUri())) {
                        mIsAtMe = true;
                        break;
                    }
                }
            }
        }
    }

    public String[] getAtUids() {
        return mAtUids;
    }
    public void setAtUids(String[] atUids) {
       this.mAtUids = atUids;
       // atUids must not be null. Only the first element is checked for "all".
       if(mAtUids.length>0 && "all".equalsIgnoreCase((mAtUids[0]))){
           mIsAtMe = true;
       }
    }

    @Override
    public String getHeaderString() {
        // 获取头字符串
        if(mAtUids!=null && mAtUids.length>0) {
            // When "all" comes first, the rest of the array is ignored: ["all","u1"] yields "all".
            if("all".equalsIgnoreCase((mAtUids[0])))
                return "all";     // 直接@所有人
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mAtUids.length; i++) {
                if (i > 0)
                    sb.append(",");
                sb.append(mAtUids[i]);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 是否@自己
     */
    public boolean isAtMe() {
        return mIsAtMe;
    }
}
