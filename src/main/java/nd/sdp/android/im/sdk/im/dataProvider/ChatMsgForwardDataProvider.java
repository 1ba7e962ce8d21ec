/*
 * Acts as a key-value data provider whose only working read is getString, which turns a serialized
 * list of forwarded messages into a multi-forward message resource and hands back its id; every
 * other read returns null and both updates do nothing.
 */
package nd.sdp.android.im.sdk.im.dataProvider;

import android.util.Log;

import com.nd.android.coresdk.message.forward.ForwardMessageBeanList;
import com.nd.android.coresdk.message.forward.ForwardMessageCom;
import com.nd.android.coresdk.message.forward.ForwardMessageResource;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.List;
import java.util.Map;

/**
 * 聊天中转发消息数据DataProvider
 */
public class ChatMsgForwardDataProvider extends KvDataProviderBase{

    @Override
    public String getString(String s) {
        // The argument is the payload, not a lookup key: it is deserialized into a
        // ForwardMessageBeanList, and null comes back when it yields no list, an empty message
        // list, no resource, or any exception.
        try {
            ForwardMessageBeanList forwardMessageBeanList = ClientResourceUtils.stringToObj(s, ForwardMessageBeanList.class);
            if (null == forwardMessageBeanList || ParamUtils.isListEmpty(forwardMessageBeanList.messages)) {
                return null;
            }
            ForwardMessageResource forwardMessageResource = ForwardMessageCom.createMultiForwardMessageResource(forwardMessageBeanList);
            return null == forwardMessageResource ? null : forwardMessageResource.rid;
        } catch (Exception e) {
            // Failures are logged and swallowed so callers only ever see null.
            e.printStackTrace();
            Log.e("ChatMsgForwardProvider", "createMultiForwardMessageResource failed: " + e);
            return null;
        }
    }

    @Override
    public void upDate(String s, String s1) {
        return;
    }

    @Override
    public void upDate(Map<String, String> map) {
        return;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public String getProviderName() {
        // Registry name for this provider; it equals the fully qualified class name.
        return "nd.sdp.android.im.sdk.im.dataProvider.ChatMsgForwardDataProvider";
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

}
