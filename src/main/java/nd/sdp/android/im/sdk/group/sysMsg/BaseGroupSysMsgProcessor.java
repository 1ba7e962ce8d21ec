/*
 * Base for group system-message handlers: setContent parses the raw text once into a JSONObject,
 * then procBusiness runs the subclass's procSelfBusiness, which reads that object.
 */
package nd.sdp.android.im.sdk.group.sysMsg;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息处理器基类
 */
public abstract class BaseGroupSysMsgProcessor implements ISysMsgProcessProxy {

    /**
     * 消息内容
     */
    protected String mContent;


    /**
     * 保存json化的消息
     */
    protected JSONObject mMessageObject = null;


    @Override
    public void procBusiness()  {
        procSelfBusiness();
    }

    @Override
    public void setContent(String content) {
        // Only the first non-empty content is kept; later calls return at once, and if parsing
        // fails mMessageObject stays null.
        if (!TextUtils.isEmpty(mContent)) return;
        mContent = content;
        if (!TextUtils.isEmpty(mContent)) {
            try {
                mMessageObject = new JSONObject(mContent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void procSelfBusiness();


    @Override
    public String toString() {
        return "BaseSysMsgProcessor{, mMessageObject=" + mMessageObject + '}';
    }


    /**
     * Defaults are priority 0 and no storage; subclasses override needStore where messages must be
     * kept.
     */
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean needStore() {
        return false;
    }
}
