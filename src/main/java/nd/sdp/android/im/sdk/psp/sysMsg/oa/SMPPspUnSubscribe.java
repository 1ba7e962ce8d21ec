/*
 * Handles an unsubscribe command. procImCoreBusiness removes the conversation that the message
 * belongs to. procSelfBusiness deletes the stored account and notifies observers.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

public class SMPPspUnSubscribe extends BaseSMPPsp{

    public static final String Command = "OA_UNSUBSCRIBE";
    @Override
    public void procImCoreBusiness() {
        String conv_id=mMessage.getConversationId();
        // The conversation id comes from the message itself rather than from the JSON payload. A
        // null id removes nothing.
        if (conv_id != null) {
            Instance.get(ConversationManager.class).removeConversation(conv_id);
        }
    }

    @Override
    public void procSelfBusiness() {
        Long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        // 删除本地数据之前先获取服务号信息
        OfficialAccountDetail oaDetail= MyOfficialAccounts.INSTANCE.getOfficialAccount(oa_id);
        // The delete runs even when no account was found. Observers only get the detail that was
        // read before the delete.
        getOAOperator().dbDeleteOfficialAccountInfo(oa_id);
        if (oaDetail != null)
            OAObserverManager.getInstance().notifyOfficialAccountUnSubed(oaDetail);
    }
}
