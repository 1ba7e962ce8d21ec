/*
 * Parses the Performance-dentryid header, a JSON object with dentryid, servicename, begin and end
 * fields. isValid reports whether both names are present and the current time lies within the
 * begin-end window. getHeaderString returns the raw text unchanged.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.time.TimeUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

import org.json.JSONObject;

/**
 *  @埋点消息头
 */

public class MessageHeader_PerformanceStyle extends BaseMessageHeader {
    public static final String KEY = "Performance-dentryid";

    public MessageHeader_PerformanceStyle()
    {
        mKey = KEY;
    }

    private String mDentryId;
    private String mServiceName;
    private long mBeginTime;
    private long mEndTime;

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // An empty value leaves the fields from any earlier call in place.
        if(!TextUtils.isEmpty(value)){
            try {
                JSONObject jsonObject = new JSONObject(value);
                mDentryId = jsonObject.optString("dentryid");
                mServiceName = jsonObject.optString("servicename");
                mBeginTime = TimeUtils.getTimeByString(jsonObject.optString("begin"));
                mEndTime = TimeUtils.getTimeByString(jsonObject.optString("end"));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("MessageHeader_PerformanceStyle",value);
            }
        }
    }

    public long getBeginTime() {
        return mBeginTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * True only when both names have text and begin ≤ now ≤ end. With unset times both are 0, so
     * now > end and the result is false.
     */
    public boolean isValid() {
        if(TextUtils.isEmpty(mDentryId)) return false;
        if(TextUtils.isEmpty(mServiceName)) return false;
        if(System.currentTimeMillis()>mEndTime)return  false;
        if(System.currentTimeMillis()<mBeginTime) return false;
        return true;
    }

    @Override
    public String getHeaderString() {
        return mValue;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getDentryId() {
        return mDentryId;
    }
}
