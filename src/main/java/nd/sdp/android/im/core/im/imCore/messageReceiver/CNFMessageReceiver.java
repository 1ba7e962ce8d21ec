/*
 * Forwards each non-null incoming message of conversation type 2 to the app-factory event system
 * as a "receive_customIMMessage" event, and accepts every message as valid.
 */
package nd.sdp.android.im.core.im.imCore.messageReceiver;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CNFMessageReceiver implements IMessageReceiver {

    @Override
    public void onReceiveMessage(IMMessage msg) {

        if(msg != null) {
            MapScriptable params = new MapScriptable();
            // Handlers receive the raw message under the key "msg", not the IMMessage object.
            params.put("msg", msg.getRawMessage());
            AppFactory.instance().triggerEvent(IMSDKGlobalVariable.getContext(),"receive_customIMMessage",params);
        }
    }

    @Override
    public int getConversationType() {
        return 2;
    }

    @Override
    public boolean isValid(IMMessage IMMessage) {
        return true;
    }
}
