/*
 * Shared base for the official-account system-message processors. It names the JSON keys they
 * read, and each call to getOAOperator fetches an operator for the current context and user URI.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.BaseSysMsgProcessor;

import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.core.OfficialAccountOperator;

public abstract class BaseSMPPsp extends BaseSysMsgProcessor {
    protected static final String VALUE_OA_ID = "oa_id";
    protected static final String VALUE_CMD = "cmd";
    protected OfficialAccountOperator getOAOperator(){
        return  OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
    }
}
